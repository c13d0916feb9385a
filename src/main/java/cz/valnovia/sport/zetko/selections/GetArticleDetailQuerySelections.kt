/*
 * Describes, as a tree of Apollo compiled selections, which fields the article detail query reads.
 * The tree has one root field that takes the articleId variable and a results list of published
 * articles. For each article it reads scalars plus nested objects whose fields come from shared
 * fragment selections. Apollo's runtime walks this tree from __root downward. Every nested object
 * level pairs a required __typename with a fragment, so a fragment's fields are used only when the
 * returned typename is one of its possible types.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.ArticleDetailComponentsSelections
import cz.valnovia.sport.zetko.fragment.selections.AuthorsFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.ImageComponentFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.PerexComponentFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.PublicationFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.SectionFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.SourceFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.TagFragmentSelections
import cz.valnovia.sport.zetko.fragment.selections.TitleFragmentSelections
import cz.valnovia.sport.zetko.type.ArticlePublication_Out
import cz.valnovia.sport.zetko.type.ArticlePublished_Out
import cz.valnovia.sport.zetko.type.Author_Out
import cz.valnovia.sport.zetko.type.ContentComponentMetadata_Out
import cz.valnovia.sport.zetko.type.ContentComponentMetadata_Out_Data
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.Get_Article_Published_Id_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.PerexContent_Out
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Section_Out
import cz.valnovia.sport.zetko.type.Source_Out
import cz.valnovia.sport.zetko.type.Title_Out

/**
 * The private lists are declared leaf first because object properties initialize in textual order.
 * A list used by a parent before its own declaration would still be null when the parent list is
 * built.
 */
object GetArticleDetailQuerySelections {
  /**
   * Selections for each content block's polymorphic data. __typename is always read.
   * ArticleDetailComponentsSelections applies only when the typename is one of the 23 listed
   * names, for example Text_Out. Any other returned type yields just its __typename.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentComponentMetadata_Out_Data",
      possibleTypes = listOf(
        "AttachmentsComponent_Out",
        "BlueSky_Out",
        "ContentMultiLink_Out",
        "Ebu_Out",
        "ElectionComponent_Out",
        "EnetPulse_Out",
        "Facebook_Out",
        "Flourish_Out",
        "GalleryComponent_Out",
        "Instagram_Out",
        "Link_Out",
        "PanelComponent_Out",
        "Photo_Out",
        "QuoteComponent_Out",
        "SoundCloud_Out",
        "Spotify_Out",
        "TextStreamComponent_Out",
        "Text_Out",
        "Threads_Out",
        "TrendingArticles_Out",
        "Twitter_Out",
        "VideoComponent_Out",
        "YouTube_Out"
      )
    ).selections(ArticleDetailComponentsSelections.__root).build()
  )

  /**
   * Puts __data under the nullable data field of each content entry; content adds no fields of its
   * own.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ContentComponentMetadata_Out_Data.type
    ).selections(__data).build()
  )

  /**
   * Author fields for the authors list. __curators holds an identical but separate list, so
   * editing one leaves the other unchanged.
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

  private val __sources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Source_Out",
      possibleTypes = listOf("Source_Out")
    ).selections(SourceFragmentSelections.__root).build()
  )

  /**
   * mainSection and sections both resolve through SectionFragmentSelections, so a field added
   * there appears under both.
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
   * This and the other single-type lists follow one pattern: __typename plus a fragment whose
   * typeCondition and only possible type are the field's own type.
   */
  private val __perex: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PerexContent_Out",
      possibleTypes = listOf("PerexContent_Out")
    ).selections(PerexComponentFragmentSelections.__root).build()
  )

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

  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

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

  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(TagFragmentSelections.__root).build()
  )

  /**
   * Fields read for each published article. Nullability follows the wrappers: id and dateUpdated
   * are nullable Int, and slug is a required String. mainSection, perex, previewImage and
   * publication are required objects. list() alone, as on content, allows both a null list and
   * null items. sections uses notNull().list(), meaning [Section_Out!], so the list may be null
   * but none of its items may be. title is the only single object here that may be null.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = ContentComponentMetadata_Out.type.list()
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "authors",
      type = Author_Out.type.list()
    ).selections(__authors).build(),
    CompiledField.Builder(
      name = "curators",
      type = Author_Out.type.list()
    ).selections(__curators).build(),
    CompiledField.Builder(
      name = "sources",
      type = Source_Out.type.list()
    ).selections(__sources).build(),
    CompiledField.Builder(
      name = "dateUpdated",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mainSection",
      type = Section_Out.type.notNull()
    ).selections(__mainSection).build(),
    CompiledField.Builder(
      name = "perex",
      type = PerexContent_Out.type.notNull()
    ).selections(__perex).build(),
    CompiledField.Builder(
      name = "previewImage",
      type = Image_Out.type.notNull()
    ).selections(__previewImage).build(),
    CompiledField.Builder(
      name = "publication",
      type = ArticlePublication_Out.type.notNull()
    ).selections(__publication).build(),
    CompiledField.Builder(
      name = "sections",
      type = Section_Out.type.notNull().list()
    ).selections(__sections).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = Title_Out.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "tags",
      type = ExternalTag_Out.type.list()
    ).selections(__tags).build()
  )

  /**
   * results is [ArticlePublished_Out!]: the list may be absent, but each entry present is read
   * through __results.
   */
  private val __get_content_article_published_id: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = ArticlePublished_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * Sole public entry point. The root field is required and takes one argument,
   * Query.__get_content_article_published_id_id. Its value is read from the operation variable
   * articleId when the query runs, so this string must match the variable name the operation
   * declares.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_article_published_id",
      type = Get_Article_Published_Id_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__get_content_article_published_id_id)
        .value(CompiledVariable("articleId")).build()
    )).selections(__get_content_article_published_id).build()
  )
}
