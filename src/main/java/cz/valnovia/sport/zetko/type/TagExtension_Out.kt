/*
 * Describes the GraphQL object type TagExtension_Out to Apollo by name, with no interfaces.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TagExtension_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "TagExtension_Out"
        ).build()
  }
}
