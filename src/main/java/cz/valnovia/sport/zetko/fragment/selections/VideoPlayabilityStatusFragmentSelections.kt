/*
 * Lists the single nullable string field name that the playability status fragment selects;
 * VideoPlayabilityFragmentSelections spreads this list into its status field.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

object VideoPlayabilityStatusFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
  )
}
