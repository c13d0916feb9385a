/*
 * Drives the article detail screen by loading the article named in the navigation route, then the
 * articles of that article's main section, and in parallel a list of articles for a fixed tag.
 * Each result is held as its own Loading/Loaded/Error State in the screen state. A settings stream
 * keeps the chosen text size current, and slider changes update the state at once before they are
 * saved. forceRefresh repeats the same loads while a refreshing flag is shown. The screen reports
 * reading progress through two one-way flags and a stats call.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticleDetailUseCase
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticlesFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.SendArticleReadStatsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.AppError
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetArticlesFromTagUseCase
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ArticleDetail
import kotlinx.coroutines.launch
import timber.log.Timber

class ArticleDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val getArticleDetailUseCase: GetArticleDetailUseCase,
    private val getArticlesFromSectionUseCase: GetArticlesFromSectionUseCase,
    private val getArticlesFromTagUseCase: GetArticlesFromTagUseCase,
    private val saveSettingsUseCase: SaveSettingsUseCase,
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val sendArticleReadStatsUseCase: SendArticleReadStatsUseCase,
    componentDependencies: ComponentDependencies
) : BaseComponentViewModel<ArticleDetailScreenState>(
    initialState = ArticleDetailScreenState(),
    componentDependencies = componentDependencies
) {
    /**
     * The route is decoded from the SavedStateHandle once, at construction. articleId can be null,
     * so each method that uses it checks it before doing anything else.
     */
    val args: ArticleDetail = savedStateHandle.toRoute<ArticleDetail>()

    init {
        // This is started before the text-size collector, so the loads do not wait on settings.
        // Every coroutine here runs in viewModelScope and ends when the ViewModel is cleared.
        fetchData()
        // Keep the displayed text size in sync with the stored settings
        viewModelScope.launch {
            // The collector never completes on its own. Every emitted size, including ones written
            // by onTextSizeChanged, overwrites selectedTextSize.
            getSettingsStreamsUseCase.invoke().textSizeStream.collect { textSize ->
                updateState { copy(selectedTextSize = textSize) }
            }
        }
    }

    fun fetchData() {
        // Two independent coroutines are launched: this article-then-section chain and the tag
        // list below. A failure in one leaves the other's State untouched.
        viewModelScope.launch {
            val articleId = args.articleId
            if (articleId == null) {
                updateState { copy(articleDetail = State.Error(AppError.UnknownError("Došlo k neznámé chybě"))) }
                return@launch
            }
            updateState { copy(articleDetail = State.Loading) }
            try {
                // The section lookup needs this article's main section, so it can only run after
                // this call. If this call throws, control jumps to the outer catch, articleDetail
                // becomes Error, and the section list stays in its previous state.
                val articleModel = getArticleDetailUseCase.invoke(articleId)
                updateState { copy(articleDetail = State.Loaded(articleModel)) }

                // The model is nullable. A null model is still stored as Loaded above, and it
                // leads to the same null-section exit as a missing section.
                val sectionID = articleModel?.mainSection?.id
                if (sectionID == null) {
                    updateState { copy(articleDetail = State.Error(AppError.UnknownError("Došlo k neznámé chybě"))) }
                    return@launch
                }

                updateState { copy(sectionRelatedArticles = State.Loading) }
                // This inner try limits a section failure to sectionRelatedArticles becoming
                // Error. The already Loaded article is kept.
                try {
                    val articles = getArticlesFromSectionUseCase.invoke(sectionID.toString())
                    updateState { copy(sectionRelatedArticles = State.Loaded(articles)) }
                } catch (e: Exception) {
                    updateState {
                        copy(
                            sectionRelatedArticles = State.Error(handleException(e)),
                        )
                    }
                }
            } catch (e: Exception) {
                updateState {
                    copy(
                        articleDetail = State.Error(handleException(e)),
                    )
                }
            }
        }

        viewModelScope.launch {
            updateState { copy(mainNewsArticles = State.Loading) }
            try {
                // The same fixed tag id is used by forceRefresh. The result does not depend on the
                // article.
                val articles = getArticlesFromTagUseCase.invoke("154")
                updateState { copy(mainNewsArticles = State.Loaded(articles)) }
            } catch (e: Exception) {
                updateState {
                    copy(
                        mainNewsArticles = State.Error(handleException(e)),
                    )
                }
            }
        }
    }

    fun forceRefresh() {
        // A refresh is ignored while the article or the section list is still Loading, so
        // overlapping requests never write the same fields. The tag list is not part of this
        // check.
        if (screenState.articleDetail is State.Loading || screenState.sectionRelatedArticles is State.Loading) return
        viewModelScope.launch {
            val articleId = args.articleId
            if (articleId == null) {
                updateState {
                    copy(
                        articleDetail = State.Error(AppError.UnknownError("Došlo k neznámé chybě")),
                        isArticleRefreshing = false
                    )
                }
                return@launch
            }
            // isArticleRefreshing is set together with Loading, so the refresh indicator appears
            // at the same moment the article state resets.
            updateState { copy(articleDetail = State.Loading, isArticleRefreshing = true) }
            try {
                val articleModel = getArticleDetailUseCase.invoke(articleId)
                updateState { copy(articleDetail = State.Loaded(articleModel)) }

                val sectionID = articleModel?.mainSection?.id
                if (sectionID == null) {
                    // A missing section only ends the refresh here. articleDetail stays Loaded,
                    // whereas fetchData marks it as Error in the same case.
                    updateState { copy(isArticleRefreshing = false) }
                    return@launch
                }
                updateState { copy(sectionRelatedArticles = State.Loading) }
                try {
                    val articles = getArticlesFromSectionUseCase.invoke(sectionID.toString())
                    updateState { copy(sectionRelatedArticles = State.Loaded(articles)) }
                } catch (e: Exception) {
                    updateState {
                        copy(
                            sectionRelatedArticles = State.Error(handleException(e)),
                        )
                    }
                }

                // isArticleRefreshing is cleared on every exit path: missing id, missing section,
                // this success path, and the outer catch. Section-list errors are caught inside, so
                // they still reach this line.
                updateState { copy(isArticleRefreshing = false) }
            } catch (e: Exception) {
                updateState {
                    copy(
                        articleDetail = State.Error(handleException(e)),
                        isArticleRefreshing = false
                    )
                }
            }
        }

        // The tag list is reloaded on every refresh that passes the guard. It reuses the fetchData
        // pattern without a refreshing flag.
        viewModelScope.launch {
            updateState { copy(mainNewsArticles = State.Loading) }
            try {
                val articles = getArticlesFromTagUseCase.invoke("154")
                updateState { copy(mainNewsArticles = State.Loaded(articles)) }
            } catch (e: Exception) {
                updateState {
                    copy(
                        mainNewsArticles = State.Error(handleException(e)),
                    )
                }
            }
        }
    }

    fun onTextSizeChanged(sliderValue: Float) {
        // The slider's float is mapped to a TextSize by findByFloatValue. Only that mapped value
        // is shown and saved.
        val textSize = TextSize.findByFloatValue(floatValue = sliderValue)
        // The state is updated before the save is launched, so the UI follows the slider without
        // waiting for the write. The stream collector may then emit the same size again.
        updateState { copy(selectedTextSize = textSize) }
        viewModelScope.launch {
            val settings = Settings(textSize = textSize)
            saveSettingsUseCase.invoke(settings = settings)
        }
    }

    fun reachedArticleEnd() {
        // The flag only moves from false to true. Repeated calls skip updateState once it is set,
        // and nothing in this class resets it.
        if (!screenState.reachedArticleEnd) updateState { copy(reachedArticleEnd = true) }
    }

    fun readingTimeReached() {
        if (!screenState.readFor30seconds) updateState { copy(readFor30seconds = true) }
    }

    fun logReadabilityEvent() {
        // Without an article id nothing is sent and no coroutine is launched.
        val articleId = args.articleId?.toInt() ?: return
        viewModelScope.launch {
            try {
                sendArticleReadStatsUseCase.invoke(articleId = articleId)
            } catch (e: Exception) {
                // A failed send is only logged and never reaches the screen state, so it is
                // invisible to the UI.
                Timber.e("Stats Analytics: Error while sending stats: ${e}")
            }
        }
    }

}
