/*
 * Selects two nullable fields for this embed component, the fullPost boolean and the url string,
 * both flat scalars with no nested selections or type branches.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentEmbedFacebookSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullPost",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build()
  )
}
