/*
 * Converts the Apollo responses for the live broadcast and the daily TV programme into the app's
 * domain models. If the current or next item is missing, the live-broadcast mapping leaves the
 * matching fields null. The programme mapping turns each fragment of the first daily plan into a
 * ProgramEntry and parses its times into local date-times.
 */
package eu.inmite.prj.ct.ct4.android.features.live.data.api

import cz.valnovia.sport.vecko.GetLiveBroadcastQuery
import cz.valnovia.sport.vecko.GetTvProgramQuery
import cz.valnovia.sport.vecko.fragment.CommonTvProgramFragment

import eu.inmite.prj.ct.ct4.android.shared.core.ktx.fromUtcToLocalDateTime
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toLocalDateTime
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

import java.time.Duration

/**
 * When current is null, the string templates for startsAt and endsAt produce the text "null", and
 * that text is what DateTimeUtil receives.
 */
fun GetLiveBroadcastQuery.LiveBroadcast.toDomain(): CurrentBroadcast {
    val currentBroadcast = current
    val upcomingBroadcast = next

    // An empty description becomes null, so an empty string and a missing value look the same to
    // the rest of the app.
    return CurrentBroadcast(
        id = currentBroadcast?.id,
        title = currentBroadcast?.title,
        description = currentBroadcast?.description?.takeIf(String::isNotEmpty),
        previewImage = currentBroadcast?.previewImage,
        encoder = currentBroadcast?.encoder,
        startsAt = DateTimeUtil.getDateTimeFromString("${currentBroadcast?.startsAt}"),
        endsAt = DateTimeUtil.getDateTimeFromString("${currentBroadcast?.endsAt}"),
        comingNextTitle = upcomingBroadcast?.title
    )
}

/**
 * Only the first daily plan is read. If there is no plan or its program list is null, the result
 * is a TvProgram with an empty list.
 */
fun GetTvProgramQuery.Data.toDomain(): TvProgram {
    val dailyPlan = tVProgramDailyChannelsPlanV2.firstOrNull()
        ?: tVProgramDailyChannelsPlanV2.firstOrNull()

    return TvProgram(
        program = dailyPlan?.program?.map { it.commonTvProgramFragment.toDomainEntry() }
            ?: emptyList()
    )
}

private fun CommonTvProgramFragment.toDomainEntry() = toDomainEntry(imageUrl = imageUrl)

/**
 * start and end are cast with as, so they must arrive as strings or the cast throws. playableFrom
 * uses as? and becomes null otherwise. length is in minutes, so 90 gives a 90-minute Duration.
 * hasPlayabilityLimitation is true whenever playable is false or null.
 */
private fun CommonTvProgramFragment.toDomainEntry(imageUrl: String?) = ProgramEntry(
    id = idec,
    startTime = (start as String).fromUtcToLocalDateTime(),
    endTime = (end as String).fromUtcToLocalDateTime(),
    title = title,
    showTitle = episodeTitle,
    aboveTitle = aboveTitle,
    description = description,
    duration = Duration.ofMinutes(length.toLong()),
    encoder = "CH_4",
    imageUrl = imageUrl,
    isPlayableNow = isPlayableNow,
    isLiveOnly = liveOnly,
    playableFrom = (playableFrom as? String)?.toLocalDateTime(),
    hasPlayabilityLimitation = playable != true,
)
