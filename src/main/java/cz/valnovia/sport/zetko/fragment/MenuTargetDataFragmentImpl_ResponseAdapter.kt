/*
 * Converts between JSON and the MenuTargetDataFragment model classes, with one adapter object per
 * class. Reading starts at the MenuTargetDataFragment adapter. It reads __typename, rewinds the
 * reader, and hands the same JSON object to whichever inline-fragment adapter matches that type.
 * The Section and Tag adapters then parse their nested entity objects through Entity and Entity1,
 * wrapped by obj(). Writing follows the same path in reverse, and every present branch emits its
 * fields into the object the caller already opened.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object MenuTargetDataFragmentImpl_ResponseAdapter {
  object Entity : Adapter<cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches below depend
     * on this order; for example, a "path" key yields 2.
     */
    val RESPONSE_NAMES = listOf<String>(
      "id",
      "name",
      "path"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity {
      // Every field starts null, so a key absent from the JSON stays null; id and path may stay
      // null, but name may not.
      var id: Int? = null
      var name: String? = null
      var path: String? = null
      while (true) {
        // Any result other than a listed index ends the loop, which is how the read stops once no
        // listed key remains in the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response whose name is absent or null fails the whole parse
      // instead of building an Entity.
      return cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity(
        id, name ?: missingField(reader, "name"), path
      )
    }

    /**
     * Writes only the three name/value pairs, with no beginObject or endObject, so callers wrap it
     * with obj() or open the object themselves. A null id or path is written as JSON null rather
     * than omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("path")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
  }

  /**
   * Same layout as Entity, but reads slug in place of path; name is again required, while id and
   * slug may be null.
   */
  object Entity1 : Adapter<cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity1> {
    val RESPONSE_NAMES = listOf<String>(
      "id",
      "name",
      "slug"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity1 {
      var id: Int? = null
      var name: String? = null
      var slug: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity1(
        id, name ?: missingField(reader, "name"), slug
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity1,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  object OnMenuTargetSection_Out : Adapter<cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetSection_Out> {
    val RESPONSE_NAMES = listOf<String>(
      "entity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetSection_Out {
      var entity: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Entity so the nested JSON object is opened and closed around its fields.
          0 -> entity = Entity.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // entity must be present and non-null; otherwise missingField throws.
      return cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetSection_Out(
        entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetSection_Out,
    ) {
      writer.name("entity")
      Entity.obj().toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Mirror of OnMenuTargetSection_Out for tag targets, decoding its entity with Entity1 instead of
   * Entity.
   */
  object OnMenuTargetTag_Out : Adapter<cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetTag_Out> {
    val RESPONSE_NAMES = listOf<String>(
      "entity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetTag_Out {
      var entity: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.Entity1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entity = Entity1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetTag_Out(
        entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetTag_Out,
    ) {
      writer.name("entity")
      Entity1.obj().toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Url targets carry no nested object, only a required url string that missingField enforces when
   * absent.
   */
  object OnMenuTargetUrl_Out : Adapter<cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetUrl_Out> {
    val RESPONSE_NAMES = listOf<String>(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetUrl_Out {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetUrl_Out(
        url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetUrl_Out,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object MenuTargetDataFragment : Adapter<cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment {
      // The three branch results start null, and only the branch whose type matches gets filled
      // in.
      var __typename: String? = null
      var onMenuTargetSection_Out: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetSection_Out? = null
      var onMenuTargetTag_Out: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetTag_Out? = null
      var onMenuTargetUrl_Out: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment.OnMenuTargetUrl_Out? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This first pass decodes only __typename; other keys are not listed, so they are not
          // decoded here.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when the object has no __typename, since without it no
      // branch can be chosen.
      check(__typename != null) {
        "__typename was not found"
      }
      // evaluate is true when __typename is among the listed possible types. The three type names
      // differ, so one __typename fills at most one branch, and an unknown one leaves all three
      // null. For example, "MenuTargetUrl_Out" fails the first two tests and fills only
      // onMenuTargetUrl_Out.
      if (possibleTypes("MenuTargetSection_Out").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the start of the current object, which the first pass already
        // consumed, so the branch adapter reads the same fields from the beginning; the reader
        // must support rewinding.
        reader.rewind()
        onMenuTargetSection_Out = OnMenuTargetSection_Out.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("MenuTargetTag_Out").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onMenuTargetTag_Out = OnMenuTargetTag_Out.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("MenuTargetUrl_Out").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onMenuTargetUrl_Out = OnMenuTargetUrl_Out.fromJson(reader, customScalarAdapters)
      }
      return cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment(
        __typename, onMenuTargetSection_Out, onMenuTargetTag_Out, onMenuTargetUrl_Out
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.MenuTargetDataFragment,
    ) {
      // Branch fields are written into the same object as __typename, flattening the fragment, so
      // the caller must already have opened the object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null branch writes nothing, so only the matching shape's fields follow __typename.
      if (value.onMenuTargetSection_Out != null) {
        OnMenuTargetSection_Out.toJson(writer, customScalarAdapters, value.onMenuTargetSection_Out)
      }
      if (value.onMenuTargetTag_Out != null) {
        OnMenuTargetTag_Out.toJson(writer, customScalarAdapters, value.onMenuTargetTag_Out)
      }
      if (value.onMenuTargetUrl_Out != null) {
        OnMenuTargetUrl_Out.toJson(writer, customScalarAdapters, value.onMenuTargetUrl_Out)
      }
    }
  }
}
