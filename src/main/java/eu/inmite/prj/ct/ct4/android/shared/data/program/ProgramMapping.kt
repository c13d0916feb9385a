package eu.inmite.prj.ct.ct4.android.shared.data.program

import cz.valnovia.sport.zetko.fragment.ProgramFragment
import cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability

fun ProgramFragment.toDomain(): ProgramComponent {
    // Missing start and end become 0, and end prefers calculatedEnd over end. The title joins the
    // non-blank program and episode titles with ": ": "News" and "Evening" give "News: Evening",
    // only "News" gives "News", and neither gives an empty string.
    return ProgramComponent(
        id = id,
        idec = broadcastId?.idec,
        broadcastTime = ProgramComponent.BroadcastTime(
            start = broadcastTime?.start ?: 0,
            end = broadcastTime?.calculatedEnd ?: broadcastTime?.end ?: 0,
            duration = broadcastTime?.duration,
        ),
        broadcastStatus = if (broadcastId?.idec != null) {
            // The status is parsed only when an idec exists; otherwise broadcastStatus is null
            // whatever the API sent.
            ProgramComponent.BroadcastStatus.fromApiString(broadcastStatus)
        } else {
            null
        },
        title = listOfNotNull(
            title?.programTitle?.takeIf { it.isNotBlank() },
            title?.episodeTitle?.takeIf { it.isNotBlank() },
        ).joinToString(separator = ": "),
        description = this.description,
        infoBox = infobox?.let { infobox ->
            val title = infobox.status?.title
            val text = infobox.text
            val image = infobox.status?.icon?.imageComponentFragment

            // The info box is dropped unless its title, text and icon are all present; a missing
            // status name is still passed to fromApiString.
            if (title == null || text == null || image == null) {
                null
            } else {
                ProgramComponent.InfoBox(
                    title = title,
                    description = text,
                    icon = image.toDomain(),
                    type = ProgramComponent.InfoBox.Type.fromApiString(infobox.status?.name),
                )
            }
        },
        mainSection = sections?.firstOrNull()?.sectionFragment?.toDomain(),
        previewImage = this.previewImage?.imageComponentFragment?.toDomain(),
        channel = ProgramComponent.Channel(
            id = channel?.id,
            icon = channel?.icon?.imageComponentFragment?.toDomain(),
            name = channel?.name,
        ),
        slug = this.slug,
        sections = sections?.mapNotNull { it?.sectionFragment?.toDomain() } ?: emptyList(),
        tags = tags?.mapNotNull { it?.tagFragment?.toDomain() } ?: emptyList(),
        recommended = this.recommended == true,
        playability = this.playability?.videoPlayabilityFragment?.toDomain()
    )
}

private fun VideoPlayabilityFragment.toDomain(): VideoPlayability {
    return VideoPlayability(
        isPlayable = this.isPlayable,
        status = VideoPlayability.Status.fromApiString(this.status?.videoPlayabilityStatusFragment?.name),
    )
}
