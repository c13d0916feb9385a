/*
 * Lists the fields the Apollo runtime reads for one item of column content. It reads the non-null
 * __typename first, then checks seven type-conditioned fragments, one per concrete output type,
 * and each fragment delegates to that type's own selections object. The runtime compares
 * __typename against each fragment's possibleTypes, so exactly one branch applies to a matching
 * item, and any other typename keeps only __typename.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString

internal object ColumDataSelections {
  /**
   * Each possibleTypes list holds just its own typeCondition, so the branches never overlap. For
   * example, an item typed Heading_Out gets __typename plus HeadingQueueSelections.__root and
   * nothing from the other six.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SimpleOpener_Out",
      possibleTypes = listOf("SimpleOpener_Out")
    )
    .selections(SimpleOpenerQueueSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Heading_Out",
      possibleTypes = listOf("Heading_Out")
    )
    .selections(HeadingQueueSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleList_Out",
      possibleTypes = listOf("ArticleList_Out")
    )
    .selections(ArticleListQueueSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleStrip_Out",
      possibleTypes = listOf("ArticleStrip_Out")
    )
    .selections(ArticleStripQueueSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "MultiLink_Out",
      possibleTypes = listOf("MultiLink_Out")
    )
    .selections(MultiLinkQueueSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NestedContentComponent_Out",
      possibleTypes = listOf("NestedContentComponent_Out")
    )
    .selections(NestedContentQueueSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SubSectionList_Out",
      possibleTypes = listOf("SubSectionList_Out")
    )
    .selections(SubSectionListQueueSelections.__root)
    .build()
  )
}
