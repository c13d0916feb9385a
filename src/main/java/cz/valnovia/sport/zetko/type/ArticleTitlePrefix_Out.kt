/*
 * Declares the GraphQL object type ArticleTitlePrefix_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ArticleTitlePrefix_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ArticleTitlePrefix_Out").build()
  }
}
