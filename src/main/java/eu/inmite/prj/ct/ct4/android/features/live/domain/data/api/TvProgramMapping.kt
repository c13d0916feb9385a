/*
 * Maps GraphQL live-broadcast and TV program results into the CurrentBroadcast and TvProgram
 * domain models. Live data reads the current item and the title of the next item. Program data
 * takes only the first channel plan and converts each of its entries. Each conversion turns UTC
 * time strings into local date-times and minute lengths into Durations.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data.api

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
 * All fields come from current except nextTitle, and an empty description becomes null.
 */
internal fun GetLiveBroadcastQuery.LiveBroadcast.toDomain(): CurrentBroadcast {
    return CurrentBroadcast(
        idec = this.current?.id,
        title = this.current?.title,
        description = this.current?.description?.takeIf { it.isNotEmpty() },
        previewImage = this.current?.previewImage,
        encoder = this.current?.encoder,
        startsAt = DateTimeUtil.getDateTimeFromString(this.current?.startsAt.toString()),
        endsAt = DateTimeUtil.getDateTimeFromString(this.current?.endsAt.toString()),
        nextTitle = this.next?.title
    )
}

internal fun GetTvProgramQuery.Data.toDomain(): TvProgram {
    // Only the first channel plan is used, so an empty plan list or a null program yields an empty
    // entry list.
    val channelData = tVProgramDailyChannelsPlanV2.firstOrNull()
    val programData = channelData?.program?.map { it.commonTvProgramFragment.toDomainEntry() }
        ?: emptyList()

    return TvProgram(
        programEntries = programData
    )
}

private fun CommonTvProgramFragment.toDomainEntry(imageUrl: String? = this.imageUrl): ProgramEntry {
    // The start and end values are cast to String, so those scalars must arrive as strings.
    val startDateTime = (this.start as String).fromUtcToLocalDateTime()
    val endDateTime = (this.end as String).fromUtcToLocalDateTime()
    // isEnded is true whenever playable is false or null. playableFrom stays null unless it is a
    // String, and channel is always "CH_4".
    return ProgramEntry(
        idec = this.idec,
        start = startDateTime,
        end = endDateTime,
        title = this.title,
        episodeTitle = this.episodeTitle,
        seasonTitle = this.aboveTitle,
        description = this.description,
        duration = Duration.ofMinutes(this.length.toLong()),
        channel = "CH_4",
        imageUrl = imageUrl,
        isPlayableNow = this.isPlayableNow,
        isLiveOnly = this.liveOnly,
        playableFrom = (this.playableFrom as? String)?.toLocalDateTime(),
        isEnded = this.playable != true
    )
}
