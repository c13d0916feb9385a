/*
 * Builds one Apollo ObjectType descriptor named Panel_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Panel_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Panel_Out").build()
  }
}
