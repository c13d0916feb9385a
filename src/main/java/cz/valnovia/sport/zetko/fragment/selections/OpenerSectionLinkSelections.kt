/*
 * Lists, as Apollo compiled selections, the fields read from a link that points to a section:
 * nullable buttonText and lead, and non-null title, image and section. Each nested object selects
 * __typename next to a fragment whose possible types hold only its own type. As a result, the
 * shared image or section fields apply when the reported type name matches.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.Section_Out

object OpenerSectionLinkSelections {
  /**
   * Declared above __root because object properties initialize top to bottom; if it were moved
   * below, __root would capture a null list here.
   */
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

  private val __section: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf(
        "Section_Out",
      ),
    ).selections(
      selections = SectionFragmentSelections.__root
    ).build(),
  )

  /**
   * Only buttonText and lead lack notNull, so a null in the response is accepted for those two
   * fields alone.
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
      name = "section",
      type = Section_Out.type.notNull()
    ).selections(
      selections = __section
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
  )
}
