/*
 * Lists the fields of an image: the scalars id, src, title and type, plus crop and source lists
 * whose element fields come from CropsFragmentSelections and SourceFragmentSelections. The quote
 * image and the menu icon selections point at this __root instead of repeating its fields.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Crop_Out
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Source_Out

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
internal object ImageComponentFragmentSelections {
  /**
   * Each crop element selects __typename so the Crop_Out fragment's possibleTypes can be checked
   * for every element.
   */
  private val __crops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Crop_Out",
      possibleTypes = listOf("Crop_Out")
    ).selections(
      selections = CropsFragmentSelections.__root
    ).build()
  )

  /**
   * This list has the same shape as __crops, but for Source_Out elements.
   */
  private val __sources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Source_Out",
      possibleTypes = listOf("Source_Out")
    ).selections(
      selections = SourceFragmentSelections.__root
    ).build()
  )

  /**
   * title is the only non-null field. crops and sources are nullable lists of nullable elements,
   * because list() wraps the element type without notNull.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "src",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "crops",
      type = Crop_Out.type.list()
    ).selections(
      selections = __crops
    ).build(),
    CompiledField.Builder(
      name = "sources",
      type = Source_Out.type.list()
    ).selections(
      selections = __sources
    ).build()
  )
}
