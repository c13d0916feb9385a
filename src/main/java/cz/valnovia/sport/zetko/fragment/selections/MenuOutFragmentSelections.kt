/*
 * Lists the fields selected for a menu entry: name, id and position, a required target whose data
 * varies by target kind, required publication state, optional platform visibility, and an optional
 * icon that leads down to a light image. Nested lists are built bottom-up, with each parent
 * declared after the children it references. The target data delegates to
 * MenuTargetDataFragmentSelections and the icon image delegates to
 * ImageComponentFragmentSelections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Icon_Out
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.MenuIcons_Out
import cz.valnovia.sport.zetko.type.PlatformVisibility_Out
import cz.valnovia.sport.zetko.type.Publication_Out
import cz.valnovia.sport.zetko.type.Target_Out
import cz.valnovia.sport.zetko.type.Target_Out_Data

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
internal object MenuOutFragmentSelections {
  /**
   * Here the type condition is the abstract Target_Out_Data and possibleTypes names three concrete
   * types. Data with __typename MenuTargetTag_Out gets the shared target fields, while any other
   * name gets only __typename.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Target_Out_Data",
      possibleTypes = listOf("MenuTargetSection_Out", "MenuTargetTag_Out", "MenuTargetUrl_Out")
    ).selections(
      selections = MenuTargetDataFragmentSelections.__root
    ).build()
  )

  /**
   * type is required but data is nullable, so a target can arrive with a kind but no data.
   */
  private val __target: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = Target_Out_Data.type
    ).selections(
      selections = __data
    ).build()
  )

  /**
   * published must be present, while both dates are nullable integers.
   */
  private val __publication: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "datePublished",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "published",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __platformVisibility: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "app",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __light: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(
      selections = ImageComponentFragmentSelections.__root
    ).build()
  )

  /**
   * In the icon chain, icon is nullable, but once it is present both icons and light are declared
   * non-null, so an icon without a light image does not match these types.
   */
  private val __icons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "light",
      type = Image_Out.type.notNull()
    ).selections(
      selections = __light
    ).build()
  )

  private val __icon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "icons",
      type = MenuIcons_Out.type.notNull()
    ).selections(
      selections = __icons
    ).build()
  )

  /**
   * name, target and publication are the non-null top-level fields; id, position,
   * platformVisibility and icon may be null.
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
      name = "position",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "target",
      type = Target_Out.type.notNull()
    ).selections(
      selections = __target
    ).build(),
    CompiledField.Builder(
      name = "publication",
      type = Publication_Out.type.notNull()
    ).selections(
      selections = __publication
    ).build(),
    CompiledField.Builder(
      name = "platformVisibility",
      type = PlatformVisibility_Out.type
    ).selections(
      selections = __platformVisibility
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = Icon_Out.type
    ).selections(
      selections = __icon
    ).build()
  )
}
