/*
 * Builds one Apollo ObjectType descriptor named MenuIcons_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MenuIcons_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MenuIcons_Out").build()
  }
}
