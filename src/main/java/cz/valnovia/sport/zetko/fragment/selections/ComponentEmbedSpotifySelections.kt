/*
 * Selects two nullable strings for this embed component; size is typed as a string here, not an
 * integer, and url sits alongside it.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentEmbedSpotifySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "size",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build()
  )
}
