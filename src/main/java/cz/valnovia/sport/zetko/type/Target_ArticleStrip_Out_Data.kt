/*
 * Declares the GraphQL union Target_ArticleStrip_Out_Data for Apollo, whose possible types are the
 * author, section and tag reference objects.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class Target_ArticleStrip_Out_Data {
  companion object {
    val type: UnionType = UnionType(
          "Target_ArticleStrip_Out_Data",
          AuthorRef_Out.type, SectionRef_Out.type, TagRef_Out.type
        )
  }
}
