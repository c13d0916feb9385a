/*
 * Converts the nested-content fragment between JSON and its Kotlin data classes, using one adapter
 * object per level. The top adapter passes the nestedContentComponent object to
 * NestedContentComponent, which reads id, title and a list of Content entries, each holding an
 * optional Data. Each fromJson collects fields into local nullables until selectName stops
 * returning a listed index, then builds the data class, calling missingField for required fields
 * that never appeared. Data is read twice: once for __typename, then again after a rewind by the
 * ArticleDetailComponents adapter. For that second read, the Content adapter must buffer it with
 * obj(true).
 */
package cz.valnovia.sport.zetko.fragment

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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "FunctionName", "USELESS_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public object NestedContentQueueImpl_ResponseAdapter {
  public object NestedContentQueue : Adapter<cz.valnovia.sport.zetko.fragment.NestedContentQueue> {
    /**
     * selectName returns an index into this list, so case 0 below must match the first entry, and
     * reordering the list changes which branch reads which field.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "nestedContentComponent",
    )

    override public fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.NestedContentQueue {
      var _nestedContentComponent: cz.valnovia.sport.zetko.fragment.NestedContentQueue.NestedContentComponent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of nullable(), a JSON null leaves the property null instead of failing, and a
          // present object goes to NestedContentComponent.fromJson.
          0 -> _nestedContentComponent = NestedContentComponent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the field never appeared, the property stays null, since no missingField check applies
      // here.
      return cz.valnovia.sport.zetko.fragment.NestedContentQueue(
        nestedContentComponent = _nestedContentComponent
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.NestedContentQueue
    ) {
      writer.name("nestedContentComponent")
      NestedContentComponent.obj().nullable().toJson(writer, customScalarAdapters, value.nestedContentComponent)
    }
  }

  public object NestedContentComponent : Adapter<cz.valnovia.sport.zetko.fragment.NestedContentQueue.NestedContentComponent> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "content",
    )

    override public fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): cz.valnovia.sport.zetko.fragment.NestedContentQueue.NestedContentComponent {
      // id and content may stay null in the result, and only title is enforced when the object is
      // built.
      var _id: Int? = null
      var _title: String? = null
      var _content: List<cz.valnovia.sport.zetko.fragment.NestedContentQueue.Content>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null, not its items. For example, [{"data":null}]
          // gives one Content whose data is null.
          2 -> _content = Content.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.NestedContentQueue.NestedContentComponent(
        id = _id,
        title = _title ?: missingField(reader, "title"),
        content = _content
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.NestedContentQueue.NestedContentComponent
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("content")
      Content.obj().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  public object Content : Adapter<cz.valnovia.sport.zetko.fragment.NestedContentQueue.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "data",
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.NestedContentQueue.Content {
      var _data: cz.valnovia.sport.zetko.fragment.NestedContentQueue.Data? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole data object, so Data.fromJson can rewind and read it a
          // second time.
          0 -> _data = Data.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.NestedContentQueue.Content(
        data = _data
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.NestedContentQueue.Content
    ) {
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.NestedContentQueue.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.NestedContentQueue.Data {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind goes back to the start of the buffered object, so the fragment adapter sees every
      // field, including __typename, not only those after it.
      reader.rewind()
      // The fragment adapter reads the same object, so its fields sit beside __typename rather
      // than under a nested key.
      val articleDetailComponents = ArticleDetailComponentsImpl_ResponseAdapter.ArticleDetailComponents.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.NestedContentQueue.Data(
        __typename = _typename ?: missingField(reader, "__typename"),
        articleDetailComponents = articleDetailComponents
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.NestedContentQueue.Data
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename,
      // matching how fromJson read them from one object.
      ArticleDetailComponentsImpl_ResponseAdapter.ArticleDetailComponents.toJson(writer, customScalarAdapters, value.articleDetailComponents)
    }
  }
}
