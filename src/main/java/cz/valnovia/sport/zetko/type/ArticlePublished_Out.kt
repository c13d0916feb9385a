/*
 * Declares the GraphQL object type ArticlePublished_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ArticlePublished_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ArticlePublished_Out").build()
  }
}
