/*
 * Maps a video-schema fragment to a VOD VideoDefinition carrying its playable status, or to null
 * when the video, a usable version or that version's id is missing. The shown title joins the
 * episode or video title with the premiere date.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.videocontent

import cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment
import cz.alvivel.ivysilani.player.domain.MediaType

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun VideoVideoSchemaFragment.toDomain(): VideoDefinition? {
    val video = this.video ?: return null
    // The default version wins, else the first one; an empty list or a null first entry ends the
    // mapping with null.
    val version = video.versions?.let { versions ->
        versions.find { it?.isDefault == true } ?: versions.firstOrNull()
    } ?: return null

    val versionId = version.versionId ?: return null
    val duration = version.duration

    val extras: Map<String, String> = mutableMapOf()

    val episodeName = episode?.episodeTitle
        ?.takeIf { it.isNotBlank() }
        ?: video.title?.takeIf { it.isNotBlank() }

    // ZonedDateTime.parse expects ISO text with an offset and throws on anything else, which is
    // not caught here.
    val broadcastDate = video.broadcast?.premiere?.dateTime?.let { date ->
        ZonedDateTime.parse(date)
            .format(DateTimeFormatter.ofPattern("dd. MM. yyyy", Locale.getDefault()))
    }

    // Title "Finale" with a date gives "Finale, " followed by the date; only a date gives the date
    // alone; neither gives an empty string.
    val displayTitle = when {
        !episodeName.isNullOrBlank() && !broadcastDate.isNullOrBlank() -> "$episodeName, $broadcastDate"
        episodeName.isNullOrBlank() -> broadcastDate?.takeIf { it.isNotBlank() } ?: ""
        else -> episodeName
    }

    val preview = PreviewImage(
        null,
        video.imageUrl,
        displayTitle, // Use the computed display title with the date
        null,
        null,
        null,
    )

    val mediaId = VideoId.VodVersionVideoId(versionId)

    // A missing playability block, or a missing flag inside it, counts as not playable.
    val isPlayable = playability?.playability?.isPlayable == true

    return VideoDefinition(
        mediaId,
        null,
        preview,
        duration,
        displayTitle,
        null,
        MediaType.VOD,
        extras,
        null,
        null,
        null,
        null,
        playability = VideoPlayability(
            isPlayable,
            null,
        ),
    )
}
