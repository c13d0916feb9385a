/*
 * Builds the selection tree for a photo fragment: a nullable title and a nullable image whose
 * fields come from the shared image fragment selections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out

public object ComponentPhotoFragmentSelections {
  /**
   * __typename is non-null and selected before the inline fragment, so the image's concrete type
   * can be checked against Image_Out before those fields apply.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    )
    .selections(ImageComponentFragmentSelections.__root)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "title",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "image",
  	type = Image_Out.type
  	)
  .selections(__image)
  .build()
  )
}
