package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.view

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

/**
 * The planned programs of a video detail, read from JSON (Gson) by the channel info preview.
 */
data class VideoDetailPlannedProgram(
    val programs: List<ProgramComponent>,
)
