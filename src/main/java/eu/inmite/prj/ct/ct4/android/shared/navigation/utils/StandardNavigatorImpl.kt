/*
 * Turns navigation requests and feed-component clicks into calls on a StandardNavController, and
 * hands anything that is only a link to a UrlHandler. The id-based overloads convert or null-check
 * the id and then call the navigation extension functions. The click handlers for links, openers
 * and multilinks read a type tag and pick the matching overload, so they end in the same few
 * navigation calls. The UrlHandler is built once per instance by a factory that receives this
 * navigator along with the context.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.utils

import android.content.Context

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentLinkMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.LinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkArticleComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkInnerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkSectionComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkTagComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkUrlComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.UniversalOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToFlashNewsDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToPlannedProgramDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToProgramRecords
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToPodcasts
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSectionDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSettingsSections
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSettingsTextSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSettingsVideoQuality
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToTagDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToTvProgram
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToVideoDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToVideoGrid
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandler
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandlerFactory

class StandardNavigatorImpl(
    private val standardNavController: StandardNavController,
    private val context: Context,
) : StandardNavigator {
    /**
     * Created once when the navigator is constructed and reused for every URL fallback below.
     */
    private val urlHandler: UrlHandler = UrlHandlerFactory(
        this,
        context = context,
    ).create()

    /**
     * Prefers the in-app article screen: if the link yields an article id, that article opens.
     * Otherwise the raw href goes to the URL handler, so a link with no article id is always
     * treated as a plain URL.
     */
    override fun onLinkClick(linkComponent: LinkComponent) {
        val articleId = linkComponent.articleIdOrNull()
        if (articleId != null) {
            onArticleNavigate(articleId)
        } else {
            urlHandler.handleUrl(linkComponent.href)
        }
    }

    /**
     * The String id must parse as an Int: "42" opens article 42, while a non-numeric string makes
     * toInt throw NumberFormatException.
     */
    override fun onArticleNavigate(articleId: String, popCurrent: Boolean) {
        standardNavController.navigateToArticleDetail(articleId.toInt())
    }

    /**
     * A null id is ignored, so callers can pass optional ids straight from model objects.
     */
    override fun onArticleNavigate(articleId: Int?, popCurrent: Boolean) {
        articleId?.let {
            standardNavController.navigateToArticleDetail(it)
        }
    }

    /**
     * Navigates only when the item carries an id; an item without one does nothing.
     */
    override fun onArticleNavigate(article: ArticleItem, popCurrent: Boolean) {
        article.id?.let { standardNavController.navigateToArticleDetail(it) }
    }

    /**
     * Does nothing if either the tag or its id is null; otherwise the tag's name is passed on as
     * the screen title.
     */
    override fun onTagNavigate(tag: Tag?) {
        tag?.id?.let { standardNavController.navigateToTagDetail(it, tag.name) }
    }

    /**
     * Parses the id the same way as the String article overload, throwing on non-numeric input,
     * and passes no title.
     */
    override fun onTagNavigate(tagId: String) {
        standardNavController.navigateToTagDetail(tagId.toInt(), null)
    }

    override fun onTagNavigate(tagId: Int) {
        standardNavController.navigateToTagDetail(tagId, null)
    }

    override fun onTagNavigate(tagId: Int, title: String?) {
        standardNavController.navigateToTagDetail(tagId, title)
    }

    /**
     * Same rule as for tags: a null section or a null id is ignored, and the section name becomes
     * the title.
     */
    override fun onSectionNavigate(section: Section?) {
        section?.id?.let { standardNavController.navigateToSectionDetail(it, section.name) }
    }

    /**
     * A non-numeric id makes toInt throw; no title is passed.
     */
    override fun onSectionNavigate(sectionId: String) {
        standardNavController.navigateToSectionDetail(sectionId.toInt(), null)
    }

    override fun onSectionNavigate(sectionId: Int) {
        standardNavController.navigateToSectionDetail(sectionId, null)
    }

    override fun onSectionNavigate(sectionId: Int, title: String?) {
        standardNavController.navigateToSectionDetail(sectionId, title)
    }

    override fun onFlashNewsNavigateWithId(flashNewsId: String) {
        standardNavController.navigateToFlashNewsDetail(flashNewsId)
    }

    /**
     * Dispatches on the opener's type tag rather than on which field is filled. A TAG opener with
     * a null tag, an ARTICLE opener with no article, or a URL opener with a null url therefore
     * causes no navigation.
     */
    override fun onUniversalOpenerClick(universalOpenerComponent: UniversalOpenerComponent) {
        when (universalOpenerComponent.openerType) {
            UniversalOpenerComponent.UniversalOpenerType.TAG -> onTagNavigate(universalOpenerComponent.tag)
            UniversalOpenerComponent.UniversalOpenerType.SECTION -> onSectionNavigate(universalOpenerComponent.section)
            UniversalOpenerComponent.UniversalOpenerType.ARTICLE -> onArticleNavigate(universalOpenerComponent.article?.id)
            UniversalOpenerComponent.UniversalOpenerType.URL -> universalOpenerComponent.url?.let { urlHandler.handleUrl(it) }
        }
    }

    /**
     * Unlike the universal opener, the type here may be OTHER, and such clicks are ignored.
     */
    override fun onSuperOpenerClick(superOpenerComponent: SuperOpenerComponent) {
        when (superOpenerComponent.superOpenerType) {
            SuperOpenerComponent.SuperOpenerType.TAG -> onTagNavigate(superOpenerComponent.tag)
            SuperOpenerComponent.SuperOpenerType.SECTION -> onSectionNavigate(superOpenerComponent.section)
            SuperOpenerComponent.SuperOpenerType.ARTICLE -> onArticleNavigate(superOpenerComponent.article?.id)
            SuperOpenerComponent.SuperOpenerType.URL -> superOpenerComponent.url?.let { urlHandler.handleUrl(it) }
            SuperOpenerComponent.SuperOpenerType.OTHER -> {} // Ignore
        }
    }

    /**
     * Each branch casts to the subclass that matches the type tag. A component whose tag disagrees
     * with its class throws ClassCastException instead of being ignored.
     */
    override fun onInnerMultilinkClick(innerComponent: MultiLinkInnerComponent) {
        when (innerComponent.type) {
            MultiLinkInnerComponent.MultiLinkInnerType.ARTICLE -> onArticleNavigate((innerComponent as MultiLinkArticleComponent).article.id)
            MultiLinkInnerComponent.MultiLinkInnerType.SECTION -> onSectionNavigate((innerComponent as MultiLinkSectionComponent).section)
            MultiLinkInnerComponent.MultiLinkInnerType.TAG -> onTagNavigate((innerComponent as MultiLinkTagComponent).tag)
            MultiLinkInnerComponent.MultiLinkInnerType.URL -> urlHandler.handleUrl((innerComponent as MultiLinkUrlComponent).href)
        }
    }

    /**
     * Uses the same tag-then-cast pattern as the inner multilinks, so each tag must come with its
     * matching ContentLinkMetadata subclass.
     */
    override fun onContentMultilinkClick(contentLink: ContentLinkMetadata) {
        when (contentLink.type) {
            ContentLinkMetadata.LinkType.ARTICLE -> onArticleNavigate((contentLink as ContentLinkMetadata.ArticleLink).article)
            ContentLinkMetadata.LinkType.SECTION -> onSectionNavigate((contentLink as ContentLinkMetadata.SectionLink).section)
            ContentLinkMetadata.LinkType.TAG -> onTagNavigate((contentLink as ContentLinkMetadata.TagLink).tag)
            // Text stream links open the flash news detail, with the id converted by toString (for
            // example, 7 becomes "7"); a null id does nothing.
            ContentLinkMetadata.LinkType.TEXT_STREAM -> {
                (contentLink as ContentLinkMetadata.TextStreamLink).textStreamId?.let {
                    onFlashNewsNavigateWithId(it.toString())
                }
            }

            // A URL link with a null href is ignored instead of being passed to the handler.
            ContentLinkMetadata.LinkType.URL -> (contentLink as ContentLinkMetadata.UrlLink).href?.let {
                urlHandler.handleUrl(it)
            }
        }

    }

    /**
     * This and the following parameterless methods are plain pass-throughs to the matching
     * navigation extension on the controller.
     */
    override fun navigateToSettingsSections() {
        standardNavController.navigateToSettingsSections()
    }

    override fun navigateToSettingsTextSize() {
        standardNavController.navigateToSettingsTextSize()
    }

    override fun navigateToSettingsVideoQuality() {
        standardNavController.navigateToSettingsVideoQuality()
    }

    override fun navigateToTvProgram() {
        standardNavController.navigateToTvProgram()
    }

    /**
     * A null program id leaves the current screen as it is.
     */
    override fun navigateToPlannedProgramDetail(programId: Int?) {
        programId?.let { standardNavController.navigateToPlannedProgramDetail(it) }
    }

    /**
     * A null video id is ignored in the same way.
     */
    override fun navigateToVideoDetail(videoId: String?) {
        videoId?.let { standardNavController.navigateToVideoDetail(videoId = it) }
    }

    /**
     * Passes the whole strip component, not an id, to the video grid navigation.
     */
    override fun onVideoGridNavigate(component: VideoStripComponent) {
        standardNavController.navigateToVideoGrid(component)
    }

    override fun navigateToProgramRecords() {
        standardNavController.navigateToProgramRecords()
    }

    override fun navigateToPodcasts() {
        standardNavController.navigateToPodcasts()
    }
}
