/*
 * Lists the fields read for a tag: a required name, an optional integer id, and a slug that
 * arrives under the alias tagSlug.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString

object TagFragmentSelections {
  /**
   * Because of the alias, the response key is tagSlug while the schema field remains slug.
   * SectionFragmentSelections applies the same pattern with sectionSlug.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).alias("tagSlug").build()
  )
}
