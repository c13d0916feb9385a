/*
 * Converts the ArticleStripQueue fragment between JSON and its Kotlin model in both directions,
 * through Apollo's Adapter interface. Parsing enters at ArticleStripQueue, goes down through
 * Target into Data, and Data reads __typename before choosing which inline fragments to parse. For
 * each fragment that matches, Data rewinds the buffered object so that OnAuthorRef_Out,
 * OnSectionRef_Out or OnTagRef_Out can read the same fields again. Each of those reads an entity
 * whose adapter also rewinds, then hands the whole object to AuthorsFragment, SectionFragment or
 * TagFragment. Rewinding works only inside objects wrapped with obj(true), and writing follows the
 * same nesting with fragment fields placed inline.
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
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

public object ArticleStripQueueImpl_ResponseAdapter {

  public object ArticleStripQueue: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue> {
    /**
     * selectName returns the index of the matched name in this list, so this order fixes the
     * numbers in the when branches below; reordering one without the other would store values in
     * the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("description", "showDatePublished", "title", "target")

    /**
     * Fields are matched by name, so they may arrive in any order; a repeated field overwrites the
     * earlier value. Any result outside 0 to 3, including the end of the object, stops the loop.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue {
      var _description: String? = null
      var _showDatePublished: Boolean? = null
      var _title: String? = null
      var _target: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Target? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _showDatePublished = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // title goes through the non-null StringAdapter, while description and showDatePublished
          // use nullable adapters and accept a JSON null.
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Target is wrapped with plain obj(), not buffered, because its own fromJson never
          // rewinds; buffering is applied one level down, on data.
          3 -> _target = Target.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField never returns, so after these two checks the compiler treats _title and
      // _target as non-null in the constructor call. For example, a response carrying only
      // description and title fails here on target.
      if (_title == null) {
        missingField(reader, "title")
      }

      if (_target == null) {
        missingField(reader, "target")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue(
       
        description = _description, showDatePublished = _showDatePublished, title =
          _title, target = _target
      )
    }

    /**
     * Writes all four names in a fixed order, including null values, and opens or closes no object
     * of its own; the braces come from whichever wrapper calls this adapter.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("showDatePublished")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showDatePublished)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("target")
      Target.obj().toJson(writer, customScalarAdapters, value.target)
    }
  }

  public object Data: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads only __typename in the first pass, because the type must be known before any inline
     * fragment can be chosen.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Data {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException directly here, whereas the other
      // adapters report missing fields through missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      var _onAuthorRef_Out:  cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnAuthorRef_Out? = null
      // Only a possible-types condition is in this expression, so the result depends on __typename
      // alone. For example, __typename "SectionRef_Out" fills only onSectionRef_Out and leaves the
      // other two fragments null; an unknown type name leaves all three null.
      if (possibleTypes("AuthorRef_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Goes back to the start of the object, which the obj(true) wrapper in Target makes
        // possible, so the fragment adapter can also read fields the __typename loop has already
        // passed.
        reader.rewind()
        _onAuthorRef_Out = OnAuthorRef_Out.fromJson(reader, customScalarAdapters)
      }

      var _onSectionRef_Out:  cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnSectionRef_Out? = null
      if (possibleTypes("SectionRef_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onSectionRef_Out = OnSectionRef_Out.fromJson(reader, customScalarAdapters)
      }

      var _onTagRef_Out:  cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnTagRef_Out? = null
      if (possibleTypes("TagRef_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onTagRef_Out = OnTagRef_Out.fromJson(reader, customScalarAdapters)
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Data(
       
        __typename = __typename, onAuthorRef_Out = _onAuthorRef_Out, onSectionRef_Out =
          _onSectionRef_Out, onTagRef_Out = _onTagRef_Out
      )
    }

    /**
     * Fragment fields are written into the same JSON object right after __typename, not under a
     * nested key, matching how fromJson read them; a null fragment writes nothing.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Data) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onAuthorRef_Out != null) {
        OnAuthorRef_Out.toJson(writer, customScalarAdapters, value.onAuthorRef_Out)
      }

      if (value.onSectionRef_Out != null) {
        OnSectionRef_Out.toJson(writer, customScalarAdapters, value.onSectionRef_Out)
      }

      if (value.onTagRef_Out != null) {
        OnTagRef_Out.toJson(writer, customScalarAdapters, value.onTagRef_Out)
      }
    }
  }

  public object Entity: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Entity, Entity1 and Entity2 follow one pattern and differ only in which named fragment
     * adapter takes over after __typename.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the rewind, the fragment adapter parses the whole object again from its start. This
      // depends on the obj(true) wrapper that OnAuthorRef_Out puts around this adapter.
      reader.rewind()
      val _authorsFragment = AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)

      // This check runs after the fragment has been parsed, so an error from the fragment adapter
      // is reported before a missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity(
       
        __typename = __typename, authorsFragment = _authorsFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to this same object after __typename, with no nested
      // key.
      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters, value.authorsFragment)
    }
  }

  public object Entity1: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // Same rewind-and-delegate step as in Entity, here for the section fragment, with buffering
      // supplied by OnSectionRef_Out.
      val _sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity1(
       
        __typename = __typename, sectionFragment = _sectionFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }
  }

  public object Entity2: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      // Same rewind-and-delegate step, here for the tag fragment, with buffering supplied by
      // OnTagRef_Out.
      val _tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity2(
       
        __typename = __typename, tagFragment = _tagFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters, value.tagFragment)
    }
  }

  public object OnAuthorRef_Out: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnAuthorRef_Out> {
    public val RESPONSE_NAMES: List<String> = listOf("entity")

    /**
     * Reads the object that Data rewound and takes only entity from it; Data has already consumed
     * __typename.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnAuthorRef_Out {
      var _entity: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity object so that the rewind in Entity can return to its
          // start.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // entity is required: if the matched inline fragment arrives without it, parsing of the
      // whole response fails here.
      if (_entity == null) {
        missingField(reader, "entity")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnAuthorRef_Out(
       
        entity = _entity
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnAuthorRef_Out) {
      writer.name("entity")
      // Uses the same buffered wrapper as fromJson, which writes the braces around the entity
      // object.
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  public object OnSectionRef_Out: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnSectionRef_Out> {
    public val RESPONSE_NAMES: List<String> = listOf("entity")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnSectionRef_Out {
      var _entity: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Entity1 is wrapped with obj(true) for the same reason as Entity: its fromJson rewinds.
          0 -> _entity = Entity1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (_entity == null) {
        missingField(reader, "entity")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnSectionRef_Out(
       
        entity = _entity
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnSectionRef_Out) {
      writer.name("entity")
      Entity1.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  public object OnTagRef_Out: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnTagRef_Out> {
    public val RESPONSE_NAMES: List<String> = listOf("entity")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnTagRef_Out {
      var _entity: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Entity2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Entity2 is wrapped with obj(true) so its rewind before TagFragment has buffered data
          // to go back to.
          0 -> _entity = Entity2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (_entity == null) {
        missingField(reader, "entity")
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnTagRef_Out(
       
        entity = _entity
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.OnTagRef_Out) {
      writer.name("entity")
      Entity2.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  public object Target: Adapter<cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Target> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Target {
      var _data: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Data? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // data may be null or absent: nullable() accepts a JSON null, and a missing field leaves
          // _data null with no missingField check. obj(true) buffers the object so the rewinds in
          // Data can work.
          0 -> _data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Target(
       
        data = _data
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleStripQueue.Target) {
      writer.name("data")
      // A null data is written out as a JSON null rather than omitted, so the data name always
      // appears in the output.
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }
}
