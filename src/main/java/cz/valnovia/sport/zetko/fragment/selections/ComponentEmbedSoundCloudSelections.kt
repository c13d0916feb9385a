/*
 * Selects two nullable strings for this embed component, theme and url, as flat scalars without
 * nested selections or type conditions.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentEmbedSoundCloudSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "theme",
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
