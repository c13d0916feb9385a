/*
 * Declares the GraphQL object type AuthorRef_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class AuthorRef_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("AuthorRef_Out").build()
  }
}
