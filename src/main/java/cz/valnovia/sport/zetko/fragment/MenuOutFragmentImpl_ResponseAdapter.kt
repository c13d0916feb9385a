/*
 * Converts the menu item fragment and its nested objects between Apollo's streaming JSON and
 * Kotlin model classes. Each nested object type has its own `Adapter`. `MenuOutFragment` sits at
 * the top and hands `target`, `publication`, `platformVisibility` and `icon` to the matching
 * nested adapters. Those adapters in turn reach `Data`, `Icons` and `Light`. `Light` and `Data`
 * read `__typename`, then rewind the reader so that a separate fragment adapter can read the same
 * JSON object again. Required fields that never appear stop the read through `missingField` once
 * the loop ends, while optional ones stay null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
public object MenuOutFragmentImpl_ResponseAdapter {
  public object Publication : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.Publication> {
    /**
     * `selectName` returns the position of the matched key in this list, and the `when` branches
     * below are keyed by those positions. Reordering or inserting names means renumbering the
     * branches in the same step.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "datePublished",
      "dateUpdated",
      "published"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.Publication {
      var datePublished: Int? = null
      var dateUpdated: Int? = null
      var published: Boolean? = null
      // Keys are handled in whatever order the JSON gives them. For example,
      // `{"published":true,"datePublished":5}` gives index 2, then 0, then -1 at the end of the
      // object, which falls to `else` and ends the loop, leaving `dateUpdated` null. A repeated
      // key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> datePublished = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the two dates, `published` is read with the non-null `BooleanAdapter`, so it
          // expects a real boolean value.
          2 -> published = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Presence can only be judged after the whole object has been read, because keys may arrive
      // in any order. After this check, `published` is smart-cast to non-null for the constructor.
      if (published == null) {
        missingField(reader, "published")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.Publication(
          datePublished = datePublished,
          dateUpdated = dateUpdated,
          published = published
        )
    }

    /**
     * Writes only the name/value pairs. Opening and closing the surrounding JSON object is left to
     * the `obj()` wrapper used by the parent adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Publication
    ) {
      writer.name("datePublished")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.datePublished)
      writer.name("dateUpdated")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
      writer.name("published")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
    }
  }

  /**
   * The JSON for `Light` carries `__typename` and the image fragment's fields side by side, and
   * they are split into two properties here.
   */
  public object Light : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.Light> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.Light {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // After the rewind, the fragment adapter starts from the first key of this same object. This
      // works only because the parent reads `Light` through `obj(true)`, which buffers the object
      // so it can be replayed.
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
      // The `__typename` check runs after the fragment adapter, so a missing `__typename` is
      // reported only once the fragment has been fully read.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.Light(
          __typename = __typename,
          imageComponentFragment = imageComponentFragment
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Light
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same open object right after `__typename`,
      // mirroring the merged read above.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same read-then-rewind pattern as `Light`, but delegates to the menu target data
     * fragment.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.Data {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // Depends on the parent reading `Data` with `obj(true)`, so that the rewind above has a
      // buffered object to replay.
      val menuTargetDataFragment = MenuTargetDataFragmentImpl_ResponseAdapter.MenuTargetDataFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.Data(
          __typename = __typename,
          menuTargetDataFragment = menuTargetDataFragment
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Data
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MenuTargetDataFragmentImpl_ResponseAdapter.MenuTargetDataFragment.toJson(writer, customScalarAdapters, value.menuTargetDataFragment)
    }
  }

  public object Target : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.Target> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "data"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.Target {
      var type: String? = null
      var data: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Data? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // `obj(true)` buffers the object so that `Data` can rewind, and `nullable()` lets a JSON
          // null yield a null `data` before any object parsing happens. Only `type` is required in
          // this object.
          1 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (type == null) {
        missingField(reader, "type")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.Target(
          type = type,
          data = data
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Target
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("data")
      // The write path uses the same wrapper chain as the read, so a null `data` is written as
      // JSON null.
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Icons : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icons> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "light"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icons {
      var light: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Light? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper is required here because `Light.fromJson` rewinds the reader.
          // `light` has no `nullable()` wrapper, so it must be an object.
          0 -> light = Light.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (light == null) {
        missingField(reader, "light")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icons(
          light = light
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icons
    ) {
      writer.name("light")
      Light.obj(true).toJson(writer, customScalarAdapters, value.light)
    }
  }

  public object Icon : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icon> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "icons"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icon {
      var icons: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icons? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain `obj()` is enough here because `Icons` itself never rewinds. Its `Light` child
          // buffers on its own.
          0 -> icons = Icons.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (icons == null) {
        missingField(reader, "icons")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icon(
          icons = icons
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icon
    ) {
      writer.name("icons")
      Icons.obj().toJson(writer, customScalarAdapters, value.icons)
    }
  }

  public object PlatformVisibility : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment.PlatformVisibility> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "app"
    )

    /**
     * No field here is required, so an empty object still produces an instance with `app` set to
     * null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment.PlatformVisibility {
      var app: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> app = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment.PlatformVisibility(
          app = app
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment.PlatformVisibility
    ) {
      writer.name("app")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.app)
    }
  }

  public object MenuOutFragment : Adapter<cz.valnovia.sport.zetko.fragment.MenuOutFragment> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "id",
      "position",
      "target",
      "publication",
      "platformVisibility",
      "icon"
    )

    /**
     * `name`, `target` and `publication` are required. `id` and `position` are nullable scalars,
     * and `platformVisibility` and `icon` may be absent or null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.MenuOutFragment {
      var name: String? = null
      var id: Int? = null
      var position: Int? = null
      var target: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Target? = null
      var publication: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Publication? = null
      var platformVisibility: cz.valnovia.sport.zetko.fragment.MenuOutFragment.PlatformVisibility? = null
      var icon: cz.valnovia.sport.zetko.fragment.MenuOutFragment.Icon? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // `target` and `publication` have no `nullable()` wrapper, so they are expected to be
          // objects, not null.
          3 -> target = Target.obj().fromJson(reader, customScalarAdapters)
          4 -> publication = Publication.obj().fromJson(reader, customScalarAdapters)
          // The `nullable()` wrappers accept a JSON null for `platformVisibility` and `icon`, in
          // addition to those keys being absent.
          5 -> platformVisibility = PlatformVisibility.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> icon = Icon.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three required-field checks run in a fixed order, so when several are absent, `name`
      // is the one reported.
      if (name == null) {
        missingField(reader, "name")
      }
      if (target == null) {
        missingField(reader, "target")
      }
      if (publication == null) {
        missingField(reader, "publication")
      }
      return cz.valnovia.sport.zetko.fragment.MenuOutFragment(
          name = name,
          id = id,
          position = position,
          target = target,
          publication = publication,
          platformVisibility = platformVisibility,
          icon = icon
        )
    }

    /**
     * All seven keys are always written, in the same order as `RESPONSE_NAMES`. Null optional
     * values come out as JSON null rather than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.MenuOutFragment
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("target")
      // Each nested object is written with the same wrapper it was read with, so the serialized
      // shape matches what `fromJson` accepts.
      Target.obj().toJson(writer, customScalarAdapters, value.target)
      writer.name("publication")
      Publication.obj().toJson(writer, customScalarAdapters, value.publication)
      writer.name("platformVisibility")
      PlatformVisibility.obj().nullable().toJson(writer, customScalarAdapters, value.platformVisibility)
      writer.name("icon")
      Icon.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
    }
  }
}
