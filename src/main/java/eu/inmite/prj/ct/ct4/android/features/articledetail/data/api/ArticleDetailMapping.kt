package eu.inmite.prj.ct.ct4.android.features.articledetail.data.api

import cz.valnovia.sport.zetko.ArticlesOnDetailQuery
import cz.valnovia.sport.zetko.GetArticleDetailQuery

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.resolve
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Source

/**
 * Maps the detail query result to ArticleDetail. Null author or curator entries still yield an
 * Author with every field null, so those lists keep the response's length; a null list stays null.
 * Sources are filtered on a non-null name first, which is what lets the later `!!` hold. Tags and
 * components drop null entries and any whose conversion returns null. dateUpdated becomes null
 * when it equals firstPublished, so only a distinct update time reaches the domain.
 */
internal fun GetArticleDetailQuery.Result.toDomain() = ArticleDetail(
    id = id,
    authors = authors?.map { author ->
        Author(
            id = author?.authorsFragment?.id,
            firstName = author?.authorsFragment?.givenName,
            lastName = author?.authorsFragment?.surname,
            shortcut = author?.authorsFragment?.shortcut
        )
    },
    curators = curators?.map { curator ->
        Author(
            id = curator?.authorsFragment?.id,
            firstName = curator?.authorsFragment?.givenName,
            lastName = curator?.authorsFragment?.surname,
            shortcut = curator?.authorsFragment?.shortcut
        )
    },
    sources = this.sources?.filter { source -> source?.sourceFragment?.name != null }
        ?.map { source ->
            Source(
                id = source?.sourceFragment?.id,
                name = source!!.sourceFragment.name
            )
        },
    datePublished = this.publication.publicationFragment.firstPublished,
    dateUpdated = this.dateUpdated.takeIf { it != this.publication.publicationFragment.firstPublished },
    mainSection = Section(
        id = this.mainSection.sectionFragment.id,
        name = this.mainSection.sectionFragment.name,
        type = this.mainSection.sectionFragment.type,
        path = this.mainSection.sectionFragment.path,
    ),
    perex = this.perex.perexComponentFragment.toDomain(),
    previewImage = this.previewImage.imageComponentFragment.toDomain(),
    sections = this.sections?.map { section ->
        Section(
            id = section.sectionFragment.id,
            name = section.sectionFragment.name,
            type = section.sectionFragment.type,
            path = section.sectionFragment.path,
        )
    },
    slug = slug,
    title = this.title?.titleFragment?.main,
    tags = this.tags?.mapNotNull { tag -> tag?.tagFragment?.toDomain() },
    components = this.content?.mapNotNull { content ->
        content?.data?.articleDetailComponents.resolve()
    },
    coloredPrefix = this.title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain()
)

/**
 * Maps a related-article result to ArticleItem. The subtitle prefers the preview title and falls
 * back to main, while title comes from the "above" line; summary is always null. As in the detail
 * mapping, null author entries become all-null Authors, and dateUpdated is dropped when it equals
 * firstPublished.
 */
internal fun ArticlesOnDetailQuery.Result.toDomain() = ArticleItem(
    id = id,
    authors = authors?.map { author ->
        Author(
            id = author?.authorsFragment?.id,
            firstName = author?.authorsFragment?.givenName,
            lastName = author?.authorsFragment?.surname,
            shortcut = author?.authorsFragment?.shortcut
        )
    },
    curators = curators?.map { curator ->
        Author(
            id = curator?.authorsFragment?.id,
            firstName = curator?.authorsFragment?.givenName,
            lastName = curator?.authorsFragment?.surname,
            shortcut = curator?.authorsFragment?.shortcut
        )
    },
    dateUpdated = this.dateUpdated.takeIf { it != this.publication.publicationFragment.firstPublished },
    datePublished = this.publication.publicationFragment.firstPublished,
    previewImage = this.previewImage.imageComponentFragment.toDomain(),
    perex = null,
    mainTitle = this.title?.titleFragment?.preview ?: this.title?.titleFragment?.main,
    aboveTitle = this.title?.titleFragment?.above,
    slug = slug,
    mainSection = this.mainSection.sectionFragment.toDomain(),
    coloredPrefix = this.title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain()
)

/**
 * Same shape as the Result mapping, including dropping dateUpdated when it equals
 * firstPublished.
 */
internal fun ArticlesOnDetailQuery.Result1.toDomain() = ArticleItem(
    id = id,
    authors = authors?.map { author ->
        Author(
            id = author?.authorsFragment?.id,
            firstName = author?.authorsFragment?.givenName,
            lastName = author?.authorsFragment?.surname,
            shortcut = author?.authorsFragment?.shortcut
        )
    },
    curators = curators?.map { curator ->
        Author(
            id = curator?.authorsFragment?.id,
            firstName = curator?.authorsFragment?.givenName,
            lastName = curator?.authorsFragment?.surname,
            shortcut = curator?.authorsFragment?.shortcut
        )
    },
    dateUpdated = this.dateUpdated.takeIf { it != this.publication.publicationFragment.firstPublished },
    datePublished = this.publication.publicationFragment.firstPublished,
    previewImage = this.previewImage.imageComponentFragment.toDomain(),
    perex = null,
    mainTitle = this.title?.titleFragment?.preview ?: this.title?.titleFragment?.main,
    aboveTitle = this.title?.titleFragment?.above,
    slug = slug,
    mainSection = this.mainSection.sectionFragment.toDomain(),
    coloredPrefix = this.title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain()
)

/**
 * Identical to the Result1 mapping, including the dateUpdated comparison against the publication
 * fragment's firstPublished.
 */
internal fun ArticlesOnDetailQuery.Result2.toDomain() = ArticleItem(
    id = id,
    authors = authors?.map { author ->
        Author(
            id = author?.authorsFragment?.id,
            firstName = author?.authorsFragment?.givenName,
            lastName = author?.authorsFragment?.surname,
            shortcut = author?.authorsFragment?.shortcut
        )
    },
    curators = curators?.map { curator ->
        Author(
            id = curator?.authorsFragment?.id,
            firstName = curator?.authorsFragment?.givenName,
            lastName = curator?.authorsFragment?.surname,
            shortcut = curator?.authorsFragment?.shortcut
        )
    },
    dateUpdated = this.dateUpdated.takeIf { it != this.publication.publicationFragment.firstPublished },
    datePublished = this.publication.publicationFragment.firstPublished,
    previewImage = this.previewImage.imageComponentFragment.toDomain(),
    perex = null,
    mainTitle = this.title?.titleFragment?.preview ?: this.title?.titleFragment?.main,
    aboveTitle = this.title?.titleFragment?.above,
    slug = slug,
    mainSection = this.mainSection.sectionFragment.toDomain(),
    coloredPrefix = this.title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain()
)
