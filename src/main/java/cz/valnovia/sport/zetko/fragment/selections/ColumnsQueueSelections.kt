/*
 * Describes the columns layout tree for Apollo, starting with a nullable columnsLayout string.
 * Below it come columns, then each column's content list, then each entry's data, and finally that
 * data's type-dependent fields. The private lists are built bottom-up and each nests the one
 * declared above it, because Kotlin initializes object properties in declaration order; moving
 * __root above __columns would make it read a value that is not yet set.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Columns_Columns_Out
import cz.valnovia.sport.zetko.type.Content_Columns_Columns_Out
import cz.valnovia.sport.zetko.type.Content_Columns_Columns_Out_Data
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ColumnsQueueSelections {
  /**
   * The outer fragment admits ten output types, but ColumDataSelections.__root branches on only
   * seven of them, so a DividerComponent_Out, WeatherComponent_Out or ElectionQueueComponent_Out
   * entry yields only its __typename.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Content_Columns_Columns_Out_Data",
      possibleTypes = listOf("ArticleList_Out", "ArticleStrip_Out", "DividerComponent_Out",
          "ElectionQueueComponent_Out", "Heading_Out", "MultiLink_Out", "NestedContentComponent_Out",
          "SimpleOpener_Out", "SubSectionList_Out", "WeatherComponent_Out")
    )
    .selections(ColumDataSelections.__root)
    .build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = Content_Columns_Columns_Out_Data.type
    )
    .selections(__data)
    .build()
  )

  private val __columns: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = Content_Columns_Columns_Out.type.list()
    )
    .selections(__content)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "columnsLayout",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "columns",
      type = Columns_Columns_Out.type.list()
    )
    .selections(__columns)
    .build()
  )
}
