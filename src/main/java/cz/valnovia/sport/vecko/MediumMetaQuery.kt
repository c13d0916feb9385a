/*
 * Describes a GraphQL query that fetches one medium's metadata by its idec, with image widths set
 * by cardWidth. Apollo calls id, document and name to identify the operation and calls
 * serializeVariables to write idec and cardWidth as its variables. The response is read through
 * adapter() into the nested data classes, whose fields and nullability mirror the selection set in
 * OPERATION_DOCUMENT. rootField gives the same selections as a compiled tree rooted at the
 * schema's Query type.
 */
package cz.valnovia.sport.vecko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.vecko.adapter.MediumMetaQuery_ResponseAdapter
import cz.valnovia.sport.vecko.adapter.MediumMetaQuery_VariablesAdapter
import cz.valnovia.sport.vecko.selections.MediumMetaQuerySelections

/**
 * The single cardWidth value goes to every width argument in the document: both image cards and
 * each index's imageUrl.
 */
data class MediumMetaQuery(
  val idec: String,
  val cardWidth: Int,
) : Query<MediumMetaQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Variable writing is left to the generated adapter, and withDefaultValues is passed through
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    MediumMetaQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = MediumMetaQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.vecko.type.Query.type
  ).selections(MediumMetaQuerySelections.__root).build()

  data class Data(
    val mediaMeta: MediaMeta,
  ) : Query.Data

  /**
   * indexes and nextEpisode are nullable, so an absent list or next episode arrives as null.
   */
  data class MediaMeta(
    val description: String?,
    val duration: Int?,
    val images: Images,
    val id: String,
    val idec: String,
    val indexes: List<Index>?,
    val title: String,
    val show: Show,
    val nextEpisode: NextEpisode?,
  )

  data class Images(
    val card: String?,
  )

  data class Index(
    val description: String?,
    val duration: Int,
    val id: String,
    val imageUrl: String?,
    val startTime: Int,
    val stopTime: Int,
    val title: String,
    val visibleInPlayer: Boolean,
  )

  data class Show(
    val title: String,
  )

  data class NextEpisode(
    val episodeId: String,
    val idec: String,
    val title: String,
    val images: Images1,
    val isPlayable: Boolean,
  )

  /**
   * Has the same shape as Images but is a separate class because it belongs to nextEpisode's own
   * images selection.
   */
  data class Images1(
    val card: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "6eb6992d0d1a71d4f9f9442507eea4245f23f88aa02310cb50f8458f794cde9b"

    /**
     * Each ${'$'} puts a literal dollar sign in the string, which forms the GraphQL variable
     * names.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MediumMeta(${'$'}idec: String!, ${'$'}cardWidth: Int!) { mediaMeta(idec: ${'$'}idec) { description duration images { card(width: ${'$'}cardWidth) } id idec indexes { description duration id imageUrl(width: ${'$'}cardWidth) startTime stopTime title visibleInPlayer } title show { title } nextEpisode { episodeId idec title images { card(width: ${'$'}cardWidth) } isPlayable } } }"

    const val OPERATION_NAME: String = "MediumMeta"
  }
}
