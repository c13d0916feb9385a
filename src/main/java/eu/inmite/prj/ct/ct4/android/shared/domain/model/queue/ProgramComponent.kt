package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent.ProgramStripFilter

fun List<ProgramComponent>.filterByStripFilter(filter: ProgramStripFilter):
    List<ProgramComponent> {
    if (isEmpty()) return emptyList()
    return when (filter) {
        ProgramStripFilter.LIVE -> filter { it.isLive }
        ProgramStripFilter.FUTURE -> filter { it.isInFuture }
        // ALL still drops programs that are neither live nor in the future.
        ProgramStripFilter.ALL -> filter { it.isLive || it.isInFuture }
    }
}

fun List<ProgramComponent>.sortLiveRecommendedOnTop(): List<ProgramComponent> =
    sortedWith(
        compareBy<ProgramComponent>({ if (it.recommended && it.isLive) 0 else 1 })
            .thenBy { it.broadcastTime.start },
    )
