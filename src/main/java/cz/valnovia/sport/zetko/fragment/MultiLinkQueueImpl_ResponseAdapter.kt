/*
 * Converts the MultiLinkQueue fragment between Apollo JSON streams and its Kotlin model, with one
 * adapter object per model type. Each adapter hands nested objects to the next: MultiLinkQueue
 * reads a nullable list of Content, each Content reads an optional Data, and Data picks among four
 * link adapters by __typename. The link adapters pass their image and entity objects to adapters
 * that read __typename, rewind the reader, and let a shared fragment adapter from another file
 * parse the same object again. That rewind depends on those objects being wrapped with obj(true),
 * which buffers them before the inner adapter runs. The adapters are singletons with no mutable
 * state; each fromJson call keeps its values in locals.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Holds one nested adapter per model type; the outer object has no state or behaviour of its own.
 */
public object MultiLinkQueueImpl_ResponseAdapter {
  /**
   * Root adapter of the fragment. It never calls beginObject or endObject, so whoever calls
   * fromJson or toJson must already have opened the enclosing object.
   */
  public object MultiLinkQueue : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue> {
    /**
     * The position of a name in this list is the index selectName returns, and the when branches
     * below match on those indexes, so names and branches must be reordered together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue {
      // Stays null when the key is absent, and content is nullable, so a missing key and an
      // explicit null produce the same model.
      var _content: List<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Content?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reading the chain from the outside in: the last nullable() accepts a null array,
          // list() reads the array, the inner nullable() accepts null items, and obj() opens and
          // closes each item object around Content. Example: [{"data":null},null] becomes a list
          // of two entries, Content(data = null) followed by null.
          0 -> _content = Content.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue(
        content = _content
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue,
    ) {
      // The key is always written, so a null list comes out as "content": null rather than being
      // left out.
      writer.name("content")
      // Uses the same adapter chain as fromJson, so the written shape mirrors the shape that is
      // read.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)
    }
  }

  /**
   * Adapter for one list entry, which wraps an optional link object under the key data.
   */
  public object Content : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Content {
      var _data: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Data? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole data object before Data.fromJson runs, and Data relies on
          // that buffer when it calls reader.rewind() to read the object a second time.
          0 -> _data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Content(
        data = _data
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Content,
    ) {
      writer.name("data")
      // Must keep the obj(true).nullable() chain used in fromJson so a null data is written as
      // null and a present one as a complete object.
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Decides which kind of link an object is. It first reads only __typename, then replays the
   * buffered object into each link adapter whose type check passes.
   */
  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Data> {
    /**
     * Only __typename is read on the first pass; the link fields are read later from the rewound
     * buffer by the branch adapters.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Data {
      // All four start null. Because each check below names a different single type, a given
      // __typename fills at most one of them.
      var _onArticleLink_Out: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnArticleLink_Out? = null
      var _onSectionLink_Out: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnSectionLink_Out? = null
      var _onTagLink_Out: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnTagLink_Out? = null
      var _onUrlLink_Out: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnUrlLink_Out? = null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is required for the type checks. Unlike the other adapters here, this one
      // throws IllegalStateException itself instead of calling missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // evaluate is true when __typename is ArticleLink_Out, also weighing the false variables and
      // deferred fragment identifiers carried by customScalarAdapters. Example: for "UrlLink_Out"
      // this check and the next two fail, and only the fourth branch runs.
      if(possibleTypes("ArticleLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves back to the start of the buffered object so OnArticleLink_Out reads it from its
        // first key, after the first pass has already advanced past __typename.
        reader.rewind()
        _onArticleLink_Out = OnArticleLink_Out.fromJson(reader, customScalarAdapters)
      }
      if(possibleTypes("SectionLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onSectionLink_Out = OnSectionLink_Out.fromJson(reader, customScalarAdapters)
      }
      if(possibleTypes("TagLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onTagLink_Out = OnTagLink_Out.fromJson(reader, customScalarAdapters)
      }
      if(possibleTypes("UrlLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onUrlLink_Out = OnUrlLink_Out.fromJson(reader, customScalarAdapters)
      }
      // If __typename matches none of the four types, Data is still built with all four branch
      // fields null; no error is raised.
      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Data(
        __typename = __typename,
        onArticleLink_Out = _onArticleLink_Out,
        onSectionLink_Out = _onSectionLink_Out,
        onTagLink_Out = _onTagLink_Out,
        onUrlLink_Out = _onUrlLink_Out
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Data,
    ) {
      // Writes __typename first and then the fields of every non-null branch into the same object,
      // so branch fields sit flat beside __typename rather than under a key of their own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if(value.onArticleLink_Out != null) {
       OnArticleLink_Out.toJson(writer, customScalarAdapters, value.onArticleLink_Out)
      }
      if(value.onSectionLink_Out != null) {
       OnSectionLink_Out.toJson(writer, customScalarAdapters, value.onSectionLink_Out)
      }
      if(value.onTagLink_Out != null) {
       OnTagLink_Out.toJson(writer, customScalarAdapters, value.onTagLink_Out)
      }
      if(value.onUrlLink_Out != null) {
       OnUrlLink_Out.toJson(writer, customScalarAdapters, value.onUrlLink_Out)
      }
    }
  }

  /**
   * Reads the ArticleLink_Out fields from the rewound Data object. The title, flag and image may
   * be null; the entity is required.
   */
  public object OnArticleLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnArticleLink_Out> {
    /**
     * The when branches index this list as 0 title, 1 flag, 2 image and 3 entity.
     */
    public val RESPONSE_NAMES: List<String> = listOf("articleLinkTitle", "flag", "articleLinkImage",
        "entity")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnArticleLink_Out {
      var _articleLinkTitle: String? = null
      var _flag: String? = null
      var _articleLinkImage: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.ArticleLinkImage? = null
      var _entity: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _articleLinkTitle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets articleLinkImage be JSON null, unlike the images in the section and
          // tag branches. obj(true) buffers the image so ArticleLinkImage can rewind inside it.
          2 -> _articleLinkImage = ArticleLinkImage.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Without nullable() the entity is required. It is buffered for the same rewind reason
          // as the image.
          3 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so after this check _entity is known to be non-null and can go to the
      // constructor's non-null parameter.
      if (_entity == null) {
        missingField(reader, "entity")
      }
      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnArticleLink_Out(
        articleLinkTitle = _articleLinkTitle,
        flag = _flag,
        articleLinkImage = _articleLinkImage,
        entity = _entity
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnArticleLink_Out,
    ) {
      // Writes every key in RESPONSE_NAMES order, null values included.
      writer.name("articleLinkTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.articleLinkTitle)
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
      writer.name("articleLinkImage")
      ArticleLinkImage.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.articleLinkImage)
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Follows the same pattern as the article branch, except that sectionLinkImage is required and
   * the entity goes through Entity1, which parses a section fragment instead of an article
   * fragment.
   */
  public object OnSectionLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnSectionLink_Out> {
    public val RESPONSE_NAMES: List<String> = listOf("sectionLinkTitle", "flag", "sectionLinkImage",
        "entity")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnSectionLink_Out {
      var _sectionLinkTitle: String? = null
      var _flag: String? = null
      var _sectionLinkImage: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.SectionLinkImage? = null
      var _entity: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sectionLinkTitle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // With no nullable() here, a section image is mandatory; if the key is absent, the check
          // below calls missingField.
          2 -> _sectionLinkImage = SectionLinkImage.obj(true).fromJson(reader,
              customScalarAdapters)
          3 -> _entity = Entity1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The image check runs before the entity check, so when both keys are absent the error names
      // sectionLinkImage.
      if (_sectionLinkImage == null) {
        missingField(reader, "sectionLinkImage")
      }
      if (_entity == null) {
        missingField(reader, "entity")
      }
      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnSectionLink_Out(
        sectionLinkTitle = _sectionLinkTitle,
        flag = _flag,
        sectionLinkImage = _sectionLinkImage,
        entity = _entity
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnSectionLink_Out,
    ) {
      writer.name("sectionLinkTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionLinkTitle)
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
      writer.name("sectionLinkImage")
      SectionLinkImage.obj(true).toJson(writer, customScalarAdapters,
          value.sectionLinkImage)
      writer.name("entity")
      Entity1.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Tag counterpart of the section branch. The image and the entity are both required, and the
   * entity is parsed through Entity2 into a tag fragment.
   */
  public object OnTagLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnTagLink_Out> {
    public val RESPONSE_NAMES: List<String> = listOf("tagLinkTitle", "flag", "tagLinkImage", "entity")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnTagLink_Out {
      var _tagLinkTitle: String? = null
      var _flag: String? = null
      var _tagLinkImage: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.TagLinkImage? = null
      var _entity: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tagLinkTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Required and buffered, like the section image; the absence check follows the loop.
          2 -> _tagLinkImage = TagLinkImage.obj(true).fromJson(reader,
              customScalarAdapters)
          3 -> _entity = Entity2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in the section branch, a missing image is reported before a missing entity.
      if (_tagLinkImage == null) {
        missingField(reader, "tagLinkImage")
      }
      if (_entity == null) {
        missingField(reader, "entity")
      }
      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnTagLink_Out(
        tagLinkTitle = _tagLinkTitle,
        flag = _flag,
        tagLinkImage = _tagLinkImage,
        entity = _entity
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnTagLink_Out,
    ) {
      writer.name("tagLinkTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagLinkTitle)
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
      writer.name("tagLinkImage")
      TagLinkImage.obj(true).toJson(writer, customScalarAdapters, value.tagLinkImage)
      writer.name("entity")
      Entity2.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Unlike the other three link branches, this one has no entity. The title, href and image must
   * all be present, and only flag may be null.
   */
  public object OnUrlLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnUrlLink_Out> {
    public val RESPONSE_NAMES: List<String> = listOf("urlLinkTitle", "flag", "href", "urlLinkImage")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnUrlLink_Out {
      var _urlLinkTitle: String? = null
      var _flag: String? = null
      var _href: String? = null
      var _urlLinkImage: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.UrlLinkImage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the non-null StringAdapter, matching the missingField check on urlLinkTitle after
          // the loop.
          0 -> _urlLinkTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _href = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _urlLinkImage = UrlLinkImage.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The checks run in the order title, href, image, so the first absent field names the error.
      // Example: an object holding only flag fails on urlLinkTitle.
      if (_urlLinkTitle == null) {
        missingField(reader, "urlLinkTitle")
      }
      if (_href == null) {
        missingField(reader, "href")
      }
      if (_urlLinkImage == null) {
        missingField(reader, "urlLinkImage")
      }
      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnUrlLink_Out(
        urlLinkTitle = _urlLinkTitle,
        flag = _flag,
        href = _href,
        urlLinkImage = _urlLinkImage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.OnUrlLink_Out,
    ) {
      writer.name("urlLinkTitle")
      // Written with StringAdapter because the model holds a non-null title, which fromJson
      // guaranteed.
      StringAdapter.toJson(writer, customScalarAdapters, value.urlLinkTitle)
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
      writer.name("urlLinkImage")
      UrlLinkImage.obj(true).toJson(writer, customScalarAdapters,
          value.urlLinkImage)
    }
  }

  /**
   * Reads an image object in two passes: once for __typename, and once after rewind through the
   * shared ImageComponentFragment adapter. Both results are kept in the model.
   */
  public object ArticleLinkImage : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.ArticleLinkImage> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.ArticleLinkImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on the enclosing obj(true) buffer. The fragment adapter starts again from the
      // object's first key, so it sees __typename and the image fields together.
      reader.rewind()
      // The fragment is parsed before the __typename check below, so an error raised inside the
      // fragment adapter surfaces before a missing-__typename error.
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      // This check covers only __typename; the fragment's own fields are read by the fragment
      // adapter.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.ArticleLinkImage(
        __typename = __typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.ArticleLinkImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after __typename, with no key
      // separating them.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Same two-pass shape as ArticleLinkImage, but the second pass parses the object as an article
   * fragment through ArticleFragmentImpl_ResponseAdapter.
   */
  public object Entity : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffer that OnArticleLink_Out created with Entity.obj(true).
      reader.rewind()
      val articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity(
        __typename = __typename,
        articleFragment = articleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Flattens the article fragment's fields into the entity object after __typename, mirroring
      // how fromJson read them from the same object.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }

  /**
   * Same two-pass image reader as ArticleLinkImage, producing the SectionLinkImage model for the
   * section branch.
   */
  public object SectionLinkImage : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.SectionLinkImage> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.SectionLinkImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffer created by SectionLinkImage.obj(true) in OnSectionLink_Out.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.SectionLinkImage(
        __typename = __typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.SectionLinkImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Entity reader for the section branch; its second pass parses the object as a section fragment.
   */
  public object Entity1 : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Replays the object buffered by Entity1.obj(true) so SectionFragment reads it from its
      // first key.
      reader.rewind()
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity1(
        __typename = __typename,
        sectionFragment = sectionFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the section fragment's fields to the same object after __typename.
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }
  }

  /**
   * Same two-pass image reader, producing the TagLinkImage model for the tag branch.
   */
  public object TagLinkImage : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.TagLinkImage> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.TagLinkImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffer created by TagLinkImage.obj(true) in OnTagLink_Out.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.TagLinkImage(
        __typename = __typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.TagLinkImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Entity reader for the tag branch; its second pass parses the object as a tag fragment.
   */
  public object Entity2 : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity2 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Replays the object buffered by Entity2.obj(true) so TagFragment reads it from its first
      // key.
      reader.rewind()
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader, customScalarAdapters)

      // As with the other two-pass readers, this runs only after the fragment has been parsed.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity2(
        __typename = __typename,
        tagFragment = tagFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.Entity2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters, value.tagFragment)
    }
  }

  /**
   * Same two-pass image reader, producing the UrlLinkImage model for the URL branch.
   */
  public object UrlLinkImage : Adapter<cz.valnovia.sport.zetko.fragment.MultiLinkQueue.UrlLinkImage> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MultiLinkQueue.UrlLinkImage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffer created by UrlLinkImage.obj(true) in OnUrlLink_Out.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.MultiLinkQueue.UrlLinkImage(
        __typename = __typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MultiLinkQueue.UrlLinkImage,
    ) {
      // Writes __typename before the fragment fields, in the same order the other image adapters
      // use.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }
}
