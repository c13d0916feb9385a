/*
 * Fetches live-channel data over GraphQL through the injected Apollo client and returns domain
 * models, so callers of TvProgramDataSource never see the generated response types. Each method
 * builds one query, runs it with safeQuery and passes the response data to the mapping extensions.
 */
package eu.inmite.prj.ct.ct4.android.features.live.data.api

import com.apollographql.apollo.ApolloClient

import cz.valnovia.sport.vecko.GetLiveBroadcastQuery
import cz.valnovia.sport.vecko.GetTvProgramQuery

import eu.inmite.prj.ct.ct4.android.features.live.data.TvProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toApiDateFormat
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram

import java.time.LocalDate

class TvProgramApiDataSource(private val apolloClient: ApolloClient) : TvProgramDataSource {

    /**
     * The channel is fixed to "ct4", and cardWidth is forwarded unchanged as the query variable.
     */
    override suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast {
        val data = apolloClient.safeQuery(
            GetLiveBroadcastQuery(
                channel = "ct4",
                cardWidth = cardWidth
            )
        )

        return data.liveBroadcast.toDomain()
    }

    /**
     * Requests the plan for the "sport" channel only. The date is formatted with toApiDateFormat,
     * and imageWidth is sent as the query's cardWidth.
     */
    override suspend fun getTvProgram(date: LocalDate, imageWidth: Int): TvProgram {
        val data = apolloClient.safeQuery(
            GetTvProgramQuery(
                channels = listOf("sport"),
                date = date.toApiDateFormat(),
                cardWidth = imageWidth
            )
        )

        return data.toDomain()
    }
}
