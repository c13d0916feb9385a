/*
 * Describes the GraphQL object type QueuedArticle_Out to Apollo by name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class QueuedArticle_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "QueuedArticle_Out"
        ).build()
  }
}
