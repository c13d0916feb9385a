/*
 * Describes the GraphQL object type Source_Out to Apollo by name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Source_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "Source_Out"
        ).build()
  }
}
