/*
 * Koin module that registers the app's shared data sources, repositories, use cases and app-level
 * helpers, so callers receive them by type instead of constructing them. Data sources are built
 * from an Apollo client or the Android context, and repositories wrap them. Use cases wrap those
 * repositories, and orchestrators such as AppStateManager take many use cases plus helpers like
 * RatingDialogHelper. Each `get()` is resolved lazily when its definition is first created, so
 * each requested type only has to be registered in the running Koin container by then; declaration
 * order inside this block does not matter. Singletons are shared process-wide, including the
 * "AppScope" coroutine scope that MenuDomainService runs in, while factories yield a new object
 * per injection.
 */
package eu.inmite.prj.ct.ct4.android.shared.di

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.IncreaseAppOpenCountUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.IncreaseAppOpenCountUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.data.program.ProgramApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.program.ProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.SavedArticlesDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.local.SavedArticlesLocalDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.videocontent.VideoContentApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.videocontent.VideoContentDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.data.SavedArticlesRepositoryImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepositoryImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigInAppMessageUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigInAppMessageUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigMediaVideosDataUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigMediaVideosDataUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllSavedArticlesFlowUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllSavedArticlesFlowUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.RemoveArticleUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.RemoveArticleUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.SaveArticleUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.SaveArticleUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video.GetVideosByTagsOrSectionWithPagingUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video.GetVideosByTagsOrSectionWithPagingUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSourceImpl
import eu.inmite.prj.ct.ct4.android.utils.AppUuidProvider
import eu.inmite.prj.ct.ct4.android.utils.ArticleDetailComponentHydratation
import eu.inmite.prj.ct.ct4.android.utils.AttachmentDownloadManager
import eu.inmite.prj.ct.ct4.android.utils.ComponentHydrationService
import eu.inmite.prj.ct.ct4.android.utils.CrashlyticsTree
import eu.inmite.prj.ct.ct4.android.utils.RatingDialogHelper
import eu.inmite.prj.ct.ct4.android.utils.VersionUpdaterService
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppLinkResolver
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import eu.inmite.prj.ct.ct4.android.utils.appstate.WidgetActionResolver
import kotlinx.coroutines.CoroutineScope
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigatorImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val mainModule = module {

    // One shared instance that queries video content through the injected Apollo client.
    single<VideoContentDataSource> { VideoContentApiDataSource(apolloClient = get()) }
    // `androidContext()` only works if an Android context was registered when Koin was started;
    // otherwise creating this singleton fails.
    single<SavedArticlesDataSource> { SavedArticlesLocalDataSource(context = androidContext()) }

    single<RemoteConfigurationSource> {
        RemoteConfigurationSourceImpl()
    }
    // The four unnamed `get()` calls are each resolved by the type of the matching constructor
    // parameter, so each of those types needs exactly one unqualified definition.
    single<ComponentHydrationService> { ComponentHydrationService(get(), get(), get(), get()) }
    single<ArticleDetailComponentHydratation> { ArticleDetailComponentHydratation() }

    //region Repository
    single<VideoContentRepository> { VideoContentRepositoryImpl(dataSource = get()) }
    //endregion

    //region Management and orchestration classes
    single<AppStateManager> {
        // Created once and shared; AppLinkResolver and WidgetActionResolver below receive this
        // same instance, and its own `ratingDialogHelper` is the singleton defined further down.
        AppStateManager(
            getSettingsStreamsUseCase = get(),
            getRemoteConfigForceUpdateUseCase = get(),
            getRemoteConfigPotemkinUseCase = get(),
            getRemoteConfigInAppMessageUseCase = get(),
            getReminderUseCase = get(),
            getAllSavedArticlesUseCase = get(),
            cookieConsentManager = get(),
            liveWidgetUpdateUsecase = get(),
            newsWidgetUpdateUsecase = get(),
            context = androidContext(),
            ratingDialogHelper = get()
        )
    }
    // endregion

    single<SavedArticlesRepository> { SavedArticlesRepositoryImpl(savedArticlesDataSource =  get(), articlesDataSource = get()) }

    // Single instance bound to the application context.
    single { AttachmentDownloadManager(context = androidContext()) }

    // The scope must be requested with the "AppScope" qualifier, because the only CoroutineScope
    // registered here is declared under that name; an unqualified lookup would not match it.
    single {
        MenuDomainService(
            menuRepository = get(),
            scope = get<CoroutineScope>(named("AppScope"))
        )
    }

    // Factories give each injection site a new use case, but every one of them wraps the same
    // singleton SavedArticlesRepository, so saved-article state stays shared.
    factory<SaveArticleUseCase> { SaveArticleUseCaseImpl(savedArticlesRepository = get()) }
    factory<RemoveArticleUseCase> { RemoveArticleUseCaseImpl(savedArticlesRepository = get()) }
    // Singleton reading in-app message data from the shared RemoteConfigurationSource.
    single<GetRemoteConfigInAppMessageUseCase> { GetRemoteConfigInAppMessageUseCaseImpl(remoteConfigurationSource = get()) }

    // `bind` registers this one singleton under both the implementation type and the interface, so
    // asking for either returns the same object.
    single<GetAllSavedArticlesFlowUseCaseImpl>{GetAllSavedArticlesFlowUseCaseImpl(savedArticlesRepository = get())} bind GetAllSavedArticlesFlowUseCase::class
    // Same pattern: one instance reachable as IncreaseAppOpenCountUseCaseImpl or
    // IncreaseAppOpenCountUseCase.
    single<IncreaseAppOpenCountUseCaseImpl>{IncreaseAppOpenCountUseCaseImpl(settingsRepository = get())} bind IncreaseAppOpenCountUseCase::class

    // One API-backed instance, also resolvable as ProgramDataSource through the `bind` clause.
    single<ProgramApiDataSource> {
        ProgramApiDataSource(
            apolloClient = get()
        )
    } bind ProgramDataSource::class


    // A factory is enough here because `getInstance()` returns Firebase's default Crashlytics
    // instance on each call.
    factory { FirebaseCrashlytics.getInstance() }
    // Singleton bound to the application context.
    single { AppUuidProvider(androidContext()) }
    // Each request builds a new CrashlyticsTree around the Crashlytics instance above.
    factory { CrashlyticsTree(crashlytics = get()) }
    // The process lifecycle never reaches DESTROYED, so this lifecycle-bound scope lives as long
    // as the app process; its coroutines start on the main dispatcher unless they switch context.
    single<CoroutineScope>(named("AppScope")) { ProcessLifecycleOwner.get().lifecycle.coroutineScope }
    // The explicit type argument makes this resolve to the AppStateManager singleton.
    single { AppLinkResolver(get<AppStateManager>()) }
    // Shares the AppStateManager singleton; `analytics` is resolved by parameter type.
    single { WidgetActionResolver(appStateManager = get(), analytics = get()) }
    // Singleton that AppStateManager receives as its `ratingDialogHelper`.
    single { RatingDialogHelper(getSettingsStreamsUseCase = get()) }
    // A screen's navigator wraps that screen's controller, passed in: koinInject { parametersOf(controller) }.
    factory<StandardNavigator> { (controller: StandardNavController) -> StandardNavigatorImpl(controller, androidContext()) }
    // Single instance that reads and writes settings through the two injected use cases.
    single {
        VersionUpdaterService(
            getSettingsStreamsUseCase = get(),
            saveSettingsUseCase = get()
        )
    }
    // A new bundle per injection; its save and remove article use cases are new factory instances
    // each time, while the repository behind them stays shared.
    factory<ComponentDependencies> { ComponentDependencies(
        getTextStreamMessagesUseCase = get(),
        getTotalMessageCountForStreamUseCase = get(),
        getQueuedArticlesUseCase = get(),
        getReminderUseCase = get(),
        cancelReminderUseCase = get(),
        setReminderUseCase = get(),
        saveArticleUseCase = get(),
        removeArticleUseCase = get(),
        notificationsProvider = get(),
        saveSettingsUseCase = get(),
        getNewPlayerMediaPlaylistUseCase = get()
    ) }
    // Each request creates a new instance that reads media video data from remote config; it is
    // resolvable by either the implementation type or the interface.
    factory<GetRemoteConfigMediaVideosDataUseCaseImpl> {
        GetRemoteConfigMediaVideosDataUseCaseImpl(
            remoteConfigSource = get()
        )
    } bind GetRemoteConfigMediaVideosDataUseCase::class
    // Per-request paging use case over the shared VideoContentRepository, likewise reachable
    // through its interface via `bind`.
    factory<GetVideosByTagsOrSectionWithPagingUseCaseImpl> {
        GetVideosByTagsOrSectionWithPagingUseCaseImpl(
            videoContentRepository = get()
        )
    } bind GetVideosByTagsOrSectionWithPagingUseCase::class

}
