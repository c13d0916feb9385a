/*
 * Registers the video detail feature with Koin by wiring repository-backed lookup use cases into
 * two detail-data use cases, and those into two view models. Each use case is a factory, so every
 * request builds a fresh instance. Each is bound to its interface, so consumers ask for the
 * interface type. The repository, the tag/section and article use cases and the component
 * dependencies are not defined here, and resolution fails when a dependent is first created unless
 * another loaded module provides them.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.di

import androidx.lifecycle.SavedStateHandle
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticlesFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetVideosByTagsOrSectionsUseCase
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetPlannedProgramByIdUseCase
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetPlannedProgramByIdUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetPlannedProgramDetailDataUseCase
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetPlannedProgramDetailDataUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetVideoByIdUseCase
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetVideoByIdUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetVideoDetailDataUseCase
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetVideoDetailDataUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.PlannedProgramDetailViewModel
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.VideoDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.module.dsl.viewModel

val videoDetailModule: Module = module {
    // The bind makes get<GetPlannedProgramByIdUseCase>() resolve to this implementation; without
    // it, only the Impl type is resolvable and the planned-program detail factory below would
    // fail.
    factory { GetPlannedProgramByIdUseCaseImpl(get<TvProgramRepository>()) } bind GetPlannedProgramByIdUseCase::class

    factory { GetVideoByIdUseCaseImpl(get<TvProgramRepository>()) } bind GetVideoByIdUseCase::class

    // Needs the by-id use case registered above, but Koin resolves at get time, so the order of
    // definitions inside the module does not matter.
    factory {
        GetVideoDetailDataUseCaseImpl(
            tvProgramRepository = get<TvProgramRepository>(),
            getVideoByIdUseCase = get<GetVideoByIdUseCase>(),
            getVideosByTagsOrSections = get<GetVideosByTagsOrSectionsUseCase>(),
            getArticlesFromSection = get<GetArticlesFromSectionUseCase>(),
        )
    } bind GetVideoDetailDataUseCase::class

    factory {
        GetPlannedProgramDetailDataUseCaseImpl(
            getPlannedProgramById = get<GetPlannedProgramByIdUseCase>(),
            tvProgramRepository = get<TvProgramRepository>(),
            getVideosByTagsOrSections = get<GetVideosByTagsOrSectionsUseCase>(),
            getArticlesFromSection = get<GetArticlesFromSectionUseCase>(),
        )
    } bind GetPlannedProgramDetailDataUseCase::class

    // viewModel keeps the instance for the requesting ViewModelStoreOwner, so it survives
    // configuration changes, and Koin supplies that owner's SavedStateHandle.
    viewModel {
        PlannedProgramDetailViewModel(
            getPlannedProgramDetailData = get<GetPlannedProgramDetailDataUseCase>(),
            savedStateHandle = get<SavedStateHandle>(),
            componentDependencies = get<ComponentDependencies>(),
        )
    }

    // Mirrors the planned-program entry, using the video detail-data use case instead.
    viewModel {
        VideoDetailViewModel(
            getVideoDetailData = get<GetVideoDetailDataUseCase>(),
            savedStateHandle = get<SavedStateHandle>(),
            componentDependencies = get<ComponentDependencies>(),
        )
    }
}
