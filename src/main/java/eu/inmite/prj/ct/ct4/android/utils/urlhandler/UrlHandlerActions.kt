/*
 * Callbacks that UrlHandler invokes, at most one per URL: one per in-app destination, plus
 * onUrlNavigate for everything else.
 */
package eu.inmite.prj.ct.ct4.android.utils.urlhandler

interface UrlHandlerActions {
    fun onArticleNavigate(articleId: String)
    fun onSectionNavigate(sectionId: String)
    fun onTagNavigate(tagId: String)
    fun onFlashNewsDetailNavigate(streamId: String)
    fun onVideoDetailNavigate(videoId: String)
    fun onPlannedProgramNavigate(programId: Int)
    fun onUrlNavigate(url: String)
}
