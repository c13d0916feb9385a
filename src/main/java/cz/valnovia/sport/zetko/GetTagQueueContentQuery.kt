package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetTagQueueContentQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetTagQueueContentQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.QueueContentFragment
import cz.valnovia.sport.zetko.selections.GetTagQueueContentQuerySelections
import java.io.IOException

data class GetTagQueueContentQuery(
  val tagReferenceId: Optional<String?> = Optional.Absent,
  val expand: Optional<List<String?>?> = Optional.Absent,
) : Query<GetTagQueueContentQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetTagQueueContentQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetTagQueueContentQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = cz.valnovia.sport.zetko.type.Query.type
    ).selections(GetTagQueueContentQuerySelections.__root).build()
  }

  data class Data(
    val get_content_queues: Get_content_queues,
  ) : Query.Data

  data class Get_content_queues(
    val results: List<Result>?,
  )

  data class Result(
    val __typename: String,
    val queueContentFragment: QueueContentFragment,
  )

  companion object {
    const val OPERATION_ID: String = "TODO"

    val OPERATION_DOCUMENT: String
      get() = "TODO"

    const val OPERATION_NAME: String = "GetTagQueueContent"
  }
}
