/*
 * Wraps a QueueDetailViewModel's onArticleFeedLoadMore as a one-argument function value that
 * forwards each ArticlesFeedComponent it receives.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import kotlin.jvm.internal.FunctionReferenceImpl

private class ArticleFeedLoadMoreReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    QueueDetailViewModel::class.java,
    "onArticleFeedLoadMore",
    "onArticleFeedLoadMore(Leu/inmite/prj/ct/ct4/android/shared/domain/model/queue/ArticlesFeedComponent;)V",
    0
), Function1<ArticlesFeedComponent, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a QueueDetailViewModel fails
     * here rather than at construction.
     */
    override fun invoke(p1: ArticlesFeedComponent) =
        (receiver as QueueDetailViewModel).onArticleFeedLoadMore(p1)
}
