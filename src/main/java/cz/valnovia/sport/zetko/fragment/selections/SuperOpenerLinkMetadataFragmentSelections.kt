/*
 * Describes the payload of a super-opener link, which can be one of four object types: an article
 * link, a section link, a tag link or a URL link. __root always asks for __typename and then holds
 * one inline fragment per type, each with a single possible type, so at most one fragment
 * contributes fields. Article, section and tag links each nest one object that is again matched by
 * __typename and filled from ArticleFragmentSelections, SectionFragmentSelections or
 * TagFragmentSelections. The URL link carries only an href string.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Section_Out

object SuperOpenerLinkMetadataFragmentSelections {
  private val __article: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out",
      possibleTypes = listOf("Article_Out")
    ).selections(
      selections = ArticleFragmentSelections.__root
    ).build()
  )

  /**
   * These fields apply only when __typename is SuperOpenerArticleLink_Out. The article inside may
   * be null, since its type is not marked notNull.
   */
  private val __onSuperOpenerArticleLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "article",
      type = Article_Out.type
    ).selections(__article).build()
  )

  private val __section: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(
      selections = SectionFragmentSelections.__root
    ).build()
  )

  private val __onSuperOpenerSectionLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "section",
      type = Section_Out.type
    ).selections(__section).build()
  )

  private val __tag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(
      selections = TagFragmentSelections.__root
    ).build()
  )

  private val __onSuperOpenerTagLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tag",
      type = ExternalTag_Out.type
    ).selections(__tag).build()
  )

  /**
   * A URL link has no nested object, so its branch reads just the optional href.
   */
  private val __onSuperOpenerUrlLink_Out: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "href",
      type = GraphQLString.type
    ).build()
  )

  /**
   * As a worked case, an object reporting SuperOpenerTagLink_Out skips the article, section and
   * URL branches and yields __typename plus tag with __typename, name, id and tagSlug. A type name
   * outside these four yields only __typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SuperOpenerArticleLink_Out",
      possibleTypes = listOf("SuperOpenerArticleLink_Out")
    ).selections(
      selections = __onSuperOpenerArticleLink_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SuperOpenerSectionLink_Out",
      possibleTypes = listOf("SuperOpenerSectionLink_Out")
    ).selections(
      selections = __onSuperOpenerSectionLink_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SuperOpenerTagLink_Out",
      possibleTypes = listOf("SuperOpenerTagLink_Out")
    ).selections(
      selections = __onSuperOpenerTagLink_Out
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SuperOpenerUrlLink_Out",
      possibleTypes = listOf("SuperOpenerUrlLink_Out")
    ).selections(
      selections = __onSuperOpenerUrlLink_Out
    ).build()
  )
}
