/*
 * Describes the response of one query that fetches three article lists in a single request. All
 * three use the same root field, get_content_article_published, each under its own alias: byTag,
 * bySection and byAuthor. Each alias has its own copy of the selection tree: the unsuffixed lists
 * belong to byTag, suffix 1 to bySection and suffix 2 to byAuthor. Every copy selects the same
 * article fields, and nested objects are read through a __typename field plus a type-matched
 * fragment. The lists are initialized in declaration order, so each one is declared after the
 * lists it nests.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.AuthorsFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.ImageComponentFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.PublicationFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.SectionFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.TitleFragmentSelections
import cz.valnovia.sport.zetko.type.ArticlePublication_Out
import cz.valnovia.sport.zetko.type.ArticlePublished_Out
import cz.valnovia.sport.zetko.type.Author_Out
import cz.valnovia.sport.zetko.type.Get_Article_Published_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.Title_Out

object ArticlesOnDetailQuerySelections {
  /**
   * Each author entry is matched on __typename against Author_Out before AuthorsFragmentSelections
   * supplies its fields.
   */
  private val __authors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(AuthorsFragmentSelections.__root).build()
  )

  /**
   * Curators reuse the authors fragment, so entries in both lists decode to the same shape.
   */
  private val __curators: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(AuthorsFragmentSelections.__root).build()
  )

  /**
   * The preview image's fields come from ImageComponentFragmentSelections, applied only when
   * __typename is Image_Out.
   */
  private val __previewImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  /**
   * Publication data is read through PublicationFragmentSelections for entries typed
   * ArticlePublication_Out.
   */
  private val __publication: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticlePublication_Out",
      possibleTypes = listOf("ArticlePublication_Out")
    ).selections(PublicationFragmentSelections.__root).build()
  )

  /**
   * Title fields come from TitleFragmentSelections under the Title_Out type condition.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Title_Out",
      possibleTypes = listOf("Title_Out")
    ).selections(TitleFragmentSelections.__root).build()
  )

  /**
   * The main section is resolved through SectionFragmentSelections when __typename is Section_Out.
   */
  private val __mainSection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  /**
   * Per-article fields for byTag. id and dateUpdated are nullable Ints. authors and curators are
   * nullable lists whose entries may also be null, since list() is applied without notNull on the
   * item. previewImage, publication, slug and mainSection are declared non-null, while title may
   * be null.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "authors",
      type = Author_Out.type.list()
    ).selections(__authors).build(),
    CompiledField.Builder(
      name = "curators",
      type = Author_Out.type.list()
    ).selections(__curators).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type.notNull()
    ).selections(__previewImage).build(),
    CompiledField.Builder(
      name = "publication",
      type = ArticlePublication_Out.type.notNull()
    ).selections(__publication).build(),
    CompiledField.Builder(
      name = "title",
      type = Title_Out.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mainSection",
      type = Section_Out.type.notNull()
    ).selections(__mainSection).build()
  )

  /**
   * Only results is selected here, with no metadata or totalCount. A nullable list of non-null
   * ArticlePublished_Out entries is expected.
   */
  private val __get_content_article_published: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = ArticlePublished_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * This starts the second copy of the tree, used by the bySection alias. It matches the byTag
   * copy entry for entry, so a field added to one copy has to be added to all three for the lists
   * to keep the same shape.
   */
  private val __authors1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(AuthorsFragmentSelections.__root).build()
  )

  /**
   * Like __authors1, curators in the bySection copy are read through the authors fragment.
   */
  private val __curators1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(AuthorsFragmentSelections.__root).build()
  )

  /**
   * Preview image for the bySection copy, matched on Image_Out.
   */
  private val __previewImage1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  /**
   * Publication for the bySection copy, matched on ArticlePublication_Out.
   */
  private val __publication1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticlePublication_Out",
      possibleTypes = listOf("ArticlePublication_Out")
    ).selections(PublicationFragmentSelections.__root).build()
  )

  /**
   * Title for the bySection copy, matched on Title_Out.
   */
  private val __title1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Title_Out",
      possibleTypes = listOf("Title_Out")
    ).selections(TitleFragmentSelections.__root).build()
  )

  /**
   * Main section for the bySection copy, matched on Section_Out.
   */
  private val __mainSection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  /**
   * This is the article field list for bySection, with the same fields and nullability as
   * __results. It differs only in pointing at the suffix-1 sub-lists.
   */
  private val __results1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "authors",
      type = Author_Out.type.list()
    ).selections(__authors1).build(),
    CompiledField.Builder(
      name = "curators",
      type = Author_Out.type.list()
    ).selections(__curators1).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type.notNull()
    ).selections(__previewImage1).build(),
    CompiledField.Builder(
      name = "publication",
      type = ArticlePublication_Out.type.notNull()
    ).selections(__publication1).build(),
    CompiledField.Builder(
      name = "title",
      type = Title_Out.type
    ).selections(__title1).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mainSection",
      type = Section_Out.type.notNull()
    ).selections(__mainSection1).build()
  )

  /**
   * This results selection is wrapped by the bySection alias in __root.
   */
  private val __get_content_article_published1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = ArticlePublished_Out.type.notNull().list()
    ).selections(__results1).build()
  )

  /**
   * This starts the third copy of the tree, used by the byAuthor alias, again identical in shape
   * to the other two.
   */
  private val __authors2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(AuthorsFragmentSelections.__root).build()
  )

  /**
   * Curators for the byAuthor copy, read through the authors fragment.
   */
  private val __curators2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Author_Out",
      possibleTypes = listOf("Author_Out")
    ).selections(AuthorsFragmentSelections.__root).build()
  )

  /**
   * Preview image for the byAuthor copy, matched on Image_Out.
   */
  private val __previewImage2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(ImageComponentFragmentSelections.__root).build()
  )

  /**
   * Publication for the byAuthor copy, matched on ArticlePublication_Out.
   */
  private val __publication2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticlePublication_Out",
      possibleTypes = listOf("ArticlePublication_Out")
    ).selections(PublicationFragmentSelections.__root).build()
  )

  /**
   * Title for the byAuthor copy, matched on Title_Out.
   */
  private val __title2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Title_Out",
      possibleTypes = listOf("Title_Out")
    ).selections(TitleFragmentSelections.__root).build()
  )

  /**
   * Main section for the byAuthor copy, matched on Section_Out.
   */
  private val __mainSection2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  /**
   * This is the article field list for byAuthor and points at the suffix-2 sub-lists.
   */
  private val __results2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "authors",
      type = Author_Out.type.list()
    ).selections(__authors2).build(),
    CompiledField.Builder(
      name = "curators",
      type = Author_Out.type.list()
    ).selections(__curators2).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type.notNull()
    ).selections(__previewImage2).build(),
    CompiledField.Builder(
      name = "publication",
      type = ArticlePublication_Out.type.notNull()
    ).selections(__publication2).build(),
    CompiledField.Builder(
      name = "title",
      type = Title_Out.type
    ).selections(__title2).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mainSection",
      type = Section_Out.type.notNull()
    ).selections(__mainSection2).build()
  )

  /**
   * This results selection is wrapped by the byAuthor alias in __root.
   */
  private val __get_content_article_published2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = ArticlePublished_Out.type.notNull().list()
    ).selections(__results2).build()
  )

  /**
   * The three entries share one field name, so the aliases keep their results apart in the
   * response. All three take orderDateUpdated. byTag fills tags_reference_id from the variable
   * "tagString", bySection fills sections_id from "sectionId", and byAuthor fills
   * authors_reference_id from "authorId". No page or pageSize argument is bound for any of them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_article_published",
      type = Get_Article_Published_Response.type.notNull()
    ).alias("byTag").arguments(listOf(
      CompiledArgument.Builder(Query.__get_content_article_published_order_dateUpdated_)
        .value(CompiledVariable("orderDateUpdated")).build(),
      CompiledArgument.Builder(Query.__get_content_article_published_tags_reference_id)
        .value(CompiledVariable("tagString")).build()
    )).selections(__get_content_article_published).build(),
    CompiledField.Builder(
      name = "get_content_article_published",
      type = Get_Article_Published_Response.type.notNull()
    ).alias("bySection").arguments(listOf(
      CompiledArgument.Builder(Query.__get_content_article_published_order_dateUpdated_)
        .value(CompiledVariable("orderDateUpdated")).build(),
      CompiledArgument.Builder(Query.__get_content_article_published_sections_id)
        .value(CompiledVariable("sectionId")).build()
    )).selections(__get_content_article_published1).build(),
    CompiledField.Builder(
      name = "get_content_article_published",
      type = Get_Article_Published_Response.type.notNull()
    ).alias("byAuthor").arguments(listOf(
      CompiledArgument.Builder(Query.__get_content_article_published_authors_reference_id)
        .value(CompiledVariable("authorId")).build(),
      CompiledArgument.Builder(Query.__get_content_article_published_order_dateUpdated_)
        .value(CompiledVariable("orderDateUpdated")).build()
    )).selections(__get_content_article_published2).build()
  )
}
