/*
 * Declares the navigation actions that screens can request: opening article, tag, section and
 * flash-news details, settings and program screens, video pages and podcasts. It also routes
 * clicks on feed components such as openers and multilinks. Several targets come as overloads that
 * take a String id, an Int id or a model object, so callers can pass whatever they hold without
 * converting first. The interface keeps no state, and each implementation decides how a call
 * becomes a navigation or a URL.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.utils

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentLinkMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.LinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkInnerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.UniversalOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent

interface StandardNavigator {
    fun onLinkClick(linkComponent: LinkComponent)
    /**
     * The default values for popCurrent are declared here; overriding implementations inherit them
     * and cannot redeclare them.
     */
    fun onArticleNavigate(articleId: String, popCurrent: Boolean = false)
    fun onArticleNavigate(articleId: Int?, popCurrent: Boolean = false)
    fun onArticleNavigate(article: ArticleItem, popCurrent: Boolean = false)
    fun onTagNavigate(tag: Tag?)
    fun onTagNavigate(tagId: String)
    fun onTagNavigate(tagId: Int)
    fun onTagNavigate(tagId: Int, title: String?)
    fun onSectionNavigate(section: Section?)
    fun onSectionNavigate(sectionId: String)
    fun onSectionNavigate(sectionId: Int)
    fun onSectionNavigate(sectionId: Int, title: String?)
    fun onFlashNewsNavigateWithId(flashNewsId: String)
    fun onUniversalOpenerClick(universalOpenerComponent: UniversalOpenerComponent)
    fun onSuperOpenerClick(superOpenerComponent: SuperOpenerComponent)
    fun onInnerMultilinkClick(innerComponent: MultiLinkInnerComponent)
    fun onContentMultilinkClick(contentLink: ContentLinkMetadata)
    fun navigateToSettingsSections()
    fun navigateToSettingsTextSize()
    fun navigateToSettingsVideoQuality()
    fun navigateToTvProgram()
    fun navigateToPlannedProgramDetail(programId: Int?)
    fun navigateToVideoDetail(videoId: String?)
    fun onVideoGridNavigate(component: VideoStripComponent)
    fun navigateToProgramRecords()
    fun navigateToPodcasts()
}
