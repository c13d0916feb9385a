/*
 * Converts a GraphQL program fragment into the domain ProgramComponent. Optional nested fields
 * become zero times, null values or empty lists.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data.api

import cz.valnovia.sport.zetko.fragment.ProgramFragment

import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

internal fun ProgramFragment.toDomain(): ProgramComponent {
    // Blank titles are dropped before joining. "Match" plus "Final" gives "Match: Final", "Match"
    // plus a blank episode gives "Match", and two missing titles give an empty string.
    val programTitle = title?.programTitle?.takeIf { it.isNotBlank() }
    val episodeTitle = title?.episodeTitle?.takeIf { it.isNotBlank() }
    // The end time prefers calculatedEnd over end, and both start and end fall back to 0. The
    // status is parsed only when an idec exists, and origin is the first section that has a
    // fragment.
    return ProgramComponent(
        id = id,
        broadcastId = broadcastId?.idec,
        broadcastTime = ProgramComponent.BroadcastTime(
            start = broadcastTime?.start ?: 0,
            end = broadcastTime?.calculatedEnd ?: broadcastTime?.end ?: 0,
            duration = broadcastTime?.duration,
        ),
        broadcastStatus = if (broadcastId?.idec != null) ProgramComponent.BroadcastStatus.fromApiString(broadcastStatus) else null,
        title = listOfNotNull(programTitle, episodeTitle).joinToString(": "),
        description = description,
        infobox = infobox?.let { infobox ->
            val status = infobox.status
            // The info box is kept only when the status title, the text and the icon are all
            // present. Even then, its icon can still map to null.
            if (status?.title == null || infobox.text == null || status.icon == null)
                return@let null

            ProgramComponent.InfoBox(
                title = status.title,
                text = infobox.text,
                icon = status.icon.imageComponentFragment?.toDomain(),
                type = ProgramComponent.InfoBox.Type.fromApiString(status.name)
            )
        },
        origin = sections?.firstOrNull()?.sectionFragment?.toDomain(),
        previewImage = previewImage?.imageComponentFragment?.toDomain(),
        channel = ProgramComponent.Channel(
            id = channel?.id,
            icon = channel?.icon?.imageComponentFragment?.toDomain(),
            prefixText = channel?.name,
        ),
        URI = slug,
        sections = sections?.mapNotNull { it?.sectionFragment?.toDomain() } ?: emptyList(),
        tags =  tags?.mapNotNull { it?.tagFragment?.toDomain() } ?: emptyList(),
        isRecommended = recommended == true
    )
}
