/*
 * Declares the GraphQL object type Author_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Author_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Author_Out").build()
  }
}
