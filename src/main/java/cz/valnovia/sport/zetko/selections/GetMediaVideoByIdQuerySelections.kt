/*
 * Describes the Apollo compiled selections for fetching videos by a single id. __root holds the
 * get_media_videos_id field, whose id argument comes from the videoId variable. Its only child is
 * results, and each item in it carries __typename plus the Video_Out fragment from
 * VideoFragmentSelections.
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
import cz.valnovia.sport.zetko.type.Get_Videos_Id_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Video_Out

public object GetMediaVideoByIdQuerySelections {
  /**
   * __typename lets the parser confirm that each item is a Video_Out before it applies the
   * fragment's fields.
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

  /**
   * results may be null as a whole, but every item inside it must be non-null.
   */
  private val __get_media_videos_id: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = Video_Out.type.notNull().list()
    ).selections(__results).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_media_videos_id",
      type = Get_Videos_Id_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__get_media_videos_id_id
      ).value(CompiledVariable("videoId")).build()
    )).selections(__get_media_videos_id).build()
  )
}
