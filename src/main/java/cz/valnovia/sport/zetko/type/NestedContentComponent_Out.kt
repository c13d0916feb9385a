/*
 * Builds one Apollo ObjectType descriptor named NestedContentComponent_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class NestedContentComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("NestedContentComponent_Out").build()
  }
}
