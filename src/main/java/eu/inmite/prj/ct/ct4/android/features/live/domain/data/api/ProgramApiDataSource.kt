/*
 * Loads broadcast programs and videos through Apollo GraphQL queries and maps each result fragment
 * to the ProgramComponent or VideoDefinition domain model. Each program method first computes its
 * time bounds as epoch-second strings. It then gives fetchPrograms a lambda that builds a
 * GetMediaProgramsQuery for a given offset and page size. fetchPrograms either sends one request
 * capped by maxCount or walks pages until a stop condition holds. The id lookups read only the
 * first result and throw NoSuchElementException when nothing comes back.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import cz.valnovia.sport.zetko.GetMediaProgramsByIdQuery
import cz.valnovia.sport.zetko.GetMediaProgramsQuery
import cz.valnovia.sport.zetko.GetMediaVideoByIdQuery
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.ProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class ProgramApiDataSource(
    private val apolloClient: ApolloClient
) : ProgramDataSource {

    /**
     * Keeps null distinct from empty: null becomes Absent, so the argument is left out of the
     * request, while an empty list is sent as a present, empty value.
     */
    private fun <T> List<T>?.toOptionalList(): Optional<List<T>> =
        if (this == null) Optional.Absent else Optional.Present(this)

    /**
     * The current instant as whole seconds since the epoch, formatted as a decimal string because
     * the query arguments take strings.
     */
    private fun nowEpochSeconds(): String = Instant.now().epochSecond.toString()

    /**
     * Midnight of the current date in the given zone, so the value depends on the device's default
     * zone unless a zone is passed.
     */
    private fun startOfTodayEpochSeconds(zone: ZoneId = ZoneId.systemDefault()): String =
        LocalDate.now(zone).atStartOfDay(zone).toEpochSecond().toString()

    /**
     * Moves now forward by daysAhead days and sets the time to 23:59:59 in the same zone;
     * daysAhead 0 gives the last second of today, 2 the last second of the day after tomorrow.
     */
    private fun endOfDayPlusDaysEpochSeconds(daysAhead: Long, zone: ZoneId = ZoneId.systemDefault()): String =
        ZonedDateTime.now(zone).plusDays(daysAhead).with(LocalTime.of(23, 59, 59)).toEpochSecond().toString()

    /**
     * A non-null maxCount means exactly one request; a null maxCount pages through results of
     * defaultPageSize items each.
     */
    private suspend fun fetchPrograms(
        maxCount: Int? = null,
        defaultPageSize: Int = 50,
        buildQuery: (offset: Int, max: Int) -> GetMediaProgramsQuery,
    ): List<ProgramComponent> {
        if (maxCount != null) {
            // The single request asks for offset 1 with max equal to maxCount, so only that one
            // page is ever read.
            val data = apolloClient.safeQuery(buildQuery(1, maxCount))
            val results = data?.get_media_programs?.results.orEmpty()
            return results.map { it.programFragment.toDomain() }
        }

        // Pages until an empty page, the reported total count or the page cap is reached.
        val result = mutableListOf<ProgramComponent>()
        // With the default page size of 50, this caps one call at 50 pages, at most 2500 programs,
        // even if the server never returns an empty page.
        val safetyMaxPages = 50

        // The offset grows by one per page, not by the page size.
        for (offset in 1..safetyMaxPages) {
            val data = apolloClient.safeQuery(buildQuery(offset, defaultPageSize))
            val resultsData = data?.get_media_programs
            val resultsPage = resultsData?.results ?: emptyList()
            val pageDomain = resultsPage.map { it.programFragment.toDomain() }
            if (pageDomain.isEmpty()) return result
            result += pageDomain

            val totalCount = resultsData?.metadata?.totalCount
            // Example: with totalCount 120 and pages of 50, 50 and 20, paging stops after the
            // third page because 120 >= 120. Without a totalCount, paging runs until an empty page
            // or the cap.
            if (totalCount != null && result.size >= totalCount) return result
        }
        return result
    }

    /**
     * Always pages, since no maxCount is passed; the bounds run from midnight today to the end of
     * the day numberOfDays ahead.
     */
    override suspend fun getPlannedProgramsForDays(numberOfDays: Long): List<ProgramComponent> {
        val from = startOfTodayEpochSeconds()
        val until = endOfDayPlusDaysEpochSeconds(numberOfDays)
        return fetchPrograms { offset, max ->
            GetMediaProgramsQuery(
                livePlannedTo = Optional.Absent,
                livePlannedFrom = Optional.Present(until),
                publishPlannedTo = Optional.Absent,
                publishPlannedFrom = Optional.Present(from),
                types = Optional.Absent,
                offset = Optional.Present(offset),
                max = Optional.Present(max),
            )
        }
    }

    override suspend fun getLiveAndUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?
    ): List<ProgramComponent> {
        // Taken once before paging, so every page request carries the same timestamp.
        val now = nowEpochSeconds()
        return fetchPrograms(maxCount) { offset, max ->
            GetMediaProgramsQuery(
                livePlannedTo = Optional.Absent,
                livePlannedFrom = Optional.Absent,
                publishPlannedTo = Optional.Absent,
                publishPlannedFrom = Optional.Absent,
                types = Optional.Present(now),
                offset = Optional.Present(offset),
                limit = sectionIds.toOptionalList(),
                categoryId = tagIds.toOptionalList(),
                max = Optional.Present(max),
            )
        }
    }

    override suspend fun getUpcomingPlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?
    ): List<ProgramComponent> {
        val now = nowEpochSeconds()
        // maxCount is passed through: null pages, while a value fetches one capped request.
        return fetchPrograms(maxCount) { offset, max ->
            GetMediaProgramsQuery(
                livePlannedTo = Optional.Absent,
                livePlannedFrom = Optional.Absent,
                publishPlannedTo = Optional.Present(now),
                publishPlannedFrom = Optional.Absent,
                types = Optional.Absent,
                offset = Optional.Present(offset),
                limit = sectionIds.toOptionalList(),
                categoryId = tagIds.toOptionalList(),
                max = Optional.Present(max),
            )
        }
    }

    override suspend fun getLivePlannedPrograms(
        maxCount: Int?,
        sectionIds: List<String>?,
        tagIds: List<String>?
    ): List<ProgramComponent> {
        val now = nowEpochSeconds()
        return fetchPrograms(maxCount) { offset, max ->
            GetMediaProgramsQuery(
                livePlannedTo = Optional.Absent,
                livePlannedFrom = Optional.Present(now),
                publishPlannedTo = Optional.Absent,
                publishPlannedFrom = Optional.Absent,
                types = Optional.Present(now),
                offset = Optional.Present(offset),
                limit = sectionIds.toOptionalList(),
                categoryId = tagIds.toOptionalList(),
                max = Optional.Present(max),
            )
        }
    }

    override suspend fun getPlannedProgramById(programId: Int): ProgramComponent {
        // The id is sent as a string. Only the first result is used; none is an error for the
        // caller to show.
        val data = apolloClient.safeQuery(query = GetMediaProgramsByIdQuery(programId.toString()))
        // Any null along this chain, including an empty result list, ends in the exception.
        return data
            ?.get_media_programs_id
            ?.results
            ?.firstOrNull()
            ?.programFragment
            ?.toDomain()
            ?: throw NoSuchElementException("Program $programId not found")
    }

    override suspend fun getVideoById(videoId: String): VideoDefinition {
        // Only the first result is used; none is an error for the caller to show.
        val data = apolloClient.safeQuery(GetMediaVideoByIdQuery(videoId))
        return data
            ?.get_media_videos_id
            ?.results
            ?.firstOrNull()
            ?.videoFragment
            ?.toDomain()
            ?: throw NoSuchElementException("Video $videoId not found")
    }
}
