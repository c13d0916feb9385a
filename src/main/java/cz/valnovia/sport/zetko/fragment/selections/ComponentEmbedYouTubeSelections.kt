/*
 * Selects two nullable fields for this embed component, an integer startTime and the youTubeId
 * string; the selection carries that id, not a url.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentEmbedYouTubeSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startTime",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "youTubeId",
      type = GraphQLString.type
    )
    .build()
  )
}
