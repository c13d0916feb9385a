/*
 * Declares the GraphQL object type Article_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Article_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Article_Out").build()
  }
}
