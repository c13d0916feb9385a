/*
 * Wires the article detail feature into Koin: it registers data sources, repositories, use cases
 * and the detail view model, each bound to its interface. A separate Retrofit client, found only
 * by its "statsRetrofit" qualifier, backs the stats API that StatsApiDataSource uses through
 * get(). Definitions resolve lazily by type, so they may appear in any order. A dependency with no
 * definition fails when it is first requested, not when the module loads.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.di

import eu.inmite.prj.ct.ct4.android.features.articledetail.data.ArticleDetailRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.articledetail.data.ArticlesDataSource
import eu.inmite.prj.ct.ct4.android.features.articledetail.data.api.ArticlesApiDataSource
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data.ArticleDetailRepository
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticleDetailUseCase
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticleDetailUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticlesFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticlesFromSectionUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.SendArticleReadStatsUseCase
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.SendArticleReadStatsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.ArticleDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.data.StatsRepository
import eu.inmite.prj.ct.ct4.android.shared.analytics.data.api.StatsApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.analytics.data.api.StatsApiDescription
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetArticlesFromTagUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetArticlesFromTagUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val articleDetailModule: Module = module {

    // The Apollo client is not defined here, so it must come from another module loaded into the
    // same Koin application.
    single<ArticlesDataSource> { ArticlesApiDataSource(apolloClient = get()) }

    // The qualifier keeps this client apart from any unqualified Retrofit in the graph, and the
    // lookup at 43 must use the same name.
    single<Retrofit>(qualifier = named("statsRetrofit")) {
        // The host is read once, when the singleton is first resolved, so a later change to
        // Environment.current does not reach this client.
        Retrofit.Builder()
            .baseUrl(Environment.current.statsAnalyticsHost)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    single<StatsApiDescription> {
        get<Retrofit>(qualifier = named("statsRetrofit")).create(StatsApiDescription::class.java)
    }

    single<ArticleDetailRepository> { ArticleDetailRepositoryImpl(get()) }
    // StatsApiDataSource is exposed only as StatsRepository, so consumers cannot request it by its
    // concrete type.
    single<StatsRepository> { StatsApiDataSource(get()) }

    // Unlike its neighbours, this is a factory, so each resolution builds a new use case instance.
    factoryOf(::GetArticleDetailUseCaseImpl) bind GetArticleDetailUseCase::class
    single<GetArticlesFromSectionUseCase> { GetArticlesFromSectionUseCaseImpl(get()) }
    single<GetArticlesFromTagUseCase> { GetArticlesFromTagUseCaseImpl(get()) }
    singleOf(::SendArticleReadStatsUseCaseImpl) bind SendArticleReadStatsUseCase::class

    // The SavedStateHandle comes from the caller's parameters, not from the graph, while every
    // other argument is resolved by type when the view model is created.
    viewModel { (savedStateHandle: SavedStateHandle) ->
        ArticleDetailViewModel(
            savedStateHandle = savedStateHandle,
            getArticleDetailUseCase = get(),
            getArticlesFromSectionUseCase = get(),
            getArticlesFromTagUseCase = get(),
            getSettingsStreamsUseCase = get(),
            saveSettingsUseCase = get(),
            componentDependencies = get(),
            sendArticleReadStatsUseCase = get()
        )
    }
}
