/*
 * Converts a GraphQL video fragment into a VideoDefinition for VOD playback, or returns null when
 * no version id can be found.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.api

import cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment
import cz.alvivel.ivysilani.player.domain.MediaType
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Converts Apollo query specific video object to [VideoDefinition].
 */
fun VideoVideoSchemaFragment.toDomain(): VideoDefinition? {
    val video = video ?: return null
    val versions = video.versions ?: return null
    // Takes the first default version, else the first element; a null there makes the result null.
    val version = versions.firstOrNull { it?.isDefault == true } ?: versions.firstOrNull() ?: return null
    val versionId = version.versionId ?: return null
    val duration = version.duration
    val formats = mutableMapOf<String, String>()
    // Blank titles fall through to the next choice.
    val title = episode?.episodeTitle?.takeIf { it.isNotBlank() } ?: video.title?.takeIf { it.isNotBlank() }
    // The premiere time is parsed as an ISO zoned date-time and shown as day, month, year:
    // 2021-03-05T20:00+01:00 gives 05. 03. 2021, and no premiere gives an empty string.
    val date = video.broadcast?.premiere?.dateTime?.let { ZonedDateTime.parse(it) }
        ?.format(DateTimeFormatter.ofPattern("dd. MM. yyyy", Locale.getDefault()))
        .orEmpty()
    // With a title the label reads "Title, date", otherwise just the date.
    val previewTitle = title?.let { "$title, $date" } ?: date
    val previewImage = PreviewImage(
        null,
        video.imageUrl,
        previewTitle,
        null,
        null,
        null
    )
    return VideoDefinition(
        VideoId.VodVersionVideoId(versionId),
        video.videoId,
        previewImage,
        duration,
        previewTitle,
        null,
        MediaType.VOD,
        formats,
        null,
        null,
        null,
        null
    )
}
