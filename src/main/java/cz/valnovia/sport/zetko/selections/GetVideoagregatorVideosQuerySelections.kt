/*
 * Describes for the Apollo runtime the selection tree of a video list query whose seven arguments
 * all come from operation variables, so filtering, ordering and paging are left entirely to the
 * caller. The top-level field and its results list are nullable, and list items may be null as
 * well. Each non-null item is read through the VideoVideoSchema fragment.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.VideoVideoSchemaFragmentSelections
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.VideoVideoSchema
import cz.valnovia.sport.zetko.type.Video_List_API_Endpoint_Response

public object GetVideoagregatorVideosQuerySelections {
  /**
   * __typename is selected so the runtime can check each item against VideoVideoSchema before the
   * fragment's fields are applied.
   */
  private val __results: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
      typeCondition = "VideoVideoSchema",
      possibleTypes = listOf("VideoVideoSchema")
      )
      .selections(VideoVideoSchemaFragmentSelections.__root)
      .build()
  )

  /**
   * Unlike the text stream queries, neither this list nor its items are declared non-null, so
   * consumers must handle null at both levels.
   */
  private val __get_videoagregator_videos: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "results",
      type = VideoVideoSchema.type.list()
      )
      .selections(__results)
      .build()
  )

  /**
   * Variable names are matched by exact text. For example, broadCastChannel differs in case from
   * the argument broadcastChannel, so renaming it requires the same change in the operation's
   * variable definitions.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "get_videoagregator_videos",
      type = Video_List_API_Endpoint_Response.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__get_videoagregator_videos_broadcastChannel)
          .value(CompiledVariable("broadCastChannel"))
          .build(),
        CompiledArgument.Builder(Query.__get_videoagregator_videos_order)
          .value(CompiledVariable("order"))
          .build(),
        CompiledArgument.Builder(Query.__get_videoagregator_videos_orderBy)
          .value(CompiledVariable("orderBy"))
          .build(),
        CompiledArgument.Builder(Query.__get_videoagregator_videos_page)
          .value(CompiledVariable("page"))
          .build(),
        CompiledArgument.Builder(Query.__get_videoagregator_videos_pageSize)
          .value(CompiledVariable("pageSize"))
          .build(),
        CompiledArgument.Builder(Query.__get_videoagregator_videos_playableNow)
          .value(CompiledVariable("playableNow"))
          .build(),
        CompiledArgument.Builder(Query.__get_videoagregator_videos_programmeSidps)
          .value(CompiledVariable("programmeSidps"))
          .build())
      )
      .selections(__get_videoagregator_videos)
      .build()
  )
}
