/*
 * Holds shared fixture data for video detail previews: one playability value and two
 * ProgramComponent samples. The two samples differ only in broadcast time and status, and both
 * reference the same videoPlayabilityMock with status AVAILABLE_VOD. The live sample reads the
 * clock at initialisation, so its window moves each time the process starts. The recorded sample
 * uses fixed times, so it looks the same on every run. Changing videoPlayabilityMock changes both
 * samples.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import java.time.Instant

// Mock VideoPlayability
val videoPlayabilityMock = VideoPlayability(
    isPlayable = true,
    status = VideoPlayability.Status.AVAILABLE_VOD
)

/**
 * Times are epoch seconds taken once, when this property is initialised. The end is begin plus
 * 3600 s, which matches duration 60.0. Status BROADCASTING fits because the current time
 * falls inside that window.
 */
val mockProgramComponent: ProgramComponent = ProgramComponent(
    id = 1,
    idec = "1",
    broadcastTime = ProgramComponent.BroadcastTime(
        start = Instant.now().epochSecond.toInt(),
        end = Instant.now().epochSecond.toInt() + 3600,
        duration = 60.0
    ),
    broadcastStatus = ProgramComponent.BroadcastStatus.BROADCASTING,
    title = "Program 1",
    description = "Description of Program 1",
    infoBox = ProgramComponent.InfoBox(
        title = "Title",
        description = "Description",
        icon = null,
        type = ProgramComponent.InfoBox.Type.INFO
    ),
    mainSection = Section(
        id = 1,
        name = "Section 1",
        type = null,
        path = null
    ),
    sections = null,
    tags = null,
    previewImage = null,
    channel = null,
    slug = null,
    recommended = false,
    playability = videoPlayabilityMock
)


/**
 * The window is fixed at 0 to 3600 epoch seconds, the first hour after the epoch, so BROADCASTED
 * fits a broadcast that ended long ago. The duration of 60.0 is the same as in the live sample.
 */
val mockProgramRecordComponent: ProgramComponent = ProgramComponent(
    id = 1,
    idec = "1",
    broadcastTime = ProgramComponent.BroadcastTime(
        start = 0,
        end = 3600,
        duration = 60.0
    ),
    broadcastStatus = ProgramComponent.BroadcastStatus.BROADCASTED,
    title = "Program 1",
    description = "Description of Program 1",
    infoBox = ProgramComponent.InfoBox(
        title = "Title",
        description = "Description",
        icon = null,
        type = ProgramComponent.InfoBox.Type.INFO
    ),
    mainSection = Section(
        id = 1,
        name = "Section 1",
        type = null,
        path = null
    ),
    sections = null,
    tags = null,
    previewImage = null,
    channel = null,
    slug = null,
    recommended = false,
    playability = videoPlayabilityMock
)
