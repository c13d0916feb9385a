/*
 * Declares an Apollo GraphQL query that fetches content menus visible in the app as a tree of up
 * to four nested child levels. Apollo calls serializeVariables to write the three optional
 * arguments, sends the operation identified by id(), document() and name(), and parses the reply
 * through adapter() into the nested data classes below. The response types mirror the query text
 * field for field.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetMenuQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetMenuQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.MenuOutFragment
import cz.valnovia.sport.zetko.selections.GetMenuQuerySelections

/**
 * Each argument defaults to Optional.Absent and is declared nullable in the query text, which
 * passes them to get_content_menus next to the fixed platformVisibility_app: true.
 */
data class GetMenuQuery(
  val tree: Optional<Boolean?> = Optional.Absent,
  val realm: Optional<String?> = Optional.Absent,
  val maxDepth: Optional<Int?> = Optional.Absent
) : Query<GetMenuQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    GetMenuQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetMenuQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as the field "data" of the schema Query type, with the selection
   * tree kept in GetMenuQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = cz.valnovia.sport.zetko.type.Query.type
    )
      .selections(GetMenuQuerySelections.__root)
      .build()

  /**
   * get_content_menus is non-null here, but its results list may be null.
   */
  data class Data(
    val get_content_menus: Get_content_menus
  ) : Query.Data

  data class Get_content_menus(
    val results: List<Result>?
  )

  /**
   * childrenItemsLvl1 is an alias of childrenItems in the query text; both the list and each of
   * its entries may be null, so callers must skip null items at every level.
   */
  data class Result(
    val __typename: String,
    val childrenItemsLvl1: List<ChildrenItemsLvl1?>?,
    val menuOutFragment: MenuOutFragment
  )

  data class ChildrenItemsLvl1(
    val __typename: String,
    val childrenItemsLvl2: List<ChildrenItemsLvl2?>?,
    val menuOutFragment: MenuOutFragment
  )

  data class ChildrenItemsLvl2(
    val __typename: String,
    val childrenItemsLvl3: List<ChildrenItemsLvl3?>?,
    val menuOutFragment: MenuOutFragment
  )

  data class ChildrenItemsLvl3(
    val __typename: String,
    val childrenItemsLvl4: List<ChildrenItemsLvl4?>?,
    val menuOutFragment: MenuOutFragment
  )

  /**
   * This level selects no children, so the menu tree never goes deeper than four levels below the
   * results, whatever maxDepth asks for.
   */
  data class ChildrenItemsLvl4(
    val __typename: String,
    val menuOutFragment: MenuOutFragment
  )

  companion object {
    const val OPERATION_ID: String = "4b4d30ab343e83bd82efa8c8d47e4320199bd6d54724e6d09fe3d5ff329061a3"

    const val OPERATION_NAME: String = "GetMenuQuery"

    /**
     * The escaped dollar signs stop Kotlin from interpolating the GraphQL variables, and the text
     * includes every fragment that MenuOutFragment pulls in.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetMenuQuery(\$tree: Boolean, \$realm: String, \$maxDepth: Int) { get_content_menus(tree: \$tree, realm: \$realm, maxDepth: \$maxDepth, platformVisibility_app: true) { results { __typename ...MenuOutFragment childrenItemsLvl1: childrenItems { __typename ...MenuOutFragment childrenItemsLvl2: childrenItems { __typename ...MenuOutFragment childrenItemsLvl3: childrenItems { __typename ...MenuOutFragment childrenItemsLvl4: childrenItems { __typename ...MenuOutFragment } } } } } } }  fragment MenuTargetDataFragment on Target_Out_Data { __typename ... on MenuTargetSection_Out { entity { id name path } } ... on MenuTargetTag_Out { entity { id name slug } } ... on MenuTargetUrl_Out { url } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment MenuOutFragment on Menu_Out { name id position target { type data { __typename ...MenuTargetDataFragment } } publication { datePublished dateUpdated published } platformVisibility { app } icon { icons { light { __typename ...ImageComponentFragment } } } }"
  }
}
