/*
 * Holds one panel block of an article detail, typed PANEL by default, with optional id, flag,
 * image and text components, and a required title.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

/**
 * expanded is a var, so the panel's open state can be changed on the instance after it is built.
 */
data class PanelComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.PANEL,
    val id: Int?,
    var expanded: Boolean?,
    val content: List<TextComponent>?,
    val flag: String?,
    val image: PreviewImage?,
    val title: String,
) : ArticleDetailComponent()
