/*
 * Loads broadcast programs and videos through an Apollo GraphQL client and maps each result
 * fragment into domain models. Each public list method passes a lambda that builds the query for a
 * given page and page size. One of two private pagers then runs it: once with the caller's
 * maxCount, or repeatedly with 50-item pages. Time bounds are sent as epoch-second strings taken
 * from the clock at call time. Lookups by id use the first result and throw NoSuchElementException
 * when nothing comes back.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.program

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import cz.valnovia.sport.zetko.GetMediaProgramsByIdQuery
import cz.valnovia.sport.zetko.GetMediaProgramsByStatusQuery
import cz.valnovia.sport.zetko.GetMediaProgramsQuery
import cz.valnovia.sport.zetko.GetMediaVideoByIdQuery
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class ProgramApiDataSource(private val apolloClient: ApolloClient) : ProgramDataSource {

    /**
     * A null list becomes Optional.Absent, so Apollo leaves that filter variable out of the
     * request. An empty list stays Present and is sent as an empty filter.
     */
    private fun <T> List<T>?.toOptionalList(): Optional<List<T>> {
        return if (this == null) Optional.Absent else Optional.Present(this)
    }

    private fun nowEpochSeconds(): String {
        return Instant.now().epochSecond.toString()
    }

    /**
     * atStartOfDay gives the first valid instant of today in the zone, so midnight is still
     * handled on dates where that zone skips it.
     */
    private fun startOfTodayEpochSeconds(zone: ZoneId = ZoneId.systemDefault()): String {
        return LocalDate.now(zone)
            .atStartOfDay(zone)
            .toEpochSecond()
            .toString()
    }

    /**
     * The date is taken from now in the zone and moved daysAhead days, and the clock time is then
     * replaced. For example, 0 gives 23:59:59 today and 2 gives 23:59:59 the day after tomorrow.
     */
    private fun endOfDayPlusDaysEpochSeconds(daysAhead: Long, zone: ZoneId = ZoneId.systemDefault()): String {
        return ZonedDateTime.now(zone)
            .plusDays(daysAhead)
            .with(LocalTime.of(23, 59, 59))
            .toEpochSecond()
            .toString()
    }

    private suspend fun fetchPrograms(
        maxCount: Int? = null,
        defaultPageSize: Int = 50,
        buildQuery: (page: Int, size: Int) -> GetMediaProgramsQuery,
    ): List<ProgramComponent> {
        // With maxCount set, exactly one request asks for page 1 sized maxCount, and no further
        // pages are fetched. A null response yields an empty list.
        if (maxCount != null) {
            val resp = apolloClient.safeQuery(buildQuery(1, maxCount))
            return resp?.get_media_programs?.results?.map { it.programFragment.toDomain() } ?: emptyList()
        }
        // Without maxCount, the loop fetches up to 50 pages of defaultPageSize, so at most 2500
        // programs with the default size of 50.
        val acc = mutableListOf<ProgramComponent>()
        // Pages until an empty page, the reported total count, or at most 50 pages.
        (1..50).forEach { page ->
            val resp = apolloClient.safeQuery(buildQuery(page, defaultPageSize))
            val programs = resp?.get_media_programs
            val results = programs?.results
            val chunk = results?.map { it.programFragment.toDomain() }.orEmpty()
            // A null response counts as an empty chunk, so it also ends paging. If page 3 returns
            // null, the items from pages 1 and 2 are returned.
            if (chunk.isEmpty()) return acc
            acc += chunk
            val total = programs?.metadata?.totalCount
            // For example, with a total of 120 and pages of 50, the collected count goes 50, 100,
            // 120. Paging stops after page 3, and page 4 is never requested. Without a total,
            // paging continues until an empty page or the 50-page limit.
            if (total != null && acc.size >= total) return acc
        }
        return acc
    }

    /**
     * Pages exactly like fetchPrograms; only the query type built by the lambda differs.
     */
    private suspend fun fetchProgramsByStatus(
        maxCount: Int? = null,
        defaultPageSize: Int = 50,
        buildQuery: (page: Int, size: Int) -> GetMediaProgramsByStatusQuery,
    ): List<ProgramComponent> {
        if (maxCount != null) {
            val resp = apolloClient.safeQuery(buildQuery(1, maxCount))
            return resp?.get_media_programs?.results?.map { it.programFragment.toDomain() } ?: emptyList()
        }
        val acc = mutableListOf<ProgramComponent>()
        // Pages until an empty page, the reported total count, or at most 50 pages.
        (1..50).forEach { page ->
            val resp = apolloClient.safeQuery(buildQuery(page, defaultPageSize))
            val programs = resp?.get_media_programs
            val results = programs?.results
            val chunk = results?.map { it.programFragment.toDomain() }.orEmpty()
            if (chunk.isEmpty()) return acc
            acc += chunk
            val total = programs?.metadata?.totalCount
            if (total != null && acc.size >= total) return acc
        }
        return acc
    }

    /**
     * Both bounds are computed once, before paging, so every page request uses the same window:
     * from today's midnight to 23:59:59 numberOfDays later.
     */
    override suspend fun getPlannedProgramsForDays(numberOfDays: Long): List<ProgramComponent> {
        val startOfToday = startOfTodayEpochSeconds()
        val endOfDay = endOfDayPlusDaysEpochSeconds(numberOfDays)
        return fetchPrograms { page, size ->
            GetMediaProgramsQuery(
                endLt = Optional.Present(endOfDay),
                startGte = Optional.Present(startOfToday),
                page = Optional.Present(page),
                pageSize = Optional.Present(size),
            )
        }
    }

    override suspend fun getLiveAndUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> {
        // customStatus "all" is combined with the optional section and tag filters. When maxCount
        // is null, every page is collected.
        return fetchProgramsByStatus(maxCount) { page, size ->
            GetMediaProgramsByStatusQuery(
                sectionIds = sectionIds.toOptionalList(),
                tagIds = tagIds.toOptionalList(),
                customStatus = Optional.Present("all"),
                pageSize = size,
                page = Optional.Present(page),
            )
        }
    }

    override suspend fun getUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> {
        // Same request shape as the live-and-upcoming query, with status "future".
        return fetchProgramsByStatus(maxCount) { page, size ->
            GetMediaProgramsByStatusQuery(
                sectionIds = sectionIds.toOptionalList(),
                tagIds = tagIds.toOptionalList(),
                customStatus = Optional.Present("future"),
                pageSize = size,
                page = Optional.Present(page),
            )
        }
    }

    override suspend fun getLivePlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?,
    ): List<ProgramComponent> {
        // Same request shape, with status "live".
        return fetchProgramsByStatus(maxCount) { page, size ->
            GetMediaProgramsByStatusQuery(
                sectionIds = sectionIds.toOptionalList(),
                tagIds = tagIds.toOptionalList(),
                customStatus = Optional.Present("live"),
                pageSize = size,
                page = Optional.Present(page),
            )
        }
    }

    override suspend fun getPlannedProgramById(programId: Int): ProgramComponent {
        // The numeric id is sent as a string, as the query expects.
        val resp = apolloClient.safeQuery(GetMediaProgramsByIdQuery(programId = programId.toString()))
        // Only the first matching result is used; none is an error for the caller to show.
        val node = resp?.get_media_programs_id?.results?.firstOrNull()
        return node?.programFragment?.toDomain() ?: throw NoSuchElementException("Program $programId not found")
    }

    override suspend fun getVideoById(videoId: String): VideoDefinition {
        val resp = apolloClient.safeQuery(GetMediaVideoByIdQuery(videoId = videoId))
        // The lookup follows the same first-result rule as getPlannedProgramById, but reads the
        // video fragment.
        val node = resp?.get_media_videos_id?.results?.firstOrNull()?.videoFragment
        return node?.toDomain() ?: throw NoSuchElementException("Video $videoId not found")
    }

    override suspend fun getPastPrograms(
        maxCount: Int?,
    ): List<ProgramComponent> {
        // No section or tag filters are sent. Results are ordered by broadcast start descending,
        // so a maxCount limit keeps the entries that come first in that order.
        return fetchProgramsByStatus(maxCount) { page, size ->
            GetMediaProgramsByStatusQuery(
                customStatus = Optional.Present("past"),
                pageSize = size,
                page = Optional.Present(page),
                order_broadcastTime_start_ = Optional.Present("desc"),
            )
        }
    }

    /**
     * DateTimeUtil supplies the epoch-second bounds of the given date.
     */
    override suspend fun getProgramRecordsForDay(date: LocalDate): List<ProgramComponent> {
        val (dateStart, dateEnd) = DateTimeUtil.getDateStartAndEndEpochSeconds(date)
        // nowEpochSeconds is called inside the lambda, so each page request reads the clock again.
        // startGt then keeps only programs on that date that start after that moment.
        return fetchPrograms { page, size ->
            GetMediaProgramsQuery(
                endLt = Optional.Present(dateEnd),
                startGte = Optional.Present(dateStart),
                startGt = Optional.Present(nowEpochSeconds()),
                page = Optional.Present(page),
                pageSize = Optional.Present(size),
            )
        }
    }
}
