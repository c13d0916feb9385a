/*
 * Converts GraphQL response JSON into the ComponentPanelFragment model tree and back, with one
 * adapter object per level. The fragment holds a nullable panel. A panel holds an optional content
 * list, a flag, an image and a required title. Each content item wraps a data object with html,
 * and the image hands its body to the image component fragment adapter. Each fromJson collects
 * fields by name into local variables and then builds the result, and each toJson writes the same
 * names in list order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ComponentPanelFragmentImpl_ResponseAdapter {
   object ComponentPanelFragment : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPanelFragment> {
      /**
       * The when branches below match on positions in this list, because selectName returns an
       * index into it, so adding or reordering names means renumbering the branches.
       */
      val RESPONSE_NAMES: List<String> = listOf(
            "expanded",
            "panel"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPanelFragment {
         // Each field stays null until its key is seen, and a key that appears twice keeps the
         // last value read.
         var _expanded: Boolean? = null
         var _panel: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Panel? = null
         while (true) {
            // Keys may arrive in any order, and any result other than 0 or 1 ends the loop, so
            // missing fields stay null, which the model allows for both.
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _expanded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
               // obj() wraps the Panel adapter in the object's begin and end tokens, and
               // nullable() turns a JSON null into a null panel without calling Panel.
               1 -> _panel = Panel.obj().nullable().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return cz.valnovia.sport.zetko.fragment.ComponentPanelFragment(
            expanded=_expanded,
            panel=_panel
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment
      ) {
         // Written in the same order as RESPONSE_NAMES, so output that is read back lands in the
         // same branches.
         writer.name("expanded")
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.expanded)
         writer.name("panel")
         Panel.obj().nullable().toJson(writer, customScalarAdapters, value.panel)
      }
   }

   object Panel : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Panel> {
      val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "content",
            "flag",
            "image",
            "title"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Panel {
         // Every field except title is optional here, and title is checked only after the loop.
         var _id: Int? = null
         var _content: List<cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Content>? = null
         var _flag: String? = null
         var _image: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Image? = null
         var _title: String? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
               // The list itself may be null, but its elements go through Content.obj() with no
               // nullable() wrapper, so each is read as an object; for example
               // [{"data":{"html":"<p>x</p>"}}] yields one Content whose Data holds that html.
               1 -> _content = Content.obj().list().nullable().fromJson(reader, customScalarAdapters)
               2 -> _flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // obj(true) buffers the image object, which Image.fromJson relies on so it can
               // rewind and read the same fields a second time for the nested fragment.
               3 -> _image =
                     Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
               // Uses StringAdapter with no nullable() wrapper, matching the non-null title in the
               // model.
               4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // If no title key was seen, missingField raises an error instead of building a Panel with
         // a null title.
         return cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Panel(
            id=_id,
            content=_content,
            flag=_flag,
            image=_image,
            title=_title ?: missingField(reader, "title")
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Panel
      ) {
         writer.name("id")
         NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("content")
         Content.obj().list().nullable().toJson(writer, customScalarAdapters, value.content)
         writer.name("flag")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
         writer.name("image")
         // Uses the same buffered, nullable wrapper as fromJson.
         Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
         writer.name("title")
         StringAdapter.toJson(writer, customScalarAdapters, value.title)
      }
   }

   object Content : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Content> {
      val RESPONSE_NAMES: List<String> = listOf(
            "data"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Content {
         var _data: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Data? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // A null data value becomes a Content with a null data field instead of failing.
               0 -> _data = Data.obj().nullable().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Content(
            data=_data
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Content
      ) {
         writer.name("data")
         Data.obj().nullable().toJson(writer, customScalarAdapters, value.data)
      }
   }

   object Data : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Data> {
      val RESPONSE_NAMES: List<String> = listOf(
            "html"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Data {
         var _html: String? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // html may be null, and an object with no html key also gives null.
               0 -> _html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Data(
            html=_html
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Data
      ) {
         writer.name("html")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
      }
   }

   object Image : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Image> {
      val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Image {
         // Read as a non-null string, but it stays null here if the key never appears.
         var __typename: String? = null
         while (true) {
            // This first pass picks out only __typename, and everything else is left for the
            // fragment pass after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // The fragment reads its fields from the same object
         reader.rewind()
         // After the rewind, the image component fragment adapter reads the same buffered object
         // from its start, so it sees every key again, including any that the first pass passed
         // over.
         val imageComponentFragment =
               ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
               customScalarAdapters)
         // __typename is required, so its absence raises a missing-field error even after the
         // fragment has been read.
         return cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Image(
            __typename=__typename ?: missingField(reader, "__typename"),
            imageComponentFragment=imageComponentFragment
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPanelFragment.Image
      ) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         // No name is written before this call, so the fragment's fields go into the same JSON
         // object as __typename rather than into a nested one, mirroring how fromJson reads both
         // from one object.
         ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
               customScalarAdapters, value.imageComponentFragment)
      }
   }
}
