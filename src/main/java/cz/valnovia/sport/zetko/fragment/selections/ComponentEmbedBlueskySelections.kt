/*
 * Selects one field for this embed component: a nullable url string, with no type branches or
 * nested selections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentEmbedBlueskySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build()
  )
}
