/*
 * Converts the JSON response of the article detail query to and from its Kotlin model, with one
 * Adapter object for each nested selection. Reading starts at Data, which reads the single root
 * field and hands its value to Get_content_article_published_id, which reads a list of Result
 * objects. Result passes each of its fields to a scalar adapter or to one of the wrapper objects
 * that follow it. Each wrapper reads only __typename, rewinds the reader and lets a fragment
 * adapter read the same JSON object again, so it relies on being called through obj(true). Writing
 * follows the same path: each toJson emits names and values in a fixed order, and the wrappers let
 * the fragment adapter add its fields to the object that already holds __typename.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetArticleDetailQuery
import cz.valnovia.sport.zetko.fragment.ArticleDetailComponents
import cz.valnovia.sport.zetko.fragment.ArticleDetailComponentsImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.AuthorsFragment
import cz.valnovia.sport.zetko.fragment.AuthorsFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.ImageComponentFragment
import cz.valnovia.sport.zetko.fragment.ImageComponentFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.PerexComponentFragment
import cz.valnovia.sport.zetko.fragment.PerexComponentFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.PublicationFragment
import cz.valnovia.sport.zetko.fragment.PublicationFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.SectionFragment
import cz.valnovia.sport.zetko.fragment.SectionFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.SourceFragment
import cz.valnovia.sport.zetko.fragment.SourceFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.TagFragment
import cz.valnovia.sport.zetko.fragment.TagFragmentImpl_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.TitleFragment
import cz.valnovia.sport.zetko.fragment.TitleFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GetArticleDetailQuery_ResponseAdapter {
  /**
   * Root adapter. fromJson calls selectName at once without opening an object, so the reader must
   * already be positioned inside the root JSON object.
   */
  object Data : Adapter<GetArticleDetailQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so each
     * numbered when branch below must match that position.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "get_content_article_published_id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Data {
      var get_content_article_published_id: GetArticleDetailQuery.Get_content_article_published_id? =
          null

      // selectName gives the index of the next key found in RESPONSE_NAMES. Any other result ends
      // the loop, so keys can arrive in any order.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter open and close the JSON object around its own field
          // loop.
          0 -> get_content_article_published_id =
              Get_content_article_published_id.obj().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      // The root field is required: if its key never appeared, the local is still null and
      // missingField throws instead of returning a partial Data.
      return GetArticleDetailQuery.Data(
        get_content_article_published_id = get_content_article_published_id
            ?: missingField(reader, "get_content_article_published_id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Data
    ) {
      // Only the name and value are written here; as with reading, the surrounding object is
      // opened and closed outside this adapter.
      writer.name("get_content_article_published_id")
      Get_content_article_published_id.obj().toJson(writer, customScalarAdapters,
          value.get_content_article_published_id)
    }
  }

  /**
   * Adapter for the object under the root field. Its one field, results, ends up null in the model
   * whether the key is absent or null, because no missingField check follows the loop.
   */
  public object Get_content_article_published_id :
      Adapter<GetArticleDetailQuery.Get_content_article_published_id> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "results"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Get_content_article_published_id {
      var results: List<GetArticleDetailQuery.Result>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the wrappers from the outside in: nullable() accepts a JSON null in place of the
          // array, list() reads each element, and obj() reads each element as an object. Elements
          // may not be null here, unlike five of the six lists in Result.
          0 -> results =
              Result.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return GetArticleDetailQuery.Get_content_article_published_id(
        results = results
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Get_content_article_published_id
    ) {
      // The key is written even when results is null, and its value is then written as JSON null.
      writer.name("results")
      Result.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.results)
    }
  }

  /**
   * Adapter for one article. It gathers fourteen fields into locals and builds the model only
   * after the loop ends, so the order of keys in the JSON does not matter.
   */
  public object Result : Adapter<GetArticleDetailQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "content",
      "authors",
      "curators",
      "sources",
      "dateUpdated",
      "mainSection",
      "perex",
      "previewImage",
      "publication",
      "sections",
      "slug",
      "title",
      "tags"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Result {
      // Every local starts as null so that an absent key can be detected after the loop. For
      // mainSection, perex, previewImage, publication and slug, that null becomes a missingField
      // error; the other nine fields stay null.
      var id: Int? = null
      var content: List<GetArticleDetailQuery.Content?>? = null
      var authors: List<GetArticleDetailQuery.Author?>? = null
      var curators: List<GetArticleDetailQuery.Curator?>? = null
      var sources: List<GetArticleDetailQuery.Source?>? = null
      var dateUpdated: Int? = null
      var mainSection: GetArticleDetailQuery.MainSection? = null
      var perex: GetArticleDetailQuery.Perex? = null
      var previewImage: GetArticleDetailQuery.PreviewImage? = null
      var publication: GetArticleDetailQuery.Publication? = null
      var sections: List<GetArticleDetailQuery.Section>? = null
      var slug: String? = null
      var title: GetArticleDetailQuery.Title? = null
      var tags: List<GetArticleDetailQuery.Tag?>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Content elements use plain obj(), while the Data1 adapter inside each element uses
          // obj(true) to do its own buffering.
          1 -> content =
              Content.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers each author object so the Author adapter can rewind it and hand it
          // to the fragment adapter. Curators, sources and tags use the same chain of wrappers.
          2 -> authors =
              Author.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> curators =
              Curator.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> sources =
              Source.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // id and dateUpdated go through NullableIntAdapter, so a JSON null or an absent key
          // leaves them null without error.
          5 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // mainSection, perex, previewImage and publication have no nullable() wrapper, so they
          // are read as required objects, and an absent key trips missingField below.
          6 -> mainSection = MainSection.obj(true).fromJson(reader, customScalarAdapters)
          7 -> perex = Perex.obj(true).fromJson(reader, customScalarAdapters)
          8 -> previewImage = PreviewImage.obj(true).fromJson(reader,
              customScalarAdapters)
          9 -> publication = Publication.obj(true).fromJson(reader, customScalarAdapters)
          // sections allows a null list but not null elements, so list() sits directly on the
          // object adapter. In the other lists it sits on a nullable() element adapter.
          10 -> sections =
              Section.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // slug uses the non-null StringAdapter and is checked with missingField below.
          11 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          // title is the only single object in Result wrapped with nullable(), so an article
          // without a title still parses.
          12 -> title =
              Title.obj(true).nullable().fromJson(reader, customScalarAdapters)
          13 -> tags =
              Tag.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      // Example: for an object that has a slug but no perex key, perex stays null and missingField
      // throws, so no Result is built. An object lacking only the tags key is built with tags =
      // null.
      return GetArticleDetailQuery.Result(
        id = id,
        content = content,
        authors = authors,
        curators = curators,
        sources = sources,
        dateUpdated = dateUpdated,
        mainSection = mainSection ?: missingField(reader, "mainSection"),
        perex = perex ?: missingField(reader, "perex"),
        previewImage = previewImage ?: missingField(reader, "previewImage"),
        publication = publication ?: missingField(reader, "publication"),
        sections = sections,
        slug = slug ?: missingField(reader, "slug"),
        title = title,
        tags = tags
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, and each one uses the same wrapper
     * chain as fromJson, so the output has the shape fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Result
    ) {
      writer.name("id")
      // Null values are written as JSON null rather than skipped; every one of the fourteen keys
      // is always emitted.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("content")
      Content.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.content)
      writer.name("authors")
      Author.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.authors)
      writer.name("curators")
      Curator.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.curators)
      writer.name("sources")
      Source.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.sources)
      writer.name("dateUpdated")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
      writer.name("mainSection")
      // The required objects are written without nullable(), which matches their non-null model
      // properties.
      MainSection.obj(true).toJson(writer, customScalarAdapters, value.mainSection)
      writer.name("perex")
      Perex.obj(true).toJson(writer, customScalarAdapters, value.perex)
      writer.name("previewImage")
      PreviewImage.obj(true).toJson(writer, customScalarAdapters, value.previewImage)
      writer.name("publication")
      Publication.obj(true).toJson(writer, customScalarAdapters, value.publication)
      writer.name("sections")
      Section.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.sections)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      Title.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.title)
      writer.name("tags")
      Tag.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.tags)
    }
  }

  /**
   * Adapter for each element of content. Its only field, data, may be null or absent, and in
   * either case Content is built with data = null.
   */
  public object Content : Adapter<GetArticleDetailQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Content {
      var data: GetArticleDetailQuery.Data1? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Data1 needs obj(true) because its fromJson rewinds the reader after reading
          // __typename.
          0 -> data = Data1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return GetArticleDetailQuery.Content(
        data = data
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Content
    ) {
      writer.name("data")
      Data1.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.data)
    }
  }

  /**
   * Two-pass reader: the first pass takes __typename from the current object, and the second reads
   * the same object through the ArticleDetailComponents fragment adapter.
   */
  public object Data1 : Adapter<GetArticleDetailQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Data1 {
      var __typename: String? = null

      var existing: ArticleDetailComponents? = null
      // The first pass matches only __typename. Other keys do not match here and are read in the
      // second pass.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // rewind() returns to the start of the buffered object. This relies on the caller having
      // wrapped this adapter with obj(true); without that buffering the keys could not be read a
      // second time.
      reader.rewind()
      // The fragment is parsed before __typename is checked, so an error inside the fragment is
      // raised before a missing __typename would be.
      existing =
          ArticleDetailComponentsImpl_ResponseAdapter.ArticleDetailComponents.fromJson(reader,
          customScalarAdapters)
      // __typename is required; the parsed fragment is kept next to it in the model.
      return GetArticleDetailQuery.Data1(
          __typename = __typename ?: missingField(reader, "__typename"),
          articleDetailComponents = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Data1
    ) {
      // No object is opened here: the enclosing obj() wrapper opens it, and the fragment adapter
      // writes its fields into that same object after __typename, which gives one flat JSON
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ArticleDetailComponentsImpl_ResponseAdapter.ArticleDetailComponents.toJson(writer, customScalarAdapters,
      value.articleDetailComponents)

    }
  }

  /**
   * Author follows the same two-pass pattern as Data1, with the AuthorsFragment adapter as the
   * second reader.
   */
  public object Author : Adapter<GetArticleDetailQuery.Author> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Author {
      var __typename: String? = null

      var existing: AuthorsFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewinding needs the obj(true) buffering applied by Result for the authors list.
      reader.rewind()
      existing =
          AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader,
          customScalarAdapters)
      return GetArticleDetailQuery.Author(
          __typename = __typename ?: missingField(reader, "__typename"),
          authorsFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Author
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters,
              value.authorsFragment)

    }
  }

  /**
   * Curator reuses the AuthorsFragment adapter that Author uses, so the curators and authors lists
   * share one fragment shape but produce separate model types.
   */
  public object Curator : Adapter<GetArticleDetailQuery.Curator> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Curator {
      var __typename: String? = null

      var existing: AuthorsFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewind again: the fragment adapter needs the whole curator object, including the keys the
      // first pass skipped.
      reader.rewind()
      existing =
              AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.Curator(
              __typename = __typename ?: missingField(reader, "__typename"),
              authorsFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Curator
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters,
              value.authorsFragment)

    }
  }

  /**
   * Source applies the two-pass pattern to the elements of the sources list, with SourceFragment
   * as the second reader.
   */
  public object Source : Adapter<GetArticleDetailQuery.Source> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Source {
      var __typename: String? = null

      var existing: SourceFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      reader.rewind()
      existing =
              SourceFragmentImpl_ResponseAdapter.SourceFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.Source(
              __typename = __typename ?: missingField(reader, "__typename"),
              sourceFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Source
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SourceFragmentImpl_ResponseAdapter.SourceFragment.toJson(writer, customScalarAdapters,
              value.sourceFragment)

    }
  }

  /**
   * MainSection and Section both delegate to SectionFragment. MainSection is a single required
   * object, while Section fills the elements of the sections list.
   */
  public object MainSection : Adapter<GetArticleDetailQuery.MainSection> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.MainSection {
      var __typename: String? = null

      var existing: SectionFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Result reads mainSection with obj(true) and no nullable(), so the buffer is in place and
      // the object is always there when this rewind runs.
      reader.rewind()
      existing =
              SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.MainSection(
              __typename = __typename ?: missingField(reader, "__typename"),
              sectionFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.MainSection
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
              value.sectionFragment)

    }
  }

  /**
   * Perex reads a required single object and delegates its content to PerexComponentFragment.
   */
  public object Perex : Adapter<GetArticleDetailQuery.Perex> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Perex {
      var __typename: String? = null

      var existing: PerexComponentFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The fragment adapter reads the whole perex object from its start, after the rewind.
      reader.rewind()
      existing =
              PerexComponentFragmentImpl_ResponseAdapter.PerexComponentFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.Perex(
              __typename = __typename ?: missingField(reader, "__typename"),
              perexComponentFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Perex
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PerexComponentFragmentImpl_ResponseAdapter.PerexComponentFragment.toJson(writer, customScalarAdapters,
              value.perexComponentFragment)

    }
  }

  /**
   * PreviewImage reads a required single object and delegates to ImageComponentFragment after
   * reading __typename.
   */
  public object PreviewImage : Adapter<GetArticleDetailQuery.PreviewImage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.PreviewImage {
      var __typename: String? = null

      var existing: ImageComponentFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      reader.rewind()
      existing =
              ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.PreviewImage(
              __typename = __typename ?: missingField(reader, "__typename"),
              imageComponentFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.PreviewImage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters,
              value.imageComponentFragment)

    }
  }

  /**
   * Publication reads a required single object and delegates to PublicationFragment after reading
   * __typename.
   */
  public object Publication : Adapter<GetArticleDetailQuery.Publication> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Publication {
      var __typename: String? = null

      var existing: PublicationFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      reader.rewind()
      existing =
              PublicationFragmentImpl_ResponseAdapter.PublicationFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.Publication(
              __typename = __typename ?: missingField(reader, "__typename"),
              publicationFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Publication
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PublicationFragmentImpl_ResponseAdapter.PublicationFragment.toJson(writer, customScalarAdapters,
              value.publicationFragment)

    }
  }

  /**
   * Section parses one non-null element of the sections list; the list itself may be null.
   */
  public object Section : Adapter<GetArticleDetailQuery.Section> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Section {
      var __typename: String? = null

      var existing: SectionFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Each list element is buffered on its own, so this rewind returns only to the start of the
      // current section object.
      reader.rewind()
      existing =
              SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.Section(
              __typename = __typename ?: missingField(reader, "__typename"),
              sectionFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Section
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
              value.sectionFragment)

    }
  }

  /**
   * Title parses the one nullable single object of Result; when the JSON holds null, this adapter
   * is not reached and Result keeps title as null.
   */
  public object Title : Adapter<GetArticleDetailQuery.Title> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Title {
      var __typename: String? = null

      var existing: TitleFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      reader.rewind()
      existing =
              TitleFragmentImpl_ResponseAdapter.TitleFragment.fromJson(reader,
                      customScalarAdapters)
      return GetArticleDetailQuery.Title(
              __typename = __typename ?: missingField(reader, "__typename"),
              titleFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Title
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TitleFragmentImpl_ResponseAdapter.TitleFragment.toJson(writer, customScalarAdapters,
              value.titleFragment)

    }
  }

  /**
   * Tag parses each element of the tags list, and null elements are handled by the nullable()
   * wrapper in Result before this adapter is reached.
   */
  public object Tag : Adapter<GetArticleDetailQuery.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetArticleDetailQuery.Tag {
      var __typename: String? = null

      var existing: TagFragment? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewind so that TagFragment reads the tag object from its first key.
      reader.rewind()
      existing =
              TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader, customScalarAdapters)
      return GetArticleDetailQuery.Tag(
              __typename = __typename ?: missingField(reader, "__typename"),
              tagFragment = existing)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetArticleDetailQuery.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The tag fragment's fields are written into the object already holding __typename; the
      // enclosing obj() wrapper closes it.
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters,
              value.tagFragment)

    }
  }
}
