/*
 * Lists the fields read from a link that points to a tag. It has the same buttonText, image, lead
 * and title as the section variant, with a non-null tag object in place of the section. The tag
 * and image each pair __typename with a single-type fragment, which pulls in the fields from
 * TagFragmentSelections or ImageComponentFragmentSelections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out

object OpenerTagLinkSelections {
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
   * The field is typed ExternalTag_Out, and the fragment matches only that name.
   * TagFragmentSelections fields are therefore read only when __typename equals ExternalTag_Out,
   * and a different name leaves just __typename.
   */
  private val __tag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf(
        "ExternalTag_Out",
      ),
    ).selections(
      selections = TagFragmentSelections.__root
    ).build(),
  )

  /**
   * Relies on __image and __tag already being set, so both must stay declared above this list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "buttonText",
      type = GraphQLString.type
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
      name = "tag",
      type = ExternalTag_Out.type.notNull()
    ).selections(
      selections = __tag
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
  )
}
