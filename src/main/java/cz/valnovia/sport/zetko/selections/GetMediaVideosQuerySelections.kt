/*
 * Defines the Apollo compiled selection tree for the paged video listing. Each video in results
 * carries __typename and the Video_Out fragment, nested under get_media_videos in __root. All six
 * arguments are filled from operation variables at request time; they cover publication ordering
 * and status, paging, and section and tag filters. Unlike the program queries, no metadata is
 * selected, so no total count comes back.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.VideoFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Videos_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Video_Out

public object GetMediaVideosQuerySelections {
  /**
   * __typename is selected so that the parser can tell an item matches the Video_Out condition
   * before it reads the fragment's fields.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video_Out",
      possibleTypes = listOf("Video_Out")
    ).selections(VideoFragmentSelections.__root).build()
  )

  private val __get_media_videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = Video_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * The tag filter here binds Query.__get_media_videos_tags_reference_id__, while the program
   * queries bind the _and__ form of that argument. The variable is named tagIds in both cases.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_media_videos",
      type = Get_Videos_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__get_media_videos_order_publication_dateUpdated_
      ).value(CompiledVariable("orderPublicationDateUpdated")).build(),
      CompiledArgument.Builder(
        Query.__get_media_videos_page
      ).value(CompiledVariable("page")).build(),
      CompiledArgument.Builder(
        Query.__get_media_videos_pageSize
      ).value(CompiledVariable("pageSize")).build(),
      CompiledArgument.Builder(
        Query.__get_media_videos_publication_published
      ).value(CompiledVariable("publicationPublished")).build(),
      CompiledArgument.Builder(
        Query.__get_media_videos_sections_reference_id__
      ).value(CompiledVariable("sectionIds")).build(),
      CompiledArgument.Builder(
        Query.__get_media_videos_tags_reference_id__
      ).value(CompiledVariable("tagIds")).build()
    )).selections(__get_media_videos).build()
  )
}
