package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section

/**
 * Sample item for the preview. dateUpdated is 1_000_000 greater than datePublished. coloredPrefix
 * is null, so the card shows no prefix overlay on the image.
 */
val mockArticleItem = ArticleItem(
    id = 1,
    authors = listOf(
        Author(id = 10, firstName = "Hana", lastName = "Nováková", shortcut = "HN"),
        Author(id = 11, firstName = "Jan", lastName = "Dvořák", shortcut = "JD"),
    ),
    curators = listOf(
        Author(id = 20, firstName = "Eva", lastName = "Kučerová", shortcut = "EK"),
    ),
    dateUpdated = 1_700_000_000,
    datePublished = 1_699_000_000,
    previewImage = PreviewImage(
        id = 100,
        src = "https://example.com/images/article-preview.jpg",
        title = "Article preview image",
        type = "image/jpeg",
        null,
        null,
    ),
    perex = Perex(
        text = "This is a short introduction to the article content, giving readers a quick overview.",
        null,
    ),
    mainTitle = "How Technology Shapes Modern Therapy",
    aboveTitle = "Mental Health",
    slug = "technology-shapes-modern-therapy",
    mainSection = Section(
        null,
        name = "Health",
        null,
        null,
        null,
    ),
    coloredPrefix = null,
)
