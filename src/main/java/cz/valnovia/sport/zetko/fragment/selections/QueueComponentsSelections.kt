/*
 * Dispatches a queue component to one of fifteen component-specific selection sets according to
 * its __typename. Each CompiledFragment names a single possible type, and no two share a
 * typeCondition, so for any given object at most one fragment applies. The list has no scalar
 * fields of its own; __typename is selected so the runtime can make that choice.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString

object QueueComponentsSelections {
  /**
   * An object whose __typename matches none of the fifteen conditions, such as
   * DividerComponent_Out, yields only its __typename. ProgramStrip_Out routes to
   * ProgramStripQueueSelections, which in turn nests ProgramFragmentSelections, so one entry here
   * can expand several fragment levels deep.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SimpleOpener_Out",
      possibleTypes = listOf("SimpleOpener_Out")
    ).selections(SimpleOpenerQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "WideOpener_Out",
      possibleTypes = listOf("WideOpener_Out")
    ).selections(WideOpenerQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Heading_Out",
      possibleTypes = listOf("Heading_Out")
    ).selections(HeadingQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Columns_Out",
      possibleTypes = listOf("Columns_Out")
    ).selections(ColumnsQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleList_Out",
      possibleTypes = listOf("ArticleList_Out")
    ).selections(ArticleListQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleFeed_Out",
      possibleTypes = listOf("ArticleFeed_Out")
    ).selections(ArticleFeedQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleStrip_Out",
      possibleTypes = listOf("ArticleStrip_Out")
    ).selections(ArticleStripQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "RecommendationsToWatchList_Out",
      possibleTypes = listOf("RecommendationsToWatchList_Out")
    ).selections(RecommendationToWatchListQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Opener_Out",
      possibleTypes = listOf("Opener_Out")
    ).selections(OpenerQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "MultiLink_Out",
      possibleTypes = listOf("MultiLink_Out")
    ).selections(MultiLinkQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "NestedContentComponent_Out",
      possibleTypes = listOf("NestedContentComponent_Out")
    ).selections(NestedContentQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "SubSectionList_Out",
      possibleTypes = listOf("SubSectionList_Out")
    ).selections(SubSectionListQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "SuperOpenerComponent_Out",
      possibleTypes = listOf("SuperOpenerComponent_Out")
    ).selections(SuperOpenerQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "WeatherComponent_Out",
      possibleTypes = listOf("WeatherComponent_Out")
    ).selections(WeatherComponentQueueSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ProgramStrip_Out",
      possibleTypes = listOf("ProgramStrip_Out")
    ).selections(ProgramStripQueueSelections.__root).build()
  )
}
