/*
 * Defines the compiled selection for a video publication fragment as five scalar fields, of which
 * only published is declared non-null.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLInt64

object VideoPublicationFragmentSelections {
  /**
   * The two date fields use the 32-bit Int scalar, while embargo and expired use the Int64 scalar,
   * so their parsed values get different types; all four may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "datePublished",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "published",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "embargo",
      type = GraphQLInt64.type
    ).build(),
    CompiledField.Builder(
      name = "expired",
      type = GraphQLInt64.type
    ).build(),
  )
}
