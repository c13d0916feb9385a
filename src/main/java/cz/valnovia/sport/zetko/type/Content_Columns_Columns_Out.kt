/*
 * Declares the GraphQL object type Content_Columns_Columns_Out as a single shared Apollo
 * descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Content_Columns_Columns_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Content_Columns_Columns_Out").build()
  }
}
