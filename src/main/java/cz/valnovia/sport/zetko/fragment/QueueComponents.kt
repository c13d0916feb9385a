/*
 * Holds one Apollo GraphQL fragment result as a read-only value: a type name string plus fifteen
 * nullable fields, one per queue variant.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

/**
 * As a data class, equality and hashCode use all sixteen properties, so two results match only if
 * the type name and every queue field are equal.
 */
data class QueueComponents(
  val __typename: String,
  val simpleOpenerQueue: SimpleOpenerQueue?,
  val wideOpenerQueue: WideOpenerQueue?,
  val headingQueue: HeadingQueue?,
  val columnsQueue: ColumnsQueue?,
  val articleListQueue: ArticleListQueue?,
  val articleFeedQueue: ArticleFeedQueue?,
  val articleStripQueue: ArticleStripQueue?,
  val recommendationToWatchListQueue: RecommendationToWatchListQueue?,
  val openerQueue: OpenerQueue?,
  val multiLinkQueue: MultiLinkQueue?,
  val nestedContentQueue: NestedContentQueue?,
  val subSectionListQueue: SubSectionListQueue?,
  val superOpenerQueue: SuperOpenerQueue?,
  val weatherComponentQueue: WeatherComponentQueue?,
  val programStripQueue: ProgramStripQueue?
) : Fragment.Data
