/*
 * Describes one Apollo GraphQL query that fetches three lists of published articles in a single
 * request: one filtered by tag, one by section and one by author, each ordered by update date. The
 * data class holds the four optional variables. serializeVariables hands them to a separate
 * variables adapter, and adapter() supplies the response adapter that parses the reply into the
 * nested Data tree. The three numbered families of nested types mirror the three aliased
 * selections, which have the same shape but get separate types. Each nested object pairs its
 * __typename with a fragment object that holds the real fields.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.ArticlesOnDetailQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.ArticlesOnDetailQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.AuthorsFragment
import cz.valnovia.sport.zetko.fragment.ImageComponentFragment
import cz.valnovia.sport.zetko.fragment.PublicationFragment
import cz.valnovia.sport.zetko.fragment.SectionFragment
import cz.valnovia.sport.zetko.fragment.TitleFragment
import cz.valnovia.sport.zetko.selections.ArticlesOnDetailQuerySelections

/**
 * Every variable defaults to Optional.Absent, meaning the caller did not set it, which differs
 * from Optional.Present(null); per GraphQL rules an omitted orderDateUpdated takes the document's
 * default "desc".
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class ArticlesOnDetailQuery(
  val tagString: Optional<String?> = Optional.Absent,
  val sectionId: Optional<String?> = Optional.Absent,
  val orderDateUpdated: Optional<String?> = Optional.Absent,
  val authorId: Optional<String?> = Optional.Absent
) : Query<ArticlesOnDetailQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, which Apollo clients can send in place of the full document
   * text, so it must stay paired with OPERATION_DOCUMENT.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The full query text, including every fragment definition it spreads, since the server needs
   * them all in one document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // withDefaultValues is passed through unchanged, so the variables adapter alone decides
    // whether document defaults such as "desc" get written.
    ArticlesOnDetailQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = ArticlesOnDetailQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the root "data" field of the schema's Query type, which
   * Apollo uses when it walks the response, for example for its normalized cache.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", cz.valnovia.sport.zetko.type.Query.type)
      .selections(ArticlesOnDetailQuerySelections.__root)
      .build()

  /**
   * results is nullable, so a null list and an empty list are two different server answers.
   */
  data class ByTag(
    val results: List<Result>?
  )

  /**
   * In the schema, id, dateUpdated and title may be null, while slug, previewImage, publication
   * and mainSection are declared non-null.
   */
  data class Result(
    val id: Int?,
    val authors: List<Author?>?,
    val curators: List<Curator?>?,
    val dateUpdated: Int?,
    val previewImage: PreviewImage,
    val publication: Publication,
    val title: Title?,
    val slug: String,
    val mainSection: MainSection
  )

  /**
   * Authors and curators both select AuthorsFragment; the list and each element may be null.
   */
  data class Author(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class Curator(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class PreviewImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Publication(
    val __typename: String,
    val publicationFragment: PublicationFragment
  )

  data class Title(
    val __typename: String,
    val titleFragment: TitleFragment
  )

  data class MainSection(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  /**
   * Same shape as ByTag, filled from the bySection alias that filters by sections_id.
   */
  data class BySection(
    val results: List<Result1>?
  )

  /**
   * Field for field the same as Result, kept as a separate type because it comes from a different
   * alias.
   */
  data class Result1(
    val id: Int?,
    val authors: List<Author1?>?,
    val curators: List<Curator1?>?,
    val dateUpdated: Int?,
    val previewImage: PreviewImage1,
    val publication: Publication1,
    val title: Title1?,
    val slug: String,
    val mainSection: MainSection1
  )

  data class Author1(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class Curator1(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class PreviewImage1(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Publication1(
    val __typename: String,
    val publicationFragment: PublicationFragment
  )

  data class Title1(
    val __typename: String,
    val titleFragment: TitleFragment
  )

  data class MainSection1(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  /**
   * Filled from the byAuthor alias, which filters by authors_reference_id.
   */
  data class ByAuthor(
    val results: List<Result2>?
  )

  data class Result2(
    val id: Int?,
    val authors: List<Author2?>?,
    val curators: List<Curator2?>?,
    val dateUpdated: Int?,
    val previewImage: PreviewImage2,
    val publication: Publication2,
    val title: Title2?,
    val slug: String,
    val mainSection: MainSection2
  )

  data class Author2(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class Curator2(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class PreviewImage2(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Publication2(
    val __typename: String,
    val publicationFragment: PublicationFragment
  )

  data class Title2(
    val __typename: String,
    val titleFragment: TitleFragment
  )

  data class MainSection2(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  /**
   * All three aliases are non-null here, while the results lists inside them may still be null.
   */
  data class Data(
    val byTag: ByTag,
    val bySection: BySection,
    val byAuthor: ByAuthor
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "c13b9214d0c5a3f1d9d8b0ed9c14437db54cb0a426012af62393641af2d5536d"

    /**
     * Must equal the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "ArticlesOnDetail"

    /**
     * The three aliases query the same field get_content_article_published and differ only in the
     * filter argument; the dollar signs are escaped so Kotlin does not interpolate them, and
     * CropsFragment, SourceFragment and ArticleTitlePrefixFragment are reached only through other
     * fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ArticlesOnDetail(\$tagString: String, \$sectionId: String, \$orderDateUpdated: String = \"desc\" , \$authorId: String) { byTag: get_content_article_published(tags_reference_id: \$tagString, order_dateUpdated_: \$orderDateUpdated) { results { id authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated previewImage { __typename ...ImageComponentFragment } publication { __typename ...PublicationFragment } title { __typename ...TitleFragment } slug mainSection { __typename ...SectionFragment } } } bySection: get_content_article_published(sections_id: \$sectionId, order_dateUpdated_: \$orderDateUpdated) { results { id authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated previewImage { __typename ...ImageComponentFragment } publication { __typename ...PublicationFragment } title { __typename ...TitleFragment } slug mainSection { __typename ...SectionFragment } } } byAuthor: get_content_article_published(authors_reference_id: \$authorId, order_dateUpdated_: \$orderDateUpdated) { results { id authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated previewImage { __typename ...ImageComponentFragment } publication { __typename ...PublicationFragment } title { __typename ...TitleFragment } slug mainSection { __typename ...SectionFragment } } } }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }"
  }
}
