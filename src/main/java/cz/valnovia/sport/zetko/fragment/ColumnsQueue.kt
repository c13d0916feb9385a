/*
 * Models a columns block as an optional layout string and nested nullable lists of column
 * contents, each wrapping ColumData.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ColumnsQueue(
    val columnsLayout: String?,
    val columns: List<Column?>?
) : Fragment.Data {

  data class Column(
      val content: List<Content?>?
  )

  data class Content(
      val data: Data?
  )

  data class Data(
      val __typename: String,
      val columData: ColumData
  )
}
