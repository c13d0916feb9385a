/*
 * Describes the GraphQL object type Target_ArticleStrip_Out to Apollo by name, with no interfaces.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Target_ArticleStrip_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "Target_ArticleStrip_Out"
        ).build()
  }
}
