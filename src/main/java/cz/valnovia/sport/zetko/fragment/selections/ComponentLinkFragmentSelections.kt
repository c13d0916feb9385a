/*
 * Builds the selection tree for a link fragment: five nullable string fields and a nullable photo
 * object whose fields reuse the shared image fragment selections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out

public object ComponentLinkFragmentSelections {
  /**
   * The photo's non-null __typename decides whether the Image_Out inline fragment applies, and so
   * whether the shared image fields are read.
   */
  private val __photo: List<CompiledSelection> = listOf(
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

  /**
   * Must stay after __photo, because building this list reads __photo while the object is being
   * initialised.
   */
  public val __root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  	name = "flag",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "href",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "linkDisplayMode",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "photo",
  	type = Image_Out.type
  	)
  .selections(__photo)
  .build(),
  CompiledField.Builder(
  	name = "target",
  	type = GraphQLString.type
  	)
  .build(),
  CompiledField.Builder(
  	name = "title",
  	type = GraphQLString.type
  	)
  .build()
  )
}
