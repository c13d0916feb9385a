/*
 * Builds video ContentMetadata for player media. The title falls back to the media's own title,
 * while id and channel stay null without playback metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerMedia

fun PlayerMedia.toContentMetadata(
    playbackMetadata: PlaybackMetadata?,
): ContentMetadata = ContentMetadata(
    id = playbackMetadata?.id,
    title = playbackMetadata?.title ?: metadata.title,
    isLive = metadata.isLive,
    channelEncoder = playbackMetadata?.channelEncoder,
    type = ItemContentType.VIDEO
)
