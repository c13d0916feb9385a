/*
 * Selects a perex medium by runtime type: __typename plus photo, gallery and video fragments, each
 * matching one type name and drawing its fields from the matching component selections. It covers
 * the same three types as PerexInnerComponentsFragmentSelections in a different order. Each
 * fragment names a distinct single type, so at most one applies to a given object.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLString

object PerexMediumFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo_Out",
      possibleTypes = listOf(
        "Photo_Out",
      ),
    ).selections(
      selections = ComponentPhotoFragmentSelections.__root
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
  )
}
