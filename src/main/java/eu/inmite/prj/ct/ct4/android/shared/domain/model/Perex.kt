/*
 * Pairs optional perex text with an optional opening article component.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent

data class Perex(
    val text: String?,
    val openingComponent: ArticleDetailComponent?
)
