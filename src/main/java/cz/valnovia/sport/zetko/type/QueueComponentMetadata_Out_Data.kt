/*
 * Declares the GraphQL union QueueComponentMetadata_Out_Data for Apollo, listing eighteen
 * component object types as its possible members.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class QueueComponentMetadata_Out_Data {
  companion object {
    /**
     * Reading each member's type loads that class's companion first, so the union receives built
     * descriptors, and the list order is the order Apollo keeps for possible types.
     */
    val type: UnionType = UnionType(
          "QueueComponentMetadata_Out_Data",
          ArticleFeed_Out.type,
          ArticleList_Out.type,
          ArticleStrip_Out.type,
          Columns_Out.type,
          DividerComponent_Out.type,
          ElectionQueueComponent_Out.type,
          Heading_Out.type,
          MultiLink_Out.type,
          NestedContentComponent_Out.type,
          Opener_Out.type,
          ProgramStrip_Out.type,
          RecommendationsToWatchList_Out.type,
          SimpleOpener_Out.type,
          SportHeroComponent_Out.type,
          SubSectionList_Out.type,
          SuperOpenerComponent_Out.type,
          WeatherComponent_Out.type,
          WideOpener_Out.type
        )
  }
}
