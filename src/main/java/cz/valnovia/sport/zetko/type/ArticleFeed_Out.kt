/*
 * Declares the GraphQL object type ArticleFeed_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ArticleFeed_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ArticleFeed_Out").build()
  }
}
