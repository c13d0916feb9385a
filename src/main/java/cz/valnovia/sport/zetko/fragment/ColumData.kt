/*
 * Holds one column item's GraphQL type name plus seven optional fragment views, each set only when
 * the type name matches that fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ColumData(
    val __typename: String,
    val simpleOpenerQueue: SimpleOpenerQueue?,
    val headingQueue: HeadingQueue?,
    val articleListQueue: ArticleListQueue?,
    val articleStripQueue: ArticleStripQueue?,
    val multiLinkQueue: MultiLinkQueue?,
    val nestedContentQueue: NestedContentQueue?,
    val subSectionListQueue: SubSectionListQueue?
) : Fragment.Data
