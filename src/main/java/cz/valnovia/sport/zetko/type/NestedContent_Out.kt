/*
 * Builds one Apollo ObjectType descriptor named NestedContent_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class NestedContent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("NestedContent_Out").build()
  }
}
