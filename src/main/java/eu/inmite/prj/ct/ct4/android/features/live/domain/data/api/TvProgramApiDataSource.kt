package eu.inmite.prj.ct.ct4.android.features.live.domain.data.api

import com.apollographql.apollo.ApolloClient

import cz.valnovia.sport.vecko.GetLiveBroadcastQuery
import cz.valnovia.sport.vecko.GetTvProgramQuery

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toApiDateFormat
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram

import java.time.LocalDate

internal class TvProgramApiDataSource(
    private val apolloClient: ApolloClient,
) : TvProgramDataSource {

    /**
     * Asks for the broadcast at the fixed position "ct4" and passes cardWidth straight into the
     * query.
     */
    override suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast? =
        apolloClient.safeQuery(
            GetLiveBroadcastQuery(
                position = "ct4",
                cardWidth = cardWidth
            )
        )?.liveBroadcast?.toDomain()

    /**
     * Requests only entries tagged "sport" for the given day, with the date formatted by
     * toApiDateFormat.
     */
    override suspend fun getTvProgram(date: LocalDate, imageWidth: Int): TvProgram? =
        apolloClient.safeQuery(
            GetTvProgramQuery(
                tags = listOf("sport"),
                date = date.toApiDateFormat(),
                width = imageWidth
            )
        )?.toDomain()
}
