/*
 * Declares the GraphQL object type ArticlePublication_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ArticlePublication_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ArticlePublication_Out").build()
  }
}
