/*
 * Describes a fragment selection set holding one nullable string field, html, with no nested
 * selections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

public object ComponentHtmlFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "html",
  	type = GraphQLString.type
  	)
  .build()
  )
}
