/*
 * Selects a title prefix block: two nullable Int fields and a non-null titlePrefix object. Unlike
 * the other selections here, titlePrefix lists its fields inline, with no __typename and no named
 * fragment.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.TitlePrefix_Out

object ArticleTitlePrefixFragmentSelections {
  /**
   * Of the prefix fields only text is non-null; id and theme may be null.
   */
  private val __titlePrefix: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "theme",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "embargo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "expiration",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "titlePrefix",
      type = TitlePrefix_Out.type.notNull()
    ).selections(
      selections = __titlePrefix
    ).build()
  )
}
