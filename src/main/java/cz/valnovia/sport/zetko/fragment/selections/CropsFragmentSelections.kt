/*
 * Lists the scalar fields of one image crop with no nested objects, and the image fragment's crops
 * selection reuses it as-is.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLFloat
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
internal object CropsFragmentSelections {
  /**
   * Every field except src is non-null, so a crop must carry its aspect, aspectType, name and
   * integer geometry (x, y, width, height). aspect is the only floating-point field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "aspect",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "aspectType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "src",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "x",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "y",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
