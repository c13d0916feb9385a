package eu.inmite.prj.ct.ct4.android.shared.presentation.video

import cz.alvivel.ivysilani.player.domain.MediaType
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

/**
 * Both mocks below use this as their playability.
 */
val videoPlayabilityMock = VideoPlayability(true, VideoPlayability.Status.AVAILABLE_VOD)

/**
 * VOD preview data, playable through videoPlayabilityMock, with no playability intervals.
 * duration 180.0 is 3 minutes.
 */
val mockVideoDefinition =
    VideoDefinition(
        id = VideoId.VodIndexVideoId("12345", "Sample Video Title"),
        cmsId = null,
        image = null,
        duration = 180.0,
        title = "Sample Video Title",
        description = "This is a sample video description",
        videoType = MediaType.VOD,
        playlistUrlQueries =
           mapOf(
               "quality" to "hd",
               "autoplay" to "true",
           ),
        sources =
            listOf(
                "https://example.com/video1.mp4",
                "https://example.com/video2.m3u8",
            ),
        sections = emptyList(),
        tags = emptyList(),
        slug = "sample-video-slug",
        playability = videoPlayabilityMock,
        playabilityIntervals = null,
    )

/**
 * Matches the VOD mock except for videoType LIVE, so any difference in output comes from the media
 * type alone.
 */
val mockLiveVideoDefinition =
    VideoDefinition(
        id = VideoId.VodIndexVideoId("12345", "Sample Video Title"),
        cmsId = null,
        image = null,
        duration = 180.0,
        title = "Sample Video Title",
        description = "This is a sample video description",
        videoType = MediaType.LIVE,
        playlistUrlQueries =
           mapOf(
               "quality" to "hd",
               "autoplay" to "true",
           ),
        sources =
            listOf(
                "https://example.com/video1.mp4",
                "https://example.com/video2.m3u8",
            ),
        sections = emptyList(),
        tags = emptyList(),
        slug = "sample-video-slug",
        playability = videoPlayabilityMock,
        playabilityIntervals = null,
    )
