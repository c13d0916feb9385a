/*
 * Holds one fetched list of articles together with a separately reported total count.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

class PaginatedArticles (val articles: List<ArticleItem>, val totalCount : Int)
