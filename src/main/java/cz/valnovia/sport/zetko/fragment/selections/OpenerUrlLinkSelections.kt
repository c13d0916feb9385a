/*
 * Lists the fields read from a link to a plain address. It has the same buttonText, image, lead
 * and title as the section and tag variants, with a non-null href string in place of a nested
 * target object. As a result, only the image needs a nested selection.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out

object OpenerUrlLinkSelections {
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf(
        "Image_Out",
      ),
    ).selections(
      selections = ImageComponentFragmentSelections.__root
    ).build(),
  )

  /**
   * __image must stay declared above this list, since the object's properties initialize in
   * declaration order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "buttonText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "href",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    ).selections(
      selections = __image
    ).build(),
    CompiledField.Builder(
      name = "lead",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
  )
}
