/*
 * Lists the fields selected for a video component: a nullable title and a nullable video object
 * whose fields are delegated to VideoFragmentSelections.__root through a Video_Out fragment keyed
 * on __typename.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Video_Out

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
internal object ComponentVideoFragmentSelections {
  /**
   * This list is declared before __root, which reads it while the object initializes; the video
   * fields live in the shared fragment so they are defined once.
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

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "video",
      type = Video_Out.type
    ).selections(
      selections = __video
    ).build()
  )
}
