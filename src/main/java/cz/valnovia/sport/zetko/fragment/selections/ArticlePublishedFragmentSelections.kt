/*
 * Builds the compiled selection tree for a published-article fragment; its fields, their
 * nullability and the fragments each object field spreads match ArticleFragmentSelections field
 * for field. Each object-valued field first selects __typename and then a named fragment whose
 * possibleTypes holds that single type. That fragment reuses the __root list of the matching
 * selections object, so a change in, say, AuthorsFragmentSelections reaches authors and curators
 * here too. The nested private lists sit above __root because object initializers run in
 * declaration order and __root reads them while it is built.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ArticlePublication_Out
import cz.valnovia.sport.zetko.type.Author_Out
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.PerexContent_Out
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.Title_Out

object ArticlePublishedFragmentSelections {
  /**
   * Applies TitleFragmentSelections fields to title only when its __typename is exactly Title_Out;
   * otherwise just the typename is selected.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Title_Out",
      possibleTypes = listOf("Title_Out")
    ).selections(
      selections = TitleFragmentSelections.__root
    ).build()
  )

  private val __authors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(
      selections = AuthorsFragmentSelections.__root
    ).build()
  )

  /**
   * Same content as __authors; both point at AuthorsFragmentSelections.__root rather than at each
   * other.
   */
  private val __curators: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(
      selections = AuthorsFragmentSelections.__root
    ).build()
  )

  /**
   * Publication is non-null in __root, so this nested tree is expected in every valid response.
   */
  private val __publication: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticlePublication_Out",
      possibleTypes = listOf("ArticlePublication_Out")
    ).selections(
      selections = PublicationFragmentSelections.__root
    ).build()
  )

  /**
   * PreviewImage reuses ImageComponentFragmentSelections for its Image_Out fields.
   */
  private val __previewImage: List<CompiledSelection> = listOf(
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

  private val __perex: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PerexContent_Out",
      possibleTypes = listOf("PerexContent_Out")
    ).selections(
      selections = PerexComponentFragmentSelections.__root
    ).build()
  )

  /**
   * MainSection spreads SectionFragmentSelections, the same list the article strip uses for its
   * section entity.
   */
  private val __mainSection: List<CompiledSelection> = listOf(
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

  /**
   * Entries follow the same order as in ArticleFragmentSelections. Worked case: an article
   * returned with id null and authors [null, {...}] fits the declared types, since id is a plain
   * GraphQLInt and list() keeps elements nullable. A null perex or mainSection would not fit, as
   * both use notNull().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = Title_Out.type
    ).selections(
      selections = __title
    ).build(),
    CompiledField.Builder(
      name = "authors",
      type = Author_Out.type.list()
    ).selections(
      selections = __authors
    ).build(),
    CompiledField.Builder(
      name = "curators",
      type = Author_Out.type.list()
    ).selections(
      selections = __curators
    ).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "publication",
      type = ArticlePublication_Out.type.notNull()
    ).selections(
      selections = __publication
    ).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type.notNull()
    ).selections(
      selections = __previewImage
    ).build(),
    CompiledField.Builder(
      name = "redirectUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "perex",
      type = PerexContent_Out.type.notNull()
    ).selections(
      selections = __perex
    ).build(),
    CompiledField.Builder(
      name = "mainSection",
      type = Section_Out.type.notNull()
    ).selections(
      selections = __mainSection
    ).build()
  )
}
