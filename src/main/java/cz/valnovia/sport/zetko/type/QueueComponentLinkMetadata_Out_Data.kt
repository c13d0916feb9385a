/*
 * Declares the GraphQL union QueueComponentLinkMetadata_Out_Data for Apollo, whose possible types
 * are the article, section, tag and URL link objects.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class QueueComponentLinkMetadata_Out_Data {
  companion object {
    val type: UnionType = UnionType(
          "QueueComponentLinkMetadata_Out_Data",
          ArticleLink_Out.type,
          SectionLink_Out.type,
          TagLink_Out.type,
          UrlLink_Out.type
        )
  }
}
