/*
 * Builds one Apollo ObjectType descriptor named Menu_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Menu_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Menu_Out").build()
  }
}
