/*
 * Declares an Apollo GraphQL query for the content sections under an optional parent, and models
 * its reply. The client uses id, document and name to identify the operation. It writes the parent
 * variable through the generated variables adapter, then parses the JSON through the response
 * adapter into Data, where each Result carries a SectionFragment.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetContentSectionsForParentQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetContentSectionsForParentQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.SectionFragment
import cz.valnovia.sport.zetko.selections.GetContentSectionsForParentQuerySelections
import java.io.IOException

data class GetContentSectionsForParentQuery(
  val parent: Optional<String?> = Optional.Absent,
) : Query<GetContentSectionsForParentQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetContentSectionsForParentQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetContentSectionsForParentQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree from a root field named data of the schema's Query type, using
   * this operation's generated selections.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = cz.valnovia.sport.zetko.type.Query.type
    ).selections(GetContentSectionsForParentQuerySelections.__root).build()
  }

  data class Data(
    val get_content_sections: Get_content_sections,
  ) : Query.Data

  data class Get_content_sections(
    val results: List<Result>?,
  )

  data class Result(
    val __typename: String,
    val sectionFragment: SectionFragment,
  )

  companion object {
    const val OPERATION_ID: String = "66255d76747e57bab9ce17e4789b1f07a53b12e1bda09eebf6a95d5b8769758d"

    val OPERATION_DOCUMENT: String
      get() = "query GetContentSectionsForParent(\$parent: String) { get_content_sections(parent: \$parent) { results { __typename ...SectionFragment } } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }"

    const val OPERATION_NAME: String = "GetContentSectionsForParent"
  }
}
