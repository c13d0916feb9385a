/*
 * Converts an article fragment between Apollo JSON readers and writers and the ArticleFragment
 * model with its nested types. The outer ArticleFragment adapter walks the response object one key
 * at a time and hands each nested object to one of the sibling adapters here. Each of those reads
 * its __typename, then rewinds the reader so that a separate fragment adapter can parse the same
 * object again from its start. Required fields are checked after the loop, and missingField stops
 * parsing when one is absent. Serialization mirrors this: each key is written, then its value, in
 * RESPONSE_NAMES order, and nested adapters write their fragment fields next to __typename.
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

public object ArticleFragmentImpl_ResponseAdapter {
  /**
   * Whether a field is required is set per field. Adapters without nullable(), together with the
   * missingField checks, make slug, publication, previewImage, perex and mainSection mandatory.
   * The other fields may be absent or JSON null.
   */
  public object ArticleFragment : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment> {
    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches in fromJson are keyed to those positions. Inserting or reordering an entry needs
     * the same change there.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "slug",
        "title",
        "authors",
        "curators",
        "dateUpdated",
        "publication",
        "previewImage",
        "redirectUrl",
        "perex",
        "mainSection"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment {
      // Every local starts as null, so a field the response leaves out stays null. Whether that is
      // allowed is decided after the loop.
      var id: Int? = null
      var slug: String? = null
      var title: cz.valnovia.sport.zetko.fragment.ArticleFragment.Title? = null
      var authors: List<cz.valnovia.sport.zetko.fragment.ArticleFragment.Author?>? = null
      var curators: List<cz.valnovia.sport.zetko.fragment.ArticleFragment.Curator?>? = null
      var dateUpdated: Int? = null
      var publication: cz.valnovia.sport.zetko.fragment.ArticleFragment.Publication? = null
      var previewImage: cz.valnovia.sport.zetko.fragment.ArticleFragment.PreviewImage? = null
      var redirectUrl: String? = null
      var perex: cz.valnovia.sport.zetko.fragment.ArticleFragment.Perex? = null
      var mainSection: cz.valnovia.sport.zetko.fragment.ArticleFragment.MainSection? = null

      // Keys may arrive in any order, and each match assigns its local. A repeated key overwrites
      // the earlier value. Any index outside 0..10 from selectName ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and dateUpdated use the nullable Int adapter, so an absent key and a JSON null both
          // leave null here.
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps Title in a buffered object adapter, which is what lets Title.fromJson
          // rewind. nullable() lets a JSON null give null instead of an object.
          2 -> title = Title.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: an optional list of optional authors. So
          // "authors": null gives null, and [{…}, null] gives a two-element list whose second
          // entry is null.
          3 -> authors = Author.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> curators = Curator.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Unlike title, this has no nullable() wrapper, so the field is read as an object.
          6 -> publication = Publication.obj(true).fromJson(reader, customScalarAdapters)
          7 -> previewImage = PreviewImage.obj(true).fromJson(reader, customScalarAdapters)
          8 -> redirectUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> perex = Perex.obj(true).fromJson(reader, customScalarAdapters)
          10 -> mainSection = MainSection.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws instead of returning. After these checks the compiler therefore treats
      // each checked local as non-null, which lets them be passed to the constructor below.
      if (slug == null) {
        missingField(reader, "slug")
      }

      if (publication == null) {
        missingField(reader, "publication")
      }

      if (previewImage == null) {
        missingField(reader, "previewImage")
      }

      if (perex == null) {
        missingField(reader, "perex")
      }

      if (mainSection == null) {
        missingField(reader, "mainSection")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment(
        id = id,
        slug = slug,
        title = title,
        authors = authors,
        curators = curators,
        dateUpdated = dateUpdated,
        publication = publication,
        previewImage = previewImage,
        redirectUrl = redirectUrl,
        perex = perex,
        mainSection = mainSection
      )
    }

    /**
     * No beginObject or endObject is written here, so the caller must already have opened the
     * enclosing object and must close it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment
    ) {
      // Each name call must come before its value's toJson. Keys are written in RESPONSE_NAMES
      // order, although fromJson accepts them in any order.
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)

      writer.name("title")
      Title.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)

      writer.name("authors")
      // This uses the same layered wrapping as fromJson, so a null list and null list items are
      // both written as JSON null.
      Author.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.authors)

      writer.name("curators")
      Curator.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.curators)

      writer.name("dateUpdated")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)

      writer.name("publication")
      // There is no nullable() here, matching fromJson, where this field is required.
      Publication.obj(true).toJson(writer, customScalarAdapters, value.publication)

      writer.name("previewImage")
      PreviewImage.obj(true).toJson(writer, customScalarAdapters, value.previewImage)

      writer.name("redirectUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectUrl)

      writer.name("perex")
      Perex.obj(true).toJson(writer, customScalarAdapters, value.perex)

      writer.name("mainSection")
      MainSection.obj(true).toJson(writer, customScalarAdapters, value.mainSection)
    }
  }

  /**
   * Title and the five adapters after it follow one pattern and differ only in the fragment
   * adapter they hand off to. Author and Curator both use the authors fragment adapter.
   */
  public object Title : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.Title> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.Title {
      // Only __typename is collected directly; every other field of this object reaches the model
      // through the fragment adapter after the rewind.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns the reader to the start of this object, which works because the outer
      // obj(true) buffered it. The fragment adapter then reads the same fields from the beginning,
      // including any the loop above passed over.
      reader.rewind()
      val titleFragment = TitleFragmentImpl_ResponseAdapter.TitleFragment.fromJson(reader, customScalarAdapters)

      // This check runs after the fragment parse, so an error thrown by the fragment adapter is
      // reported before a missing __typename would be.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.Title(
        __typename = __typename,
        titleFragment = titleFragment
      )
    }

    /**
     * __typename and the fragment's fields are written as siblings in one object. That is the flat
     * shape fromJson reads by rewinding.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.Title
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go straight after __typename in the same object, not under a nested
      // key.
      TitleFragmentImpl_ResponseAdapter.TitleFragment.toJson(writer, customScalarAdapters, value.titleFragment)
    }
  }

  /**
   * This follows the same read-then-rewind pattern as Title. The resulting authorsFragment holds
   * everything beyond __typename.
   */
  public object Author : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.Author> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.Author {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // Each element of the authors list is parsed twice over the same buffered object: once for
      // __typename, once here.
      val authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.Author(
        __typename = __typename,
        authorsFragment = authorsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.Author
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
    }
  }

  /**
   * Curator reuses the authors fragment adapter, so curator entries and author entries are parsed
   * into the same fragment shape.
   */
  public object Curator : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.Curator> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.Curator {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // Parsing restarts at the first key of the curator object, just as in Author.
      val authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.Curator(
        __typename = __typename,
        authorsFragment = authorsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.Curator
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
    }
  }

  /**
   * This reads a required nested object; the publication fragment adapter supplies every field
   * except __typename.
   */
  public object Publication : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.Publication> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.Publication {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // If the publication fragment adapter throws, the exception ends the whole article parse,
      // because ArticleFragment.fromJson does not catch it.
      val publicationFragment = PublicationFragmentImpl_ResponseAdapter.PublicationFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.Publication(
        __typename = __typename,
        publicationFragment = publicationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.Publication
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PublicationFragmentImpl_ResponseAdapter.PublicationFragment.toJson(writer, customScalarAdapters, value.publicationFragment)
    }
  }

  /**
   * The preview image is parsed through the image component fragment adapter after __typename is
   * collected.
   */
  public object PreviewImage : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.PreviewImage> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.PreviewImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // The image fields are read from the rewound, buffered object, so their key order relative
      // to __typename does not matter.
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.PreviewImage(
        __typename = __typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.PreviewImage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * The perex is parsed through the perex component fragment adapter, following the same pattern.
   */
  public object Perex : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.Perex> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.Perex {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // The fragment result is kept separate from __typename, and toJson writes the two back into
      // one object.
      val perexComponentFragment = PerexComponentFragmentImpl_ResponseAdapter.PerexComponentFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.Perex(
        __typename = __typename,
        perexComponentFragment = perexComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.Perex
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PerexComponentFragmentImpl_ResponseAdapter.PerexComponentFragment.toJson(writer, customScalarAdapters, value.perexComponentFragment)
    }
  }

  /**
   * The main section is parsed through the section fragment adapter; the outer adapter treats it
   * as required.
   */
  public object MainSection : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFragment.MainSection> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.ArticleFragment.MainSection {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // Any key in the section object can be read by the section fragment adapter, because the
      // whole object was buffered before this rewind.
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleFragment.MainSection(
        __typename = __typename,
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFragment.MainSection
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // This is the last write for the section, so the section object's closing brace is written
      // by whoever opened it.
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }
  }
}
