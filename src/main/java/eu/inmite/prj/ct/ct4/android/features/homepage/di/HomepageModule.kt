/*
 * Registers the homepage feature's dependencies in a Koin module, forming a chain from an
 * API-backed queue data source through a repository to use cases that the two view models consume.
 * Everything except the view models is a single, so one instance of each is shared by every
 * consumer. Each get() is resolved by the parameter's type when the instance is first created, so
 * any type not declared here must be provided by another loaded module, or that resolution throws.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.di

import eu.inmite.prj.ct.ct4.android.features.homepage.data.QueueDataSource
import eu.inmite.prj.ct.ct4.android.features.homepage.data.QueueRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.homepage.data.api.QueueApiDataSource
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.data.QueueRepository
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromSectionUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromTagUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromTagUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueuedArticlesUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueuedArticlesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetTagArticlesUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetTagArticlesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetVideosByTagsOrSectionsUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetVideosByTagsOrSectionsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageViewModel
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue.QueueDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetQueueDetailMenuItemsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetQueueDetailMenuItemsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetSecondLevelParentIconForQueueDetailUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetSecondLevelParentIconForQueueDetailUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val homepageModule = module {
    // Registered under the interface type, so the repository below asks for QueueDataSource and
    // never names the API implementation.
    single<QueueDataSource> { QueueApiDataSource(get()) }
    // Named arguments keep the two data sources from being swapped, even though Koin tells them
    // apart by type.
    single<QueueRepository> { QueueRepositoryImpl(
        queueDataSource = get(),
        articleDataSource = get()
    ) }

    // Both queue use cases share the single repository instance with the article use cases.
    single<GetQueueFromSectionUseCase> {
        GetQueueFromSectionUseCaseImpl(
            queueRepository = get(),
            componentHydrationService = get()
        )
    }

    single<GetQueuedArticlesUseCase> {
        GetQueuedArticlesUseCaseImpl(queueRepository = get())
    }

    single<GetQueueFromTagUseCase> {
        GetQueueFromTagUseCaseImpl(
            queueRepository = get(),
            componentHydrationService = get()
        )
    }

    single<GetTagArticlesUseCase> {
        GetTagArticlesUseCaseImpl(queueRepository = get())
    }

    single<GetQueueDetailMenuItemsUseCase> {
        GetQueueDetailMenuItemsUseCaseImpl(menuDomainService = get())
    }

    single<GetSecondLevelParentIconForQueueDetailUseCase> {
        GetSecondLevelParentIconForQueueDetailUseCaseImpl(menuDomainService = get())
    }

    // Unlike the entries above, this one is registered under the implementation type and also
    // bound to the interface, so get() for either type returns the same instance.
    single { GetVideosByTagsOrSectionsUseCaseImpl(videoContentRepository = get()) } bind GetVideosByTagsOrSectionsUseCase::class

    // A factory builds a new view model on every resolution, so no screen state is shared between
    // instances.
    factory { HomepageViewModel(
        getFavoritesMenuUseCase = get(),
        getHomepageSectionIdUseCase = get(),
        getQueueFromSectionUseCase = get(),
        componentDependencies = get()
    ) }

    // savedStateHandle is resolved like any other argument, so whatever requests this factory must
    // be able to supply one.
    factory { QueueDetailViewModel(
        getQueueFromSectionUseCase = get(),
        getQueueFromTagUseCase = get(),
        getTagArticlesUseCase = get(),
        getQueueDetailMenuItemsUseCase = get(),
        getSecondLevelParentIconForQueueDetailUseCase = get(),
        getVideosByTagsOrSectionsUseCase = get(),
        getLiveAndUpcomingPlannedProgramsUseCase = get(),
        savedStateHandle = get(),
        componentDependencies = get()
    ) }
}
