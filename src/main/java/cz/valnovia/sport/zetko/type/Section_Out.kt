/*
 * Describes the GraphQL object type Section_Out to Apollo by name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Section_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "Section_Out"
        ).build()
  }
}
