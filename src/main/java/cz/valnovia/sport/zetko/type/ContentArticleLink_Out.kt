/*
 * Declares the GraphQL object type ContentArticleLink_Out, which is a member of the
 * ContentComponentLinkMetadata_Out_Data union.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ContentArticleLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContentArticleLink_Out").build()
  }
}
