/*
 * Selects three nullable scalars for this embed component: a hideConversation boolean, a theme
 * string and a url string. No field is notNull and none has nested selections, so each can be read
 * on its own.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ComponentEmbedTwitterSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hideConversation",
      type = GraphQLBoolean.type
    )
    .build(),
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
