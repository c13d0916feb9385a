/*
 * Object type of the root field in both published-article list queries.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Get_Article_Published_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Get_Article_Published_Response").build()
  }
}
