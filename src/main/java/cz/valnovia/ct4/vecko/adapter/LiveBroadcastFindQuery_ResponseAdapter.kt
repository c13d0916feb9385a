/*
 * Converts the JSON response of LiveBroadcastFindQuery to and from its Kotlin model classes, with
 * one adapter object per nested type. Reading starts at Data, which reads the nullable
 * liveBroadcastFind array through LiveBroadcastFind; each item in it holds optional current and
 * next objects, read by Current and Next. Current and Next read their __typename, rewind, and then
 * read the same object again as a BroadcastFragment. LiveBroadcastFind therefore wraps them with
 * obj(true), whose buffering is what allows the rewind. Writing follows the same path, emitting
 * fields in the order of each RESPONSE_NAMES list.
 */
package cz.valnovia.ct4.vecko.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import cz.valnovia.ct4.vecko.LiveBroadcastFindQuery
import cz.valnovia.ct4.vecko.fragment.BroadcastFragmentImpl_ResponseAdapter

public object LiveBroadcastFindQuery_ResponseAdapter {
  /**
   * Reads one current-broadcast object in two passes: the first pass takes __typename, and the
   * second takes the BroadcastFragment fields.
   */
  public object Current : Adapter<LiveBroadcastFindQuery.Current> {
    /**
     * The position of a name in this list is the case index in fromJson's when, so 0 means
     * __typename.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveBroadcastFindQuery.Current {
      var __typename: String? = null
      // Each selectName call gives the index of the next wanted name, and any other result,
      // including the end of the object, leaves the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment is read from the same object, so start it over
      reader.rewind()
      // This only works on a rewound reader, so callers must wrap Current in the buffered
      // obj(true).
      val broadcastFragment = BroadcastFragmentImpl_ResponseAdapter.BroadcastFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if the object had no __typename, so that field is required.
      return LiveBroadcastFindQuery.Current(
        __typename = __typename!!,
        broadcastFragment = broadcastFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveBroadcastFindQuery.Current) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No object is opened here: the fields go into the object the obj wrapper opened, __typename
      // first and then the fragment's fields.
      BroadcastFragmentImpl_ResponseAdapter.BroadcastFragment.toJson(writer, customScalarAdapters, value.broadcastFragment)
    }
  }

  public object Data : Adapter<LiveBroadcastFindQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "liveBroadcastFind"
    )

    /**
     * A missing liveBroadcastFind key and a JSON null both leave a null list in Data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveBroadcastFindQuery.Data {
      var liveBroadcastFind: List<LiveBroadcastFindQuery.LiveBroadcastFind>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null, and list() reads an array whose items go through an
          // unbuffered obj(), which is enough because LiveBroadcastFind never rewinds.
          0 -> liveBroadcastFind = LiveBroadcastFind.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LiveBroadcastFindQuery.Data(
        liveBroadcastFind = liveBroadcastFind
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveBroadcastFindQuery.Data) {
      writer.name("liveBroadcastFind")
      LiveBroadcastFind.obj().list().nullable().toJson(writer, customScalarAdapters, value.liveBroadcastFind)
    }
  }

  public object LiveBroadcastFind : Adapter<LiveBroadcastFindQuery.LiveBroadcastFind> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "current",
      "next"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveBroadcastFindQuery.LiveBroadcastFind {
      var current: LiveBroadcastFindQuery.Current? = null
      var next: LiveBroadcastFindQuery.Next? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so Current.fromJson can rewind it, and a JSON null gives
          // a null current, just as a missing key does.
          0 -> current = Current.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> next = Next.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LiveBroadcastFindQuery.LiveBroadcastFind(
        current = current,
        next = next
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveBroadcastFindQuery.LiveBroadcastFind) {
      writer.name("current")
      Current.obj(true).nullable().toJson(writer, customScalarAdapters, value.current)

      writer.name("next")
      Next.obj(true).nullable().toJson(writer, customScalarAdapters, value.next)
    }
  }

  /**
   * Uses the same two-pass read as Current, here for the next broadcast of a list item.
   */
  public object Next : Adapter<LiveBroadcastFindQuery.Next> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveBroadcastFindQuery.Next {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment is read from the same object, so start it over
      reader.rewind()
      val broadcastFragment = BroadcastFragmentImpl_ResponseAdapter.BroadcastFragment.fromJson(reader, customScalarAdapters)

      return LiveBroadcastFindQuery.Next(
        __typename = __typename!!,
        broadcastFragment = broadcastFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveBroadcastFindQuery.Next) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      BroadcastFragmentImpl_ResponseAdapter.BroadcastFragment.toJson(writer, customScalarAdapters, value.broadcastFragment)
    }
  }
}
