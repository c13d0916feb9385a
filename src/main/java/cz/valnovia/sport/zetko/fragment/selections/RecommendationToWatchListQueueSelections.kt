/*
 * Describes which fields a recommendation-to-watch-list object yields: its title, mode, programme
 * ids, a video count, a list of video entries, tags, sections and a channel. __root is the only
 * public entry point. Each nested object field points at one of the private lists declared above
 * it. Kotlin initializes an object's properties top to bottom, so a list must come before any list
 * that refers to it, or the reference would be read as null.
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
import cz.valnovia.sport.zetko.type.ProgrammeIds_RecommendationsToWatchList_Out
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.VideoComponentContent_Out
import cz.valnovia.sport.zetko.type.Video_Out

object RecommendationToWatchListQueueSelections {
  private val __programmeIds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sidp",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selecting __typename alongside the fragment lets the reader compare the object's type name
   * with possibleTypes. An object reporting Video_Out gets the fields of
   * VideoFragmentSelections.__root, and an object with any other type name keeps only its
   * __typename.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video_Out",
      possibleTypes = listOf("Video_Out")
    ).selections(
      selections = VideoFragmentSelections.__root
    ).build()
  )

  /**
   * Each entry in the videos list wraps one nullable video object, so reading a video takes two
   * levels: the list element, then its video field.
   */
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video_Out.type
    ).selections(__video).build()
  )

  /**
   * Tags and sections here carry only their id, not the fuller field sets that
   * TagFragmentSelections and SectionFragmentSelections select.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build()
  )

  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "programmeIds",
      type =
          ProgrammeIds_RecommendationsToWatchList_Out.type.list()
    ).selections(__programmeIds).build(),
    CompiledField.Builder(
      name = "videoAmount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "videos",
      type =
          VideoComponentContent_Out.type.list()
    ).selections(__videos).build(),
    CompiledField.Builder(
      name = "tags",
      type =
          ExternalTag_Out.type.list()
    ).selections(__tags).build(),
    CompiledField.Builder(
      name = "sections",
      type =
          Section_Out.type.list()
    ).selections(__sections).build(),
    CompiledField.Builder(
      name = "channel",
      type = GraphQLString.type
    ).build()
  )
}
