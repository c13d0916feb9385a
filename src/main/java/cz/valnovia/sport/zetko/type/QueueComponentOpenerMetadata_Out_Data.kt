/*
 * Declares the GraphQL union QueueComponentOpenerMetadata_Out_Data for Apollo, whose possible
 * types are the four opener-specific link objects: article, section, tag and URL.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class QueueComponentOpenerMetadata_Out_Data {
  companion object {
    val type: UnionType = UnionType(
          "QueueComponentOpenerMetadata_Out_Data",
          OpenerArticleLink_Out.type,
          OpenerSectionLink_Out.type,
          OpenerTagLink_Out.type,
          OpenerUrlLink_Out.type
        )
  }
}
