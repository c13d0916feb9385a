/*
 * Describes the GraphQL object type SuperOpener_Out to Apollo by name, with no interfaces.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class SuperOpener_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "SuperOpener_Out"
        ).build()
  }
}
