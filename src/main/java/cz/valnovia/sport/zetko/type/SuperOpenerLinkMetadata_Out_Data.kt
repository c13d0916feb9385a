/*
 * Declares the GraphQL union SuperOpenerLinkMetadata_Out_Data for Apollo, whose possible types are
 * the four super-opener link objects: article, section, tag and URL.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class SuperOpenerLinkMetadata_Out_Data {
  companion object {
    val type: UnionType = UnionType(
          "SuperOpenerLinkMetadata_Out_Data",
          SuperOpenerArticleLink_Out.type,
          SuperOpenerSectionLink_Out.type,
          SuperOpenerTagLink_Out.type,
          SuperOpenerUrlLink_Out.type
        )
  }
}
