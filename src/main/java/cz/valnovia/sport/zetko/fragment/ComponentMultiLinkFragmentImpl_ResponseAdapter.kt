/*
 * Converts the JSON of a multi-link component to and from the ComponentMultiLinkFragment model.
 * The root adapter reads a title, two flags and a list of content items. Each item's data object
 * is read once for its __typename, then rewound so that the one inline-fragment adapter whose type
 * condition matches can read it again from the start. The link adapters pass their entity and
 * image objects to adapters that also read __typename, rewind, and then hand the whole object to a
 * shared fragment adapter. Each object that is later rewound is wrapped with obj(true) so the
 * reader can go back to its start. Writing mirrors reading, and the fields of an inline fragment
 * are flattened into the enclosing object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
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
 * Groups the adapters for the root fragment and its nested types. They refer to each other by
 * simple name: the root uses Content, Content uses Data, and Data uses the five link adapters.
 */
object ComponentMultiLinkFragmentImpl_ResponseAdapter {

  /**
   * Adapter for the root object. All four of its fields are nullable, so a key that is absent from
   * the JSON leaves its field null and never reaches missingField.
   */
  object ComponentMultiLinkFragment : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment> {

    /**
     * selectName returns a position in this list, and the when branches below depend on that
     * position. For example, "showDate" gives 1 and "content" gives 3. Reordering the list without
     * renumbering the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "showDate", "showImage", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment {
      var _title: String? = null
      var _showDate: Boolean? = null
      var _showImage: Boolean? = null
      var _content: List<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Content?>? = null

      // selectName skips the values of names that are not in RESPONSE_NAMES and returns -1 once
      // the object has no more names. The else branch therefore ends the loop only at the end of
      // the object. Keys may come in any order, and a repeated key overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _showDate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _showImage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The adapters compose from the inside out. obj() reads one Content object without
          // buffering, which is enough because Content never rewinds. nullable() allows null
          // elements, list() reads the array, and the outer nullable() allows "content": null. For
          // example, [ {…}, null ] becomes a list holding one Content and one null.
          3 -> _content = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any field whose key never appeared is still null here. The fragment is built without
      // further checks.
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment(
        title = _title,
        showDate = _showDate,
        showImage = _showImage,
        content = _content
      )
    }

    /**
     * Writes only name/value pairs. Opening and closing the surrounding object is left to the
     * caller, as obj() does for the nested adapters in this object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment) {
      // Every key is written even when its value is null, so a null title comes out as "title":
      // null rather than being left out.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  
      writer.name("showDate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showDate)
  
      writer.name("showImage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showImage)
  
      writer.name("content")
      // This chain must match the one used for reading, so that a round trip keeps the list shape
      // and any null elements.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Adapter for one content item. "type" is required and "data" may be null.
   */
  object Content : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Content> {

    val RESPONSE_NAMES: List<String> = listOf("type", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Content {
      var _type: String? = null
      var _data: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Data? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string here, unlike the nullable adapters used for
          // the root's fields.
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is used because Data.fromJson rewinds to read the same object again for its
          // inline fragments. Without buffering, that rewind would have nothing to go back to.
          1 -> _data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "type" never appeared, missingField throws and reports the reader's position instead of
      // building a Content with a null type.
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Content(
        type = _type ?: missingField(reader, "type"),
        data = _data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Content) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
  
      writer.name("data")
      // Uses the same buffered, nullable wrapper as reading, so a null data value is written as
      // "data": null.
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Adapter for the polymorphic data object. Its result always holds __typename, plus at most one
   * filled inline fragment chosen by that name.
   */
  object Data : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Data> {

    /**
     * Only __typename is read directly. The first pass skips every other key, and the matching
     * inline-fragment adapter reads those keys after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Data {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with an IllegalStateException from check, not with
      // missingField, because no type condition can be tested without it.
      check(__typename != null) {
        "__typename was not found"
      }

      // each inline fragment is read from the start of the object when its type condition matches
      var _onContentArticleLink_Out: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentArticleLink_Out? = null
      // The expression holds only a type condition, so it is true when __typename is
      // "ContentArticleLink_Out". The false variables and deferred identifiers are passed along,
      // but the outcome depends on the type name.
      if (possibleTypes("ContentArticleLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass left the reader at the end of the object. Without this rewind, selectName
        // would return -1 at once and the fragment adapter would find no fields.
        reader.rewind()
        _onContentArticleLink_Out = OnContentArticleLink_Out.fromJson(reader, customScalarAdapters)
      }

      // The five tests compare __typename with five different names, so at most one branch runs.
      // For example, "ContentTagLink_Out" fills only onContentTagLink_Out and leaves the other
      // four null.
      var _onContentSectionLink_Out: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentSectionLink_Out? = null
      if (possibleTypes("ContentSectionLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onContentSectionLink_Out = OnContentSectionLink_Out.fromJson(reader, customScalarAdapters)
      }

      var _onContentTagLink_Out: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTagLink_Out? = null
      if (possibleTypes("ContentTagLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onContentTagLink_Out = OnContentTagLink_Out.fromJson(reader, customScalarAdapters)
      }

      var _onContentTextStreamLink_Out: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTextStreamLink_Out? = null
      if (possibleTypes("ContentTextStreamLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onContentTextStreamLink_Out = OnContentTextStreamLink_Out.fromJson(reader, customScalarAdapters)
      }

      var _onContentUrlLink_Out: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentUrlLink_Out? = null
      // If __typename is "ContentUrlLink_Out", this branch runs and the rewound object must
      // contain href and urlLinkTitle, or OnContentUrlLink_Out throws.
      if (possibleTypes("ContentUrlLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onContentUrlLink_Out = OnContentUrlLink_Out.fromJson(reader, customScalarAdapters)
      }

      // A __typename that matches none of the five names still yields a Data, holding only the
      // type name with all fragment fields null.
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Data(
        __typename = __typename,
        onContentArticleLink_Out = _onContentArticleLink_Out,
        onContentSectionLink_Out = _onContentSectionLink_Out,
        onContentTagLink_Out = _onContentTagLink_Out,
        onContentTextStreamLink_Out = _onContentTextStreamLink_Out,
        onContentUrlLink_Out = _onContentUrlLink_Out
      )
    }

    /**
     * Writes __typename first, then the fields of each non-null fragment directly into the same
     * object with no key of their own. This matches how those fields were read from the one
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Data) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  
      // A null fragment writes nothing, so only the fields of the fragment that matched on reading
      // appear in the output.
      if (value.onContentArticleLink_Out != null) {
        OnContentArticleLink_Out.toJson(writer, customScalarAdapters, value.onContentArticleLink_Out)
      }
      if (value.onContentSectionLink_Out != null) {
        OnContentSectionLink_Out.toJson(writer, customScalarAdapters, value.onContentSectionLink_Out)
      }
      if (value.onContentTagLink_Out != null) {
        OnContentTagLink_Out.toJson(writer, customScalarAdapters, value.onContentTagLink_Out)
      }
      if (value.onContentTextStreamLink_Out != null) {
        OnContentTextStreamLink_Out.toJson(writer, customScalarAdapters, value.onContentTextStreamLink_Out)
      }
      if (value.onContentUrlLink_Out != null) {
        OnContentUrlLink_Out.toJson(writer, customScalarAdapters, value.onContentUrlLink_Out)
      }
    }
  }

  /**
   * Adapter for the article-link inline fragment. All four of its fields are nullable.
   */
  object OnContentArticleLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentArticleLink_Out> {

    val RESPONSE_NAMES: List<String> = listOf("articleEntity", "image", "target", "articleLinkTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentArticleLink_Out {
      var _articleEntity: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.ArticleEntity? = null
      var _image: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image? = null
      var _target: String? = null
      var _articleLinkTitle: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both nested objects are read with obj(true) because ArticleEntity and Image each
          // rewind to pass their object on to a shared fragment adapter.
          0 -> _articleEntity = ArticleEntity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _articleLinkTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentArticleLink_Out(
        articleEntity = _articleEntity,
        image = _image,
        target = _target,
        articleLinkTitle = _articleLinkTitle
      )
    }

    /**
     * Writes the nested objects with the same buffered wrappers used for reading, and writes the
     * nullable strings as explicit nulls when they are unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentArticleLink_Out) {
      writer.name("articleEntity")
      ArticleEntity.obj(true).nullable().toJson(writer, customScalarAdapters, value.articleEntity)
  
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
  
      writer.name("target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.target)
  
      writer.name("articleLinkTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.articleLinkTitle)
    }
  }

  /**
   * Adapter for the section-link inline fragment. It has the same shape as the article link, but
   * its entity key is "linkEntity" and its title key is "sectionLinkTitle".
   */
  object OnContentSectionLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentSectionLink_Out> {

    val RESPONSE_NAMES: List<String> = listOf("linkEntity", "image", "target", "sectionLinkTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentSectionLink_Out {
      var _linkEntity: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.LinkEntity? = null
      var _image: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image1? = null
      var _target: String? = null
      var _sectionLinkTitle: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _linkEntity = LinkEntity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Image1 reads the same way as Image but builds a separate model type, so each link kind
          // keeps its own image class.
          1 -> _image = Image1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sectionLinkTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentSectionLink_Out(
        linkEntity = _linkEntity,
        image = _image,
        target = _target,
        sectionLinkTitle = _sectionLinkTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentSectionLink_Out) {
      writer.name("linkEntity")
      LinkEntity.obj(true).nullable().toJson(writer, customScalarAdapters, value.linkEntity)
  
      writer.name("image")
      Image1.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
  
      writer.name("target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.target)
  
      writer.name("sectionLinkTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionLinkTitle)
    }
  }

  /**
   * Adapter for the tag-link inline fragment. Its entity goes to TagEntity and its image to
   * Image2. Every field is optional.
   */
  object OnContentTagLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTagLink_Out> {

    val RESPONSE_NAMES: List<String> = listOf("tagEntity", "image", "target", "tagTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTagLink_Out {
      var _tagEntity: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TagEntity? = null
      var _image: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image2? = null
      var _target: String? = null
      var _tagTitle: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tagEntity = TagEntity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _image = Image2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _tagTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTagLink_Out(
        tagEntity = _tagEntity,
        image = _image,
        target = _target,
        tagTitle = _tagTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTagLink_Out) {
      writer.name("tagEntity")
      TagEntity.obj(true).nullable().toJson(writer, customScalarAdapters, value.tagEntity)
  
      writer.name("image")
      Image2.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
  
      writer.name("target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.target)
  
      writer.name("tagTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagTitle)
    }
  }

  /**
   * Adapter for the text-stream-link inline fragment. Its entity goes to TextStreamEntity and its
   * image to Image3. Every field is optional.
   */
  object OnContentTextStreamLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTextStreamLink_Out> {

    val RESPONSE_NAMES: List<String> = listOf("textStreamEntity", "image", "target", "textStreamTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTextStreamLink_Out {
      var _textStreamEntity: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TextStreamEntity? = null
      var _image: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image3? = null
      var _target: String? = null
      var _textStreamTitle: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _textStreamEntity = TextStreamEntity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _image = Image3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _textStreamTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTextStreamLink_Out(
        textStreamEntity = _textStreamEntity,
        image = _image,
        target = _target,
        textStreamTitle = _textStreamTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentTextStreamLink_Out) {
      writer.name("textStreamEntity")
      TextStreamEntity.obj(true).nullable().toJson(writer, customScalarAdapters, value.textStreamEntity)
  
      writer.name("image")
      Image3.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
  
      writer.name("target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.target)
  
      writer.name("textStreamTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.textStreamTitle)
    }
  }

  /**
   * Adapter for the URL-link inline fragment. Unlike the other four link kinds, it has no entity
   * object, and its href and urlLinkTitle are required strings.
   */
  object OnContentUrlLink_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentUrlLink_Out> {

    val RESPONSE_NAMES: List<String> = listOf("href", "image", "target", "urlLinkTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentUrlLink_Out {
      var _href: String? = null
      var _image: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image4? = null
      var _target: String? = null
      var _urlLinkTitle: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null value here, unlike "target", which is read with the
          // nullable adapter.
          0 -> _href = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image = Image4.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _urlLinkTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when a required key never appeared. For example, an object with only
      // href and image fails on urlLinkTitle.
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentUrlLink_Out(
        href = _href ?: missingField(reader, "href"),
        image = _image,
        target = _target,
        urlLinkTitle = _urlLinkTitle ?: missingField(reader, "urlLinkTitle")
      )
    }

    /**
     * The required fields are written with StringAdapter and the optional ones with nullable
     * adapters, matching the types used when reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.OnContentUrlLink_Out) {
      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
  
      writer.name("image")
      Image4.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
  
      writer.name("target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.target)
  
      writer.name("urlLinkTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.urlLinkTitle)
    }
  }

  /**
   * Reads an article entity in two passes. The first pass picks up __typename. The second reads
   * the whole object again with the ArticlePublishedFragment adapter and stores its result next to
   * the type name.
   */
  object ArticleEntity : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.ArticleEntity> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.ArticleEntity {
      var __typename: String? = null

      // This pass keeps only __typename and skips all other keys, which the delegated fragment
      // adapter reads after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the entity so the fragment adapter sees every key, including the
      // ones skipped above. This works only because OnContentArticleLink_Out reads this object
      // with obj(true).
      reader.rewind()
      // common __typename selection set
      val articlePublishedFragment = ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.fromJson(reader, customScalarAdapters)

      // The __typename check happens only after the delegated read, so a missing type name is
      // reported after the fragment adapter has already run.
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.ArticleEntity(
        __typename = __typename ?: missingField(reader, "__typename"),
        articlePublishedFragment = articlePublishedFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its fields to the same object, since
     * both were read from one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.ArticleEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.toJson(writer, customScalarAdapters, value.articlePublishedFragment)
    }
  }

  /**
   * Reads a section-link entity with the same two passes, handing the rewound object to
   * SectionFragment.
   */
  object LinkEntity : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.LinkEntity> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.LinkEntity {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needs the buffered reader that OnContentSectionLink_Out sets up with obj(true) for
      // "linkEntity".
      reader.rewind()
      // common __typename selection set
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.LinkEntity(
        __typename = __typename ?: missingField(reader, "__typename"),
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.LinkEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }
  }

  /**
   * Reads a tag entity with the same two passes, handing the rewound object to TagFragment.
   */
  object TagEntity : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TagEntity> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TagEntity {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needs the buffered reader that OnContentTagLink_Out sets up with obj(true) for
      // "tagEntity".
      reader.rewind()
      // common __typename selection set
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TagEntity(
        __typename = __typename ?: missingField(reader, "__typename"),
        tagFragment = tagFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TagEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters, value.tagFragment)
    }
  }

  /**
   * Reads a text-stream entity with the same two passes, handing the rewound object to
   * TextStreamFragment.
   */
  object TextStreamEntity : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TextStreamEntity> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TextStreamEntity {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needs the buffered reader that OnContentTextStreamLink_Out sets up with obj(true) for
      // "textStreamEntity".
      reader.rewind()
      // common __typename selection set
      val textStreamFragment = TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TextStreamEntity(
        __typename = __typename ?: missingField(reader, "__typename"),
        textStreamFragment = textStreamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.TextStreamEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.toJson(writer, customScalarAdapters, value.textStreamFragment)
    }
  }

  /**
   * Reads the image of an article link. It records __typename, rewinds, and builds the rest with
   * ImageComponentFragment. Image1 through Image4 do the same for the other link kinds but return
   * separate model types, so a change to one does not affect the others.
   */
  object Image : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each link adapter reads its "image" object with obj(true), which is what makes this rewind
      // possible.
      reader.rewind()
      // common __typename selection set
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws through missingField, after ImageComponentFragment has already
      // read the object.
      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Image adapter used by section links. Its body matches Image, but it builds the Image1 model.
   */
  object Image1 : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image1> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image1 {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // common __typename selection set
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image1(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Image adapter used by tag links. Its body matches Image, but it builds the Image2 model.
   */
  object Image2 : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image2> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image2 {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // common __typename selection set
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image2(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Image adapter used by text-stream links. Its body matches Image, but it builds the Image3
   * model.
   */
  object Image3 : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image3> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image3 {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // common __typename selection set
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image3(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Image adapter used by URL links. Its body matches Image, but it builds the Image4 model.
   */
  object Image4 : Adapter<cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image4> {

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image4 {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // common __typename selection set
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image4(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    /**
     * Writes __typename, then the image fragment's fields into the same object, mirroring the
     * two-pass read above.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment.Image4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }
}
