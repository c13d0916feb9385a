/*
 * Registers the flash news feature in Koin. The ApolloClient feeds FlashNewsApiDataSource, which
 * feeds FlashNewsRepositoryImpl, then the use cases, then the two view models. ApolloClient,
 * ArticleDetailComponentHydratation and ComponentDependencies are not defined here, so another
 * module loaded into the same Koin graph must provide them, or resolution fails when something is
 * injected.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.di

import androidx.lifecycle.SavedStateHandle

import com.apollographql.apollo.ApolloClient

import eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase.GetAllTextStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase.GetAllTextStreamsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase.GetTextStreamUseCase
import eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase.GetTextStreamUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.flash.presentation.FlashViewModel
import eu.inmite.prj.ct.ct4.android.features.flash.presentation.flashnewsdetail.FlashDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.data.flashnews.FlashNewsApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.flashnews.FlashNewsDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepositoryImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetMessagesForTextStreamUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetMessagesForTextStreamUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetTotalMessageCountForStreamUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetTotalMessageCountForStreamUseCaseImpl
import eu.inmite.prj.ct.ct4.android.utils.ArticleDetailComponentHydratation

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Definitions are resolved lazily on each get, so their order in this block does not matter.
 */
val flashModule = module {
    // Data
    single<FlashNewsDataSource> { FlashNewsApiDataSource(get<ApolloClient>()) }
    // The plain get() resolves the type that FlashNewsRepositoryImpl's constructor expects, and
    // the data source and the repository are each shared as one instance.
    single<FlashNewsRepository> { FlashNewsRepositoryImpl(get()) }

    // UseCases
    factory { GetMessagesForTextStreamUseCaseImpl(get<FlashNewsRepository>(), get<ArticleDetailComponentHydratation>()) } bind GetMessagesForTextStreamUseCase::class
    // A factory builds a new instance for every injection. The definition above is bound to its
    // interface with bind, so it resolves by either type; this one is registered only under its
    // interface.
    factory<GetTotalMessageCountForStreamUseCase> { GetTotalMessageCountForStreamUseCaseImpl(get()) }
    // Unlike the message use cases, the two text stream use cases are singletons shared by every
    // view model that requests them.
    single<GetAllTextStreamsUseCase> { GetAllTextStreamsUseCaseImpl(get()) }
    single<GetTextStreamUseCase> { GetTextStreamUseCaseImpl(get()) }

    // ViewModels
    viewModel { (handle: SavedStateHandle) ->
        FlashViewModel(handle, get<GetAllTextStreamsUseCase>(), get<ComponentDependencies>())
    }
    // The SavedStateHandle is not taken from the graph; the caller passes it as a parameter when
    // requesting either view model, and the lambda destructures it.
    viewModel { (handle: SavedStateHandle) ->
        FlashDetailViewModel(handle, get<GetTextStreamUseCase>(), get<ComponentDependencies>())
    }
}
