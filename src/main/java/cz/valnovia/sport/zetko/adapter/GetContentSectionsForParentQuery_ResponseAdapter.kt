/*
 * Converts the JSON response of GetContentSectionsForParentQuery into its model and back. Data
 * requires get_content_sections, and Get_content_sections holds an optional list of results. Each
 * Result reads __typename, rewinds, and passes the same object to the SectionFragment adapter. The
 * integer cases in each when follow the order of that adapter's RESPONSE_NAMES, so adding a name
 * means adding a matching case.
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
import cz.valnovia.sport.zetko.GetContentSectionsForParentQuery
import cz.valnovia.sport.zetko.fragment.SectionFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object GetContentSectionsForParentQuery_ResponseAdapter {

  object Data : Adapter<GetContentSectionsForParentQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentSectionsForParentQuery.Data {
      var get_content_sections: GetContentSectionsForParentQuery.Get_content_sections? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> get_content_sections = Get_content_sections.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If get_content_sections never appears before the loop ends, missingField throws rather
      // than returning a Data with no sections.
      return GetContentSectionsForParentQuery.Data(
        get_content_sections = get_content_sections ?: missingField(reader, "get_content_sections")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentSectionsForParentQuery.Data) {
      writer.name("get_content_sections")
      Get_content_sections.obj().toJson(writer, customScalarAdapters, value.get_content_sections)
    }

    val RESPONSE_NAMES: List<String> = listOf("get_content_sections")
  }

  object Get_content_sections : Adapter<GetContentSectionsForParentQuery.Get_content_sections> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentSectionsForParentQuery.Get_content_sections {
      // This object has no required key: when the results key is missing or holds a JSON null,
      // results stays null and no exception is raised.
      var results: List<GetContentSectionsForParentQuery.Result>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) keeps each element buffered, and Result.fromJson depends on this when it
          // rewinds to hand the object to SectionFragment.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetContentSectionsForParentQuery.Get_content_sections(
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentSectionsForParentQuery.Get_content_sections) {
      writer.name("results")
      // The key is written even for a null list, so a null results is written as "results": null
      // rather than being left out.
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    val RESPONSE_NAMES: List<String> = listOf("results")
  }

  object Result : Adapter<GetContentSectionsForParentQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentSectionsForParentQuery.Result {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // After the rewind, the fragment adapter parses the whole result object from its start,
      // including the __typename key already read in the first pass.
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)
      return GetContentSectionsForParentQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentSectionsForParentQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to the object that already holds __typename, which
      // gives one flat JSON object per result.
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
