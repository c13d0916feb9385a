/*
 * Converts the JSON of a link-metadata GraphQL fragment to and from Kotlin objects through
 * Apollo's Adapter contract. The outer adapter reads __typename. For each of four link types whose
 * name matches it, the adapter rewinds the reader and hands the same JSON object to that type's
 * branch adapter. The article, section and tag branches each read one nullable nested object
 * through obj(true); that object's adapter again reads __typename, then rewinds so a separate
 * fragment adapter can parse the same object. The URL branch reads a nullable href string, and
 * writing mirrors all of this by emitting fields inline into an object the caller has opened.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Holds only stateless singleton adapters: every piece of parse state lives in local variables of
 * a single fromJson call, and RESPONSE_NAMES lists are read-only vals.
 */
object SuperOpenerLinkMetadataFragmentImpl_ResponseAdapter {
  /**
   * Adapter for interfaces and unions
   *
   * Implements the [Adapter] interface so the [SuperOpenerLinkMetadataFragment] can always
   * be read from a [reader][JsonReader].
   */
  object SuperOpenerLinkMetadataFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment> {
    /**
     * Only __typename is selected at this level; the branch fields are read later by the branch
     * adapters, after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment {
      var __typename_1: String? = null
      // The loop runs until selectName returns an index other than 0. A repeated __typename key
      // overwrites the earlier value, so the last one wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_1 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the nested adapters, which use missingField, an absent __typename here fails
      // through checkNotNull with an IllegalStateException carrying this message.
      val __typename = checkNotNull(__typename_1) { "__typename was not found" }

      // onCompositeType
      var onSuperOpenerArticleLink_Out: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerArticleLink_Out? = null
      // evaluate receives the false variables and deferred fragment identifiers from
      // customScalarAdapters, but for this possibleTypes expression the outcome turns on whether
      // __typename is the listed type name. Each of the four checks names a different single type,
      // so at most one branch is filled for a given __typename.
      if (possibleTypes("SuperOpenerArticleLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          // The typename loop has already consumed the object's fields, so the reader is moved
          // back to the object's start; without this the branch adapter would begin past the
          // "article" field it needs.
          reader.rewind()
          onSuperOpenerArticleLink_Out = OnSuperOpenerArticleLink_Out.fromJson(reader, customScalarAdapters)
      }

      // onCompositeType
      var onSuperOpenerSectionLink_Out: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerSectionLink_Out? = null
      if (possibleTypes("SuperOpenerSectionLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          onSuperOpenerSectionLink_Out = OnSuperOpenerSectionLink_Out.fromJson(reader, customScalarAdapters)
      }

      // onCompositeType
      var onSuperOpenerTagLink_Out: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerTagLink_Out? = null
      // Worked case: for __typename "SuperOpenerTagLink_Out" only this check passes, so the result
      // has onSuperOpenerTagLink_Out set and the other three branch properties null. An unlisted
      // type name leaves all four null but still returns a fragment carrying that __typename.
      if (possibleTypes("SuperOpenerTagLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          onSuperOpenerTagLink_Out = OnSuperOpenerTagLink_Out.fromJson(reader, customScalarAdapters)
      }

      // onCompositeType
      var onSuperOpenerUrlLink_Out: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerUrlLink_Out? = null
      if (possibleTypes("SuperOpenerUrlLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          onSuperOpenerUrlLink_Out = OnSuperOpenerUrlLink_Out.fromJson(reader, customScalarAdapters)
      }
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment(
        __typename = __typename,
        onSuperOpenerArticleLink_Out = onSuperOpenerArticleLink_Out,
        onSuperOpenerSectionLink_Out = onSuperOpenerSectionLink_Out,
        onSuperOpenerTagLink_Out = onSuperOpenerTagLink_Out,
        onSuperOpenerUrlLink_Out = onSuperOpenerUrlLink_Out
      )
    }

    /**
     * Writes __typename and then the fields of whichever branches are non-null, all into the
     * current object. It emits no beginObject or endObject, so the caller must already have opened
     * the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // onCompositeType
      if (value.onSuperOpenerArticleLink_Out != null) {
        // The branch adapter writes only its own field name and value ("article") inline after
        // __typename, not as a separate nested object.
        OnSuperOpenerArticleLink_Out.toJson(writer, customScalarAdapters, value.onSuperOpenerArticleLink_Out)
      }
      // onCompositeType
      if (value.onSuperOpenerSectionLink_Out != null) {
        OnSuperOpenerSectionLink_Out.toJson(writer, customScalarAdapters, value.onSuperOpenerSectionLink_Out)
      }
      // onCompositeType
      if (value.onSuperOpenerTagLink_Out != null) {
        OnSuperOpenerTagLink_Out.toJson(writer, customScalarAdapters, value.onSuperOpenerTagLink_Out)
      }
      // onCompositeType
      if (value.onSuperOpenerUrlLink_Out != null) {
        OnSuperOpenerUrlLink_Out.toJson(writer, customScalarAdapters, value.onSuperOpenerUrlLink_Out)
      }
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [Article] can always be read
   * from a [reader][JsonReader].
   */
  object Article : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Article> {
    /**
     * Reads only __typename itself; every other field of this object is left to ArticleFragment
     * after the rewind below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Article {
      var __typename_1: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_1 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // named fragment
      reader.rewind()
      // After the rewind, ArticleFragment re-reads the same JSON object and picks out its own
      // fields, so the object is walked twice. This relies on a rewindable reader, which the
      // obj(true) wrapper in OnSuperOpenerArticleLink_Out provides by buffering the object.
      val articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only here, after the fragment has been parsed, so a missing
      // __typename fails through missingField even when the fragment parse succeeded.
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Article(
        __typename = __typename_1 ?: missingField(reader, "__typename"),
        articleFragment = articleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Article
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after __typename, mirroring how
      // fromJson read both from one object.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters,
          value.articleFragment)
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [OnSuperOpenerArticleLink_Out] can always
   * be read from a [reader][JsonReader].
   */
  object OnSuperOpenerArticleLink_Out :
      Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerArticleLink_Out> {
    val RESPONSE_NAMES: List<String> = listOf("article")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerArticleLink_Out {
      var article: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Article? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so Article can rewind within it, and nullable()
          // turns a JSON null into a null article. If the "article" key is absent, the variable
          // simply stays null, so a missing key and an explicit null give the same result.
          0 -> article = Article.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerArticleLink_Out(
        article = article
      )
    }

    override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerArticleLink_Out) {
      // The "article" key is always written; a null article is emitted as JSON null through
      // nullable(), not omitted.
      writer.name("article")
      Article.obj(true).nullable().toJson(writer, customScalarAdapters, value.article)
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [Section] can always be read
   * from a [reader][JsonReader].
   */
  object Section : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Section> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Section {
      var __typename_1: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_1 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // named fragment
      reader.rewind()
      // Same two-pass scheme as Article: the rewind lets SectionFragment read the object that the
      // typename loop already walked.
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Section(
        __typename = __typename_1 ?: missingField(reader, "__typename"),
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Section
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
          value.sectionFragment)
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [OnSuperOpenerSectionLink_Out] can always
   * be read from a [reader][JsonReader].
   */
  object OnSuperOpenerSectionLink_Out :
      Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerSectionLink_Out> {
    val RESPONSE_NAMES: List<String> = listOf("section")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerSectionLink_Out {
      var section: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Section? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered, nullable read as for article; an absent "section" key and a JSON null both
          // leave section null.
          0 -> section = Section.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerSectionLink_Out(
        section = section
      )
    }

    override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerSectionLink_Out) {
      writer.name("section")
      // Always writes the "section" key, with JSON null when section is null.
      Section.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [Tag] can always be read
   * from a [reader][JsonReader].
   */
  object Tag : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Tag> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Tag {
      var __typename_1: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_1 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // named fragment
      reader.rewind()
      // TagFragment re-reads the rewound object. A missing __typename is only reported afterwards,
      // through missingField in the constructor call below.
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Tag(
        __typename = __typename_1 ?: missingField(reader, "__typename"),
        tagFragment = tagFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters, value.tagFragment)
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [OnSuperOpenerTagLink_Out] can always
   * be read from a [reader][JsonReader].
   */
  object OnSuperOpenerTagLink_Out :
      Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerTagLink_Out> {
    val RESPONSE_NAMES: List<String> = listOf("tag")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerTagLink_Out {
      var tag: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.Tag? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so Tag can rewind inside the nested object; a missing "tag" key and a JSON
          // null both leave tag null.
          0 -> tag = Tag.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerTagLink_Out(
        tag = tag
      )
    }

    override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerTagLink_Out) {
      writer.name("tag")
      // The "tag" key is written even when tag is null, as JSON null.
      Tag.obj(true).nullable().toJson(writer, customScalarAdapters, value.tag)
    }
  }

  /**
   * Adapter for object types
   *
   * Implements the [Adapter] interface so a [OnSuperOpenerUrlLink_Out] can always
   * be read from a [reader][JsonReader].
   */
  object OnSuperOpenerUrlLink_Out :
      Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerUrlLink_Out> {
    /**
     * This branch has a plain scalar field, so no nested object adapter or rewind is involved.
     */
    val RESPONSE_NAMES: List<String> = listOf("href")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerUrlLink_Out {
      var href: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, so href ends up null both when the value is
          // null and when the key never appears.
          0 -> href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerUrlLink_Out(
        href = href
      )
    }

    override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerLinkMetadataFragment.OnSuperOpenerUrlLink_Out) {
      writer.name("href")
      // A null href is written as JSON null under the "href" key rather than skipped.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
    }
  }
}
