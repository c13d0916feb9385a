/*
 * Describes the GraphQL union ContentComponentLinkMetadata_Out_Data and the five link object types
 * it can resolve to.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class ContentComponentLinkMetadata_Out_Data {
  companion object {
    /**
     * Each member is another class's companion descriptor, so reading this value first initializes
     * all five of those companion objects.
     */
    val type: UnionType =
        UnionType("ContentComponentLinkMetadata_Out_Data",
        ContentArticleLink_Out.type,
        ContentSectionLink_Out.type,
        ContentTagLink_Out.type,
        ContentTextStreamLink_Out.type,
        ContentUrlLink_Out.type)
  }
}
