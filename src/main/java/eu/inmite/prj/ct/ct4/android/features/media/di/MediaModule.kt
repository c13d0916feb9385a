/*
 * Builds the Koin dependency graph for the media feature. Each definition resolves its constructor
 * arguments by type with get() when it is created, so an argument type with no definition in the
 * running Koin graph fails only at that point. Data flows from the data sources into one shared
 * MediaRepository, through the use cases, into three view models. The bind clauses let callers ask
 * for the interface rather than the Impl class.
 */
package eu.inmite.prj.ct.ct4.android.features.media.di

import eu.inmite.prj.ct.ct4.android.features.media.data.MediaRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.media.domain.data.MediaRepository
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetMediaPodcastsUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetMediaPodcastsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetMediaScreenDataUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetMediaScreenDataUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetPastProgramsUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetPastProgramsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetProgramRecordsForDateUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetProgramRecordsForDateUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetProgramVideosUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetProgramVideosUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetRemoteConfigMediaPodcastsUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetRemoteConfigMediaPodcastsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.MediaViewModel
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.PodcastsViewModel
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.ProgramRecordsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val mediaModule = module {

    // A single definition, so every use case below that asks for a repository receives this same
    // instance.
    single {
        MediaRepositoryImpl(
            programDataSource = get(),
            videoContentDataSource = get()
        )
    } bind MediaRepository::class

    // A factory definition, so each injection site gets a fresh use case instance that still wraps
    // the shared repository.
    factory {
        GetPastProgramsUseCaseImpl(repository = get())
    } bind GetPastProgramsUseCase::class

    factory {
        GetProgramVideosUseCaseImpl(repository = get())
    } bind GetProgramVideosUseCase::class

    // Builds on the two use cases above rather than the repository, so it gets two new factory
    // instances each time it is resolved.
    factory {
        GetMediaScreenDataUseCaseImpl(
            getPastPrograms = get(),
            getProgramVideos = get()
        )
    } bind GetMediaScreenDataUseCase::class

    factory {
        GetProgramRecordsForDateUseCaseImpl(repository = get())
    } bind GetProgramRecordsForDateUseCase::class

    // Reads from a remote config source instead of the repository.
    factory {
        GetRemoteConfigMediaPodcastsUseCaseImpl(remoteConfigSource = get())
    } bind GetRemoteConfigMediaPodcastsUseCase::class

    factory {
        GetMediaPodcastsUseCaseImpl(repository = get())
    } bind GetMediaPodcastsUseCase::class

    // A viewModel definition, so one instance lives as long as the owning Android ViewModel scope.
    viewModel {
        MediaViewModel(
            getMediaScreenData = get(),
            getRemoteConfigMediaPodcasts = get(),
            getRemoteConfigMediaVideosData = get(),
            getVideosByTagsOrSectionWithPagingUseCase = get(),
            componentDependencies = get()
        )
    }

    viewModel {
        ProgramRecordsViewModel(
            getProgramRecordsForDate = get(),
            componentDependencies = get()
        )
    }

    // Combines the remote config podcast use case with the repository-backed one. MediaViewModel
    // also uses the remote config use case, but each gets its own factory instance.
    viewModel {
        PodcastsViewModel(
            getRemoteConfigMediaPodcasts = get(),
            getMediaPodcasts = get(),
            componentDependencies = get()
        )
    }
}
