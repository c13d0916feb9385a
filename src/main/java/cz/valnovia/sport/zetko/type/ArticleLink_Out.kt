/*
 * Declares the GraphQL object type ArticleLink_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ArticleLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ArticleLink_Out").build()
  }
}
