package eu.inmite.prj.ct.ct4.android.features.articledetail.data.api

import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment

import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author

/**
 * Maps the published-article fragment to ArticleItem. A null authors or curators list stays null,
 * and a null entry inside one still becomes an Author with all fields null instead of being
 * dropped.
 */
internal fun ArticlePublishedFragment.toDomain(): ArticleItem {
    // The title prefers preview over main text; shortTitle and prefix are null whenever title is
    // missing.
    return ArticleItem(
        id                  = id,
        authors             = authors?.map { Author(it?.authorsFragment?.id, it?.authorsFragment?.givenName, it?.authorsFragment?.surname, it?.authorsFragment?.shortcut) },
        curators            = curators?.map { Author(it?.authorsFragment?.id, it?.authorsFragment?.givenName, it?.authorsFragment?.surname, it?.authorsFragment?.shortcut) },
        // update date is only kept when it differs from the first publication
        dateUpdated         = if (publication.publicationFragment.firstPublished != dateUpdated) dateUpdated else null,
        publishDate         = publication.publicationFragment.firstPublished,
        previewImage        = previewImage.imageComponentFragment.toDomain(),
        perex               = perex.perexComponentFragment.toDomain(),
        title               = title?.titleFragment?.preview ?: title?.titleFragment?.main,
        shortTitle          = title?.titleFragment?.above,
        slug                = slug,
        mainSection         = mainSection.sectionFragment.toDomain(),
        prefix              = title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain()
    )
}
