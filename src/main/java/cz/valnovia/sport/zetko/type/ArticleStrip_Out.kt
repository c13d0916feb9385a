/*
 * Declares the GraphQL object type ArticleStrip_Out, which is listed in the
 * Content_Columns_Columns_Out_Data union.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ArticleStrip_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ArticleStrip_Out").build()
  }
}
