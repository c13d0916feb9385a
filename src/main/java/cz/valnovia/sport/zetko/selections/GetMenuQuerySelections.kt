/*
 * Describes the Apollo compiled selections for a menu tree request, unrolled to a fixed depth
 * because a GraphQL selection cannot recurse. Each level selects __typename, the Menu_Out fragment
 * from MenuOutFragmentSelections, and childrenItems under a level-specific alias. The lists are
 * declared deepest first so that each initializer can use the one above it. __root wraps the top
 * level in get_content_menus, passing maxDepth, realm and tree from variables and pinning the
 * app-visibility flag to true.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.MenuOutFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Menus_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Menu_Out
import cz.valnovia.sport.zetko.type.Query

public object GetMenuQuerySelections {
  /**
   * This is the deepest level, read as childrenItemsLvl4. It stops at the fragment and selects no
   * further children, so items nested below it are never requested, whatever maxDepth is sent.
   */
  private val __childrenItems3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Menu_Out",
      possibleTypes = listOf("Menu_Out")
    ).selections(MenuOutFragmentSelections.__root).build()
  )

  /**
   * Each childrenItems field gets a distinct alias so that every depth has its own response key;
   * here Lvl4 is nested inside the items read as childrenItemsLvl3.
   */
  private val __childrenItems2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Menu_Out",
      possibleTypes = listOf("Menu_Out")
    ).selections(MenuOutFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "childrenItems",
      type = Menu_Out.type.list()
    ).alias("childrenItemsLvl4").selections(__childrenItems3).build()
  )

  private val __childrenItems1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Menu_Out",
      possibleTypes = listOf("Menu_Out")
    ).selections(MenuOutFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "childrenItems",
      type = Menu_Out.type.list()
    ).alias("childrenItemsLvl3").selections(__childrenItems2).build()
  )

  /**
   * childrenItems lists may be null and may hold null entries, unlike results, whose entries are
   * non-null.
   */
  private val __childrenItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Menu_Out",
      possibleTypes = listOf("Menu_Out")
    ).selections(MenuOutFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "childrenItems",
      type = Menu_Out.type.list()
    ).alias("childrenItemsLvl2").selections(__childrenItems1).build()
  )

  /**
   * These are the top-level menu items. Tracing down, results holds Lvl1, which holds Lvl2, then
   * Lvl3, then Lvl4, giving five levels of Menu_Out in total.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Menu_Out",
      possibleTypes = listOf("Menu_Out")
    ).selections(MenuOutFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "childrenItems",
      type = Menu_Out.type.list()
    ).alias("childrenItemsLvl1").selections(__childrenItems).build()
  )

  private val __get_content_menus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = Menu_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * platformVisibility_app is the literal true, so among the arguments only the caller-controlled
   * maxDepth, realm and tree vary between requests.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_menus",
      type = Get_Menus_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__get_content_menus_maxDepth
      ).value(CompiledVariable("maxDepth")).build(),
      CompiledArgument.Builder(
        Query.__get_content_menus_platformVisibility_app
      ).value(true).build(),
      CompiledArgument.Builder(
        Query.__get_content_menus_realm
      ).value(CompiledVariable("realm")).build(),
      CompiledArgument.Builder(
        Query.__get_content_menus_tree
      ).value(CompiledVariable("tree")).build()
    )).selections(__get_content_menus).build()
  )
}
