/*
 * Converts the JSON response of GetMenuQuery to and from its Kotlin model, with one adapter object
 * per level of a nested menu tree. Data holds get_content_menus, whose results are Result items,
 * and each Result nests ChildrenItemsLvl1 down to ChildrenItemsLvl4, which has no child list. From
 * Result downward, each level reads its own fields, rewinds the reader, and lets
 * MenuOutFragmentImpl_ResponseAdapter read the same object again for the fragment fields, so those
 * levels are decoded through buffered obj(true) adapters. toJson writes the same fields in the
 * same order and appends the fragment's fields to each object.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetMenuQuery
import cz.valnovia.sport.zetko.fragment.MenuOutFragmentImpl_ResponseAdapter

/**
 * Response adapters for [GetMenuQuery.Data] and its nested types.
 */
object GetMenuQuery_ResponseAdapter {
  /**
   * Adapter for the top-level data object; toJson writes only a name and a value, so the caller
   * begins and ends the enclosing JSON object.
   */
  object Data : Adapter<GetMenuQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("get_content_menus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.Data {
      var get_content_menus: GetMenuQuery.Get_content_menus? = null
      while (true) {
        // selectName gives the position of the field name in RESPONSE_NAMES, and any other value
        // ends the loop; a listed field that appears twice is read twice, and the later value
        // wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here because Get_content_menus never rewinds
          // its reader.
          0 -> get_content_menus = Get_content_menus.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // get_content_menus is required, so when it is absent, missingField ends the parse with an
      // error and no Data is built.
      if (get_content_menus == null) {
        missingField(reader, "get_content_menus")
      }
      return GetMenuQuery.Data(get_content_menus=get_content_menus)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.Data) {
      writer.name("get_content_menus")
      Get_content_menus.obj().toJson(writer, customScalarAdapters, value.get_content_menus)
    }
  }

  object Get_content_menus : Adapter<GetMenuQuery.Get_content_menus> {
    val RESPONSE_NAMES: List<String> = listOf("results")

    /**
     * Unlike get_content_menus in Data, results is optional: if the field is absent it stays null
     * and no error is raised.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.Get_content_menus {
      var results: List<GetMenuQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so Result.fromJson can rewind it, list() expects
          // non-null elements, and the outer nullable() accepts "results": null as results = null.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMenuQuery.Get_content_menus(results=results)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.Get_content_menus) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  /**
   * First level that carries the fragment, so it is always decoded through a buffered obj(true)
   * wrapper that permits rewinding.
   */
  object Result : Adapter<GetMenuQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "childrenItemsLvl1")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.Result {
      var __typename: String? = null
      var childrenItemsLvl1: List<GetMenuQuery.ChildrenItemsLvl1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements may be null, so [null, {...}] yields a two-element list
          // whose first entry is null.
          1 -> childrenItemsLvl1 = ChildrenItemsLvl1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the start of this object, which the buffered wrapper makes possible;
      // without it the fragment adapter would start after the last field and find nothing left to
      // read.
      reader.rewind()
      // The fragment adapter reads the whole object again from the start and takes the fields it
      // needs, including ones already read above.
      val menuOutFragment = MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment read, so the fragment adapter still runs
      // before missingField raises the error for a missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetMenuQuery.Result(__typename=__typename, childrenItemsLvl1=childrenItemsLvl1, menuOutFragment=menuOutFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childrenItemsLvl1")
      ChildrenItemsLvl1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childrenItemsLvl1)
      // The fragment's fields go into this same object after __typename and childrenItemsLvl1, not
      // under a separate name, matching how fromJson reads them from the rewound object.
      MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.toJson(writer, customScalarAdapters, value.menuOutFragment)
    }
  }

  /**
   * Same read and write pattern as Result, one level deeper, with its children decoded as
   * ChildrenItemsLvl2.
   */
  object ChildrenItemsLvl1 : Adapter<GetMenuQuery.ChildrenItemsLvl1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "childrenItemsLvl2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.ChildrenItemsLvl1 {
      var __typename: String? = null
      var childrenItemsLvl2: List<GetMenuQuery.ChildrenItemsLvl2?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childrenItemsLvl2 = ChildrenItemsLvl2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind is needed for the same reason as in Result: the fragment must read this object
      // from its start.
      reader.rewind()
      val menuOutFragment = MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetMenuQuery.ChildrenItemsLvl1(__typename=__typename, childrenItemsLvl2=childrenItemsLvl2, menuOutFragment=menuOutFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.ChildrenItemsLvl1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childrenItemsLvl2")
      ChildrenItemsLvl2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childrenItemsLvl2)
      MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.toJson(writer, customScalarAdapters, value.menuOutFragment)
    }
  }

  /**
   * Same pattern again, with children decoded as ChildrenItemsLvl3.
   */
  object ChildrenItemsLvl2 : Adapter<GetMenuQuery.ChildrenItemsLvl2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "childrenItemsLvl3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.ChildrenItemsLvl2 {
      var __typename: String? = null
      var childrenItemsLvl3: List<GetMenuQuery.ChildrenItemsLvl3?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childrenItemsLvl3 = ChildrenItemsLvl3.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, menuOutFragment would be read from the end of the object.
      reader.rewind()
      val menuOutFragment = MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetMenuQuery.ChildrenItemsLvl2(__typename=__typename, childrenItemsLvl3=childrenItemsLvl3, menuOutFragment=menuOutFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.ChildrenItemsLvl2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childrenItemsLvl3")
      ChildrenItemsLvl3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childrenItemsLvl3)
      MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.toJson(writer, customScalarAdapters, value.menuOutFragment)
    }
  }

  /**
   * Last level that still has a child list, which holds ChildrenItemsLvl4 leaves.
   */
  object ChildrenItemsLvl3 : Adapter<GetMenuQuery.ChildrenItemsLvl3> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "childrenItemsLvl4")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.ChildrenItemsLvl3 {
      var __typename: String? = null
      var childrenItemsLvl4: List<GetMenuQuery.ChildrenItemsLvl4?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childrenItemsLvl4 = ChildrenItemsLvl4.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val menuOutFragment = MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetMenuQuery.ChildrenItemsLvl3(__typename=__typename, childrenItemsLvl4=childrenItemsLvl4, menuOutFragment=menuOutFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.ChildrenItemsLvl3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childrenItemsLvl4")
      ChildrenItemsLvl4.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childrenItemsLvl4)
      MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.toJson(writer, customScalarAdapters, value.menuOutFragment)
    }
  }

  /**
   * Leaf of the tree: it reads only __typename plus the fragment, so the nesting stops here.
   */
  object ChildrenItemsLvl4 : Adapter<GetMenuQuery.ChildrenItemsLvl4> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenuQuery.ChildrenItemsLvl4 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind is still needed with only one own field, because the fragment reads the whole
      // object again.
      reader.rewind()
      val menuOutFragment = MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetMenuQuery.ChildrenItemsLvl4(__typename=__typename, menuOutFragment=menuOutFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenuQuery.ChildrenItemsLvl4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the fragment's fields follow __typename, since this level has no child list to write.
      MenuOutFragmentImpl_ResponseAdapter.MenuOutFragment.toJson(writer, customScalarAdapters, value.menuOutFragment)
    }
  }
}
