/*
 * Converts queue, section and tag fragments into domain models. A queue's content items are each
 * resolved through the data source into a QueueComponent, using the queue's total and first-page
 * article counts, and items that resolve to null are dropped. Section and tag fragments are copied
 * field by field.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data.utils

import cz.valnovia.sport.zetko.fragment.QueueContentFragment
import cz.valnovia.sport.zetko.fragment.SectionFragment
import cz.valnovia.sport.zetko.fragment.TagFragment

import eu.inmite.prj.ct.ct4.android.features.homepage.data.api.QueueApiDataSource
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent

suspend fun QueueContentFragment.toDomain(dataSource: QueueApiDataSource): QueueContent? {
    val id = this.id
    // Null entries and unresolved items are skipped, but a null content list stays null and makes
    // the whole queue null.
    val components = this.content?.filterNotNull()?.mapNotNull {
        it.toDomain(
            dataSource,
            this.totalArticlesCount,
            this.firstPageArticleCount
        )
    }

    // A queue needs both an id and a content list; an empty list still yields a queue.
    return if (id != null && components != null) {
        QueueContent(
            id = id,
            firstPageSize = this.firstPageArticleCount ?: 0,
            components = components,
            name = if (this.sourceType == "tag") {
                this.tag?.tagFragment?.name
            } else {
                this.section?.sectionFragment?.name
            },
            totalArticleCount = this.totalArticlesCount,
            section = this.section?.sectionFragment?.toDomain(),
            tag = this.tag?.tagFragment?.toDomain(),
        )
    } else {
        null
    }
}

suspend fun QueueContentFragment.Content.toDomain(
    dataSource: QueueApiDataSource,
    totalArticlesCount: Int?,
    firstPageSize: Int?
): QueueComponent? {
    return this.data?.queueComponents.resolve(
        dataSource = dataSource,
        totalArticlesCount = totalArticlesCount,
        firstPageSize = firstPageSize
    )
}

fun SectionFragment.toDomain(): Section {
    return Section(
        this.id,
        this.name,
        this.type,
        this.path,
        this.sectionSlug
    )
}

fun TagFragment.toDomain(): Tag {
    return Tag(
        this.id,
        this.name,
        this.tagSlug
    )
}
