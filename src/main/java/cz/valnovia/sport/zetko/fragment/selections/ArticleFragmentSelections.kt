/*
 * Builds, as immutable Apollo compiled selections, the field tree of an article fragment: scalar
 * fields plus seven object fields. Each object field selects __typename and then spreads a named
 * fragment whose field list comes from another selections object's __root. The private lists are
 * the nested selections, and __root stitches them into the article's top level so the Apollo
 * runtime can walk one tree when it reads or writes this fragment's data. Initializers run top to
 * bottom when the object is first touched, so every nested list is declared before __root reads
 * it.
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

/**
 * Its lists are built once, on first access, and reused by every caller.
 */
object ArticleFragmentSelections {
  /**
   * Nested selection for title: __typename is requested first so the runtime can compare it with
   * possibleTypes, and the Title_Out fragment's fields apply only when the returned typename is
   * Title_Out.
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

  /**
   * Used for each element of the authors list; an element whose __typename is not Author_Out gets
   * only __typename selected.
   */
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
   * Same shape as __authors and the same AuthorsFragmentSelections fields, kept as a separate list
   * for the curators field.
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
   * Top-level fields of the article. Types without notNull() are nullable, so id, title,
   * dateUpdated and redirectUrl may be null, and list() leaves both authors and curators and their
   * elements nullable. Slug, publication, previewImage, perex and mainSection are declared
   * non-null, so a response with "slug": null does not match the declared types. Only object-typed
   * fields carry selections; scalars are leaves.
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
