/*
 * Converts the GraphQL fragment ArticlePublishedFragment between JSON and its Kotlin model, in
 * both directions, through Apollo's JsonReader and JsonWriter. The outer ArticlePublishedFragment
 * adapter reads the article's scalar fields itself and hands each object-valued field to one of
 * the nested adapters. Each nested adapter reads only __typename, then rewinds the reader and
 * passes the same JSON object to another fragment's adapter, so one object fills two parts of the
 * model. That rewind works only because the outer adapter wraps every nested adapter with
 * obj(true), which buffers the object first. Writing follows the same route: the outer adapter
 * names each field, and each nested adapter writes __typename plus the other fragment's fields
 * into one JSON object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Holder for the adapters. The nested objects are stateless singletons, so one instance can serve
 * any number of reads and writes at once.
 */
object ArticlePublishedFragmentImpl_ResponseAdapter {
  /**
   * Adapter for an article title. It pairs the object's __typename with a TitleFragment that is
   * parsed from the same JSON object.
   */
  object Title : Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Title> {
    /**
     * The only key this adapter reads itself. Its position in the list, 0, is the value selectName
     * returns when it reaches this key.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Title {
      // Stays null until the key is seen. A missing key is reported only after the delegated
      // fragment has been parsed.
      var __typename: String? = null
      // Scans the object's keys by name, so __typename can appear anywhere in the object. Any
      // selectName result other than 0 ends the scan.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of the current object so the fragment adapter sees
      // every key, including those already passed. This depends on the caller having buffered the
      // object with obj(true); on a plain streaming reader the keys already read would be gone.
      reader.rewind()
      // The fragment adapter reads the same object independently and picks out the keys it needs
      // from it.
      val titleFragment = TitleFragmentImpl_ResponseAdapter.TitleFragment.fromJson(reader,
          customScalarAdapters)
      // missingField throws instead of returning, so a Title is never built with a null
      // __typename.
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Title(
        __typename = __typename ?: missingField(reader, "__typename"),
        titleFragment = titleFragment
      )
    }

    /**
     * Writes into an object that the caller has already opened; the obj() wrapper used by the
     * outer adapter adds the braces. The __typename key and the fragment's keys therefore end up
     * side by side in one JSON object, mirroring how fromJson reads them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Title
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own names into the same open object, right after __typename.
      TitleFragmentImpl_ResponseAdapter.TitleFragment.toJson(writer, customScalarAdapters,
          value.titleFragment)
    }
  }

  /**
   * Same read-rewind-delegate pattern as Title, with the object's own fields filled by
   * AuthorsFragment. The outer adapter uses it once for each element of the authors list.
   */
  object Author : Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Author> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Author {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Author(
        __typename = __typename ?: missingField(reader, "__typename"),
        authorsFragment = authorsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Author
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters,
          value.authorsFragment)
    }
  }

  /**
   * Same shape as Author and also delegates to AuthorsFragment, so a curator carries the same
   * fragment fields as an author while remaining a separate model type.
   */
  object Curator : Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Curator> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Curator {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Curator(
        __typename = __typename ?: missingField(reader, "__typename"),
        authorsFragment = authorsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Curator
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters,
          value.authorsFragment)
    }
  }

  /**
   * Reads __typename, then rewinds and lets PublicationFragment parse the same object. The outer
   * adapter calls it without nullable(), because publication is a required field there.
   */
  object Publication :
      Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Publication> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Publication {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val publicationFragment =
          PublicationFragmentImpl_ResponseAdapter.PublicationFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Publication(
        __typename = __typename ?: missingField(reader, "__typename"),
        publicationFragment = publicationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Publication
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PublicationFragmentImpl_ResponseAdapter.PublicationFragment.toJson(writer,
          customScalarAdapters, value.publicationFragment)
    }
  }

  /**
   * Pairs __typename with an ImageComponentFragment that is read from the same buffered object
   * after the rewind.
   */
  object PreviewImage :
      Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.PreviewImage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.PreviewImage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val imageComponentFragment =
          ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.PreviewImage(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.PreviewImage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
          customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Pairs __typename with a PerexComponentFragment that is parsed from the same object after the
   * rewind.
   */
  object Perex : Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Perex> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Perex {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val perexComponentFragment =
          PerexComponentFragmentImpl_ResponseAdapter.PerexComponentFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Perex(
        __typename = __typename ?: missingField(reader, "__typename"),
        perexComponentFragment = perexComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Perex
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PerexComponentFragmentImpl_ResponseAdapter.PerexComponentFragment.toJson(writer,
          customScalarAdapters, value.perexComponentFragment)
    }
  }

  /**
   * Pairs __typename with a SectionFragment that is read from the same object. The outer adapter
   * uses it for the required mainSection field.
   */
  object MainSection :
      Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.MainSection> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.MainSection {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.MainSection(
        __typename = __typename ?: missingField(reader, "__typename"),
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.MainSection
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
          value.sectionFragment)
    }
  }

  /**
   * Top-level adapter. It reads and writes every article field and never rewinds, so its own input
   * does not need buffering.
   */
  object ArticlePublishedFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment> {
    /**
     * The index of each name is the branch number used in fromJson's when. Inserting, removing or
     * reordering a name shifts every branch after it.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "slug", "title", "authors", "curators",
    "dateUpdated", "publication", "previewImage", "redirectUrl", "perex", "mainSection")

    /**
     * Every field starts as null. Keys may arrive in any order; if a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment {
      var id: Int? = null
      var slug: String? = null
      var title: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Title? = null
      var authors: List<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Author?>? =
          null
      var curators: List<cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Curator?>? =
          null
      var dateUpdated: Int? = null
      var publication: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Publication? =
          null
      var previewImage: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.PreviewImage? =
          null
      var redirectUrl: String? = null
      var perex: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.Perex? = null
      var mainSection: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment.MainSection? =
          null
      // Each listed key is routed to its adapter. Any other selectName result ends the loop, after
      // which the model is assembled from whatever was collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read as a nullable Int, so an explicit JSON null and an absent key both leave it
          // null.
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the title object so that Title.fromJson can rewind inside it.
          // nullable() lets a JSON null become a null title without calling Title at all.
          2 -> title = Title.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The inner nullable() keeps null elements, and the outer nullable() accepts a null
          // list. For example, [ {author}, null ] becomes a two-element list whose second element
          // is null, while "authors": null gives authors = null.
          3 -> authors = Author.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Same layering as authors, with each non-null element buffered separately before
          // Curator.fromJson rewinds within it.
          4 -> curators = Curator.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() wrapper here, so a value is expected to be an object.
          // publication is also required when the model is built below.
          6 -> publication = Publication.obj(true).fromJson(reader, customScalarAdapters)
          // Buffered for PreviewImage's rewind. As with publication, the value is required later,
          // so an absent key fails the parse.
          7 -> previewImage = PreviewImage.obj(true).fromJson(reader, customScalarAdapters)
          // redirectUrl is optional: a null or absent value stays null.
          8 -> redirectUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // perex is read without nullable() and must be present when the model is built.
          9 -> perex = Perex.obj(true).fromJson(reader, customScalarAdapters)
          10 -> mainSection = MainSection.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only here, after the loop has ended. A response missing "slug"
      // is therefore fully scanned before missingField throws, while the nullable fields (id,
      // title, authors, curators, dateUpdated, redirectUrl) pass through as null.
      return cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment(
        id = id,
        slug = slug ?: missingField(reader, "slug"),
        title = title,
        authors = authors,
        curators = curators,
        dateUpdated = dateUpdated,
        publication = publication ?: missingField(reader, "publication"),
        previewImage = previewImage ?: missingField(reader, "previewImage"),
        redirectUrl = redirectUrl,
        perex = perex ?: missingField(reader, "perex"),
        mainSection = mainSection ?: missingField(reader, "mainSection")
      )
    }

    /**
     * Emits the fields in the same order as RESPONSE_NAMES. Order does not matter to fromJson,
     * which matches keys by name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment
    ) {
      // Each writer.name call must be followed by exactly one value write for that key, or the
      // JSON output becomes malformed.
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      // The wrappers are the same as in fromJson. nullable() writes a JSON null for a null title,
      // and obj(true) opens and closes the object around Title.toJson.
      Title.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("authors")
      // A null list is written as null, and null elements inside a list are written as null
      // entries. This mirrors the read side, so a round trip keeps the list's length.
      Author.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.authors)
      writer.name("curators")
      Curator.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.curators)
      writer.name("dateUpdated")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
      writer.name("publication")
      // The non-null model fields are written through obj(true), which supplies the braces that
      // Publication.toJson relies on.
      Publication.obj(true).toJson(writer, customScalarAdapters, value.publication)
      writer.name("previewImage")
      PreviewImage.obj(true).toJson(writer, customScalarAdapters, value.previewImage)
      writer.name("redirectUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectUrl)
      writer.name("perex")
      // Perex and mainSection are written the same way as publication: inside a wrapped object,
      // with __typename written first by the nested adapter.
      Perex.obj(true).toJson(writer, customScalarAdapters, value.perex)
      writer.name("mainSection")
      MainSection.obj(true).toJson(writer, customScalarAdapters, value.mainSection)
    }
  }
}
