/*
 * Describes one GraphQL query for the Apollo client that fetches a page of video results. The
 * companion object holds the query's text, name and identifier, and the overrides pass them to the
 * client. Each constructor property is a query variable, which the variables adapter writes out.
 * The response adapter builds Data, whose Result entries each hold a __typename and the fields
 * selected by VideoVideoSchemaFragment. rootField exposes the same selection tree for code that
 * reads the response field by field.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetVideoagregatorVideosQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetVideoagregatorVideosQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment
import cz.valnovia.sport.zetko.selections.GetVideoagregatorVideosQuerySelections

/**
 * Every variable defaults to Optional.Absent and is not written unless set, so the server falls
 * back to the default declared in the document, such as pageSize 27 or order desc;
 * Optional.Present(null) sends an explicit null instead.
 */
data class GetVideoagregatorVideosQuery(val pageSize: Optional<Int?> =
    Optional.Absent, val order: Optional<String?> = Optional.Absent, val orderBy: Optional<String?>
    = Optional.Absent, val programmeSidps: Optional<List<String?>?> = Optional.Absent,
    val playableNow: Optional<Boolean?> = Optional.Absent, val broadCastChannel: Optional<String?> =
    Optional.Absent, val page: Optional<Int?> = Optional.Absent) : Query<GetVideoagregatorVideosQuery.Data> {

    companion object {
        const val OPERATION_ID: String = "a856a5cf8b4ed549a44d5d3abe3d104fbc29d84147cf696e4ee3075e6ed4c517"

        /**
         * The variable $broadCastChannel feeds the field argument broadcastChannel, so the
         * property keeps the variable's spelling; the text also carries both fragments it spreads,
         * nested Playability inside VideoVideoSchemaFragment.
         */
        val OPERATION_DOCUMENT: String = "query GetVideoagregatorVideos(\$pageSize: Int = 27 , \$order: String = \"desc\" , \$orderBy: String = \"premieredAt\" , \$programmeSidps: [String], \$playableNow: Boolean = true , \$broadCastChannel: String, \$page: Int) { get_videoagregator_videos(pageSize: \$pageSize, order: \$order, orderBy: \$orderBy, programmeSidps: \$programmeSidps, playableNow: \$playableNow, broadcastChannel: \$broadCastChannel, page: \$page) { results { __typename ...VideoVideoSchemaFragment } } }  fragment Playability on Playability { isPlayable }  fragment VideoVideoSchemaFragment on VideoVideoSchema { playableNow playability { __typename ...Playability } episode { episodeTitle } video { imageUrl videoId title versions { duration isDefault versionId indexes { indexId } } broadcast { premiere { dateTime } } } }"

        const val OPERATION_NAME: String = "GetVideoagregatorVideos"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Passes this instance to the variables adapter so it can read each Optional property,
     * forwarding withDefaultValues unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        GetVideoagregatorVideosQuery_VariablesAdapter.serializeVariables(writer, this,
            customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the Data adapter so it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> = GetVideoagregatorVideosQuery_ResponseAdapter.Data.obj()

    /**
     * Rooted at a field named data typed as the schema's root Query type, with this query's
     * selections beneath it.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = cz.valnovia.sport.zetko.type.Query.type
        )
        .selections(GetVideoagregatorVideosQuerySelections.__root)
        .build()
    }

    /**
     * Null when the server returns null for get_videoagregator_videos.
     */
    data class Data(val get_videoagregator_videos: Get_videoagregator_videos?) : Query.Data

    /**
     * Both the list and each entry may be null.
     */
    data class Get_videoagregator_videos(val results: List<Result?>?)

    /**
     * The fragment fields sit in a separate object beside __typename rather than being flattened
     * into Result.
     */
    data class Result(val __typename: String, val videoVideoSchemaFragment: VideoVideoSchemaFragment)
}
