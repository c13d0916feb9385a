/*
 * Converts generated GraphQL result types into the app's domain models. A broadcast fragment maps
 * to a LiveProgram only for the "sport" channel, so a live broadcast entry becomes a LiveChannel
 * only when its current or next program passes that filter. Program fragments are copied field by
 * field into a TvProgramItem, with time strings parsed by DateTimeUtil.
 */
package cz.valnovia.sport.graphql

import cz.valnovia.ct4.vecko.LiveBroadcastFindQuery
import cz.valnovia.ct4.vecko.fragment.BroadcastFragment
import cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragment
import cz.valnovia.sport.data.model.LiveChannel
import cz.valnovia.sport.data.model.LiveProgram
import cz.valnovia.sport.data.model.TvProgramItem
import org.threeten.bp.ZoneId

fun LiveBroadcastFindQuery.LiveBroadcastFind.toDomain(): LiveChannel? {
    val program = current?.broadcastFragment?.toDomain()
    val program1 = next?.broadcastFragment?.toDomain()
    // For example, a current program on sport and a next one elsewhere give LiveChannel(program,
    // null); if neither is on sport, the entry is dropped.
    if (program != null || program1 != null) {
        return LiveChannel(program, program1)
    }
    return null
}

fun CommonTvProgramFragment.toDomain(): TvProgramItem {
    return TvProgramItem().apply {
        title = this@toDomain.title
        idec = this@toDomain.idec
        // The start string is read in the device's default zone and stored as epoch seconds; if it
        // cannot be parsed, 0 is stored.
        time = DateTimeUtil.getDateTimeFromString(this@toDomain.start as String)?.atZone(ZoneId.systemDefault())
            ?.toEpochSecond() ?: 0L
        description = this@toDomain.description
        duration = this@toDomain.length
        imageURL = this@toDomain.imageUrl
        suptitle = this@toDomain.aboveTitle
        timeStart = this@toDomain.startTime
        isPlayableNow = this@toDomain.isPlayableNow
        // When playableFrom or playableTo is absent, the item keeps its default value for that
        // field.
        if (this@toDomain.playableFrom != null) {
            playableFrom = DateTimeUtil.getDateTimeFromString(this@toDomain.playableFrom as String)
        }
        if (this@toDomain.playableTo != null) {
            playableTo = DateTimeUtil.getDateTimeFromString(this@toDomain.playableTo as String)
        }
        liveOnly = this@toDomain.liveOnly
        // A null playable flag also counts as limited.
        hasPlayabilityLimitation = this@toDomain.playable != true
    }
}

fun BroadcastFragment.toDomain(): LiveProgram? {
    // A missing channel or any code other than "sport" returns null.
    if (assignedToChannel?.channelCode != "sport") return null
    val dateTimeFromString = DateTimeUtil.getDateTimeFromString(startsAt as String)
    val dateTimeFromString1 = DateTimeUtil.getDateTimeFromString(endsAt as String)

    return LiveProgram(
        encoder,
        title,
        dateTimeFromString,
        dateTimeFromString1,
        previewImage
    )
}
