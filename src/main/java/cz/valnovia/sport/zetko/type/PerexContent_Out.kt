/*
 * Builds one Apollo ObjectType descriptor named PerexContent_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class PerexContent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("PerexContent_Out").build()
  }
}
