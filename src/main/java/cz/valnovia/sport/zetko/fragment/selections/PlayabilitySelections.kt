/*
 * Selects only a nullable isPlayable boolean, with no __typename and no nested objects.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection

import cz.valnovia.sport.zetko.type.GraphQLBoolean

object PlayabilitySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPlayable",
      type = GraphQLBoolean.type
    ).build(),
  )
}
