/*
 * Selects two nullable integer fields, dateUpdated and firstPublished, for any type that spreads
 * the publication fragment; neither has sub-selections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLInt

object PublicationFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "firstPublished",
      type = GraphQLInt.type
    ).build()
  )
}
