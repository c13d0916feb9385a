/*
 * Describes a queue's content: its id, article counts, source type, an optional section and tag,
 * and a list of content entries that each pair a type string with component data. Each entry's
 * data is resolved through QueueComponentsSelections, which picks the per-component fields from
 * the entry's __typename. The private lists sit above __root because the object initializes its
 * properties in order and __root reads them while being built.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.QueueComponentMetadata_Out
import cz.valnovia.sport.zetko.type.QueueComponentMetadata_Out_Data
import cz.valnovia.sport.zetko.type.Section_Out

object QueueContentFragmentSelections {
  /**
   * section and tag each select a single object here, unlike the lists in the program fragment,
   * but they still go through the shared section and tag fragment selections.
   */
  private val __section: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  private val __tag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(TagFragmentSelections.__root).build()
  )

  /**
   * The condition is the abstract type QueueComponentMetadata_Out_Data, and possibleTypes lists
   * its eighteen concrete types. DividerComponent_Out, ElectionQueueComponent_Out and
   * SportHeroComponent_Out pass this check but match no fragment in QueueComponentsSelections, so
   * only __typename is selected for them.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "QueueComponentMetadata_Out_Data",
      possibleTypes = listOf("ArticleFeed_Out", "ArticleList_Out", "ArticleStrip_Out", "Columns_Out",
          "DividerComponent_Out", "ElectionQueueComponent_Out", "Heading_Out", "MultiLink_Out",
          "NestedContentComponent_Out", "Opener_Out", "ProgramStrip_Out",
          "RecommendationsToWatchList_Out", "SimpleOpener_Out", "SportHeroComponent_Out",
          "SubSectionList_Out", "SuperOpenerComponent_Out", "WeatherComponent_Out",
          "WideOpener_Out")
    ).selections(QueueComponentsSelections.__root).build()
  )

  /**
   * type is a nullable string returned beside data; nothing here connects the two, so the shape of
   * data is chosen only by its own __typename.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = QueueComponentMetadata_Out_Data.type
    ).selections(__data).build()
  )

  /**
   * sourceType is the only non-null field. content is a list whose items each use __content, so a
   * queue with 3 entries yields 3 type/data pairs, each dispatched separately by typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "firstPageArticleCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "section",
      type = Section_Out.type
    ).selections(__section).build(),
    CompiledField.Builder(
      name = "tag",
      type = ExternalTag_Out.type
    ).selections(__tag).build(),
    CompiledField.Builder(
      name = "sourceType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = QueueComponentMetadata_Out.type.list()
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "totalArticlesCount",
      type = GraphQLInt.type
    ).build()
  )
}
