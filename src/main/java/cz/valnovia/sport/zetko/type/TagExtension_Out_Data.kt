/*
 * Declares the GraphQL union TagExtension_Out_Data for Apollo, with three possible types: the
 * institution, personality and topic extensions.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class TagExtension_Out_Data {
  companion object {
    val type: UnionType = UnionType(
          "TagExtension_Out_Data",
          InstitutionExtension_Out.type,
          PersonalityExtension_Out.type,
          TopicExtension_Out.type
        )
  }
}
