/*
 * Picks component-specific fields by runtime type. __typename is always selected, and each of the
 * three fragments adds gallery, video or photo fields only when the type name equals its single
 * condition. Any other type yields just __typename.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLString

object PerexInnerComponentsFragmentSelections {
  /**
   * Serves as the body of the data fragment in PerexComponentFragmentSelections, so only three of
   * its 23 possible types get more than __typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GalleryComponent_Out",
      possibleTypes = listOf(
        "GalleryComponent_Out",
      ),
    ).selections(
      selections = ComponentGalleryFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoComponent_Out",
      possibleTypes = listOf(
        "VideoComponent_Out",
      ),
    ).selections(
      selections = ComponentVideoFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo_Out",
      possibleTypes = listOf(
        "Photo_Out",
      ),
    ).selections(
      selections = ComponentPhotoFragmentSelections.__root
    ).build(),
  )
}
