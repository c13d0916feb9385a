/*
 * Fetches live broadcasts and the daily sport TV program from one GraphQL client and maps them to
 * domain models. Each suspend method goes through safeQuery, so failures reach callers as the
 * exceptions thrown there, while missing data gives an empty result. The blocking variants run the
 * suspend methods in runBlocking for callers outside coroutines.
 */
package cz.valnovia.sport.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.okHttpClient
import cz.valnovia.ct4.vecko.LiveBroadcastFindQuery
import cz.valnovia.ct4.vecko.TvProgramDailyQuery
import cz.valnovia.ct4.vecko.type.LiveBroadcastType
import cz.valnovia.sport.data.model.LiveChannelsWrapper
import cz.valnovia.sport.data.model.TvProgramItem
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ApolloClientVecko {

    /**
     * Every request goes to the program's GraphQL host (Environment, the content server when set) with
     * the client name and version in its query string; persisted queries send a query hash before any full text.
     */
    private val apolloClient = ApolloClient.Builder()
        .serverUrl(Environment.current.gqlHostVecko + "?use-new-playability=true&client=SportAppAndroid&version=2.6.4")
        .enableAutoPersistedQueries(true)
        .okHttpClient(
            OkHttpClient.Builder()
                .build()
        )
        .build()

    /**
     * Asks for every broadcast type; the mapping then keeps only channels with a current or next
     * program on the sport channel.
     */
    suspend fun getLiveChannels(): LiveChannelsWrapper {
        val data =
            apolloClient.safeQuery(LiveBroadcastFindQuery(Optional.present(LiveBroadcastType.all)))
        val list =
            data?.liveBroadcastFind?.mapNotNull { it.toDomain() }.orEmpty()
        return LiveChannelsWrapper(list)
    }

    @Throws(InterruptedException::class)
    fun getLiveChannelsBlocking(): LiveChannelsWrapper {
        // runBlocking holds the calling thread until the query and its mapping finish or throw.
        return runBlocking {
            getLiveChannels()
        }
    }

    /**
     * The date is sent in yyyy-MM-dd form with a channel list of just "sport".
     */
    suspend fun getTvProgram(date: LocalDate): List<TvProgramItem> {
        val data =
            apolloClient.safeQuery(
                TvProgramDailyQuery(
                    listOf("sport"),
                    date.format(DateTimeFormatter.ISO_DATE)
                )
            )

        // Only the first channel plan in the result is read; a missing plan or program list gives
        // an empty list.
        return data?.tVProgramDailyChannelsPlanV2?.firstOrNull()?.program?.map { it.commonTvProgramFragment.toDomain() }.orEmpty()
    }

    @Throws(InterruptedException::class)
    fun getTvProgramBlocking(date: LocalDate): List<TvProgramItem> {
        // Blocks the calling thread for the whole request.
        return runBlocking {
            getTvProgram(date)
        }
    }
}
