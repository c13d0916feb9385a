/*
 * Koin wiring for the video grid. It derives a feature Moshi from the app-wide one and registers
 * the SIDP paging use case under its interface. It also builds the grid's view model from that use
 * case, the tags-or-section use case and the component dependencies, all looked up from the
 * container when the view model is created.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.VideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.usecase.GetVideosBySidpsWithPageUseCase
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.usecase.GetVideosBySidpsWithPageUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video.GetVideosByTagsOrSectionWithPagingUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * DI for the video-grid feature.
 *
 * Provides a Moshi instance (qualified as "VideoGridMoshi") that reads and writes
 * [VideoGridRequest] subtypes polymorphically by their "type" field, the SIDP paging
 * use case and the [VideoGridViewModel].
 */
internal val videoGridModule = module {
    // Callers must use this qualifier to get this instance, because an unqualified get<Moshi>()
    // resolves the shared base. newBuilder keeps the base's adapters and adds the polymorphic
    // factory on top. With no default subtype set, a "type" label other than the three listed
    // fails parsing.
    single(qualifier = named("VideoGridMoshi")) {
        get<Moshi>()
            .newBuilder()
            .add(
                PolymorphicJsonAdapterFactory.of(VideoGridRequest::class.java, "type")
                    .withSubtype(VideoGridRequest.Automatic::class.java, "automatic")
                    .withSubtype(VideoGridRequest.Sidp::class.java, "sidp")
                    .withSubtype(VideoGridRequest.Manual::class.java, "manual")
            ).build()
    }

    // single keeps one instance, and bind lets get<GetVideosBySidpsWithPageUseCase>() resolve it
    // by the interface type.
    single {
        val videoContentRepository = get<VideoContentRepository>()
        GetVideosBySidpsWithPageUseCaseImpl(repository = videoContentRepository)
    } bind GetVideosBySidpsWithPageUseCase::class

    // VideoGridViewModel
    factory {
        // Declared with factory, so each resolution creates a new view model with its own state.
        VideoGridViewModel(
            getVideosByTagsOrSectionWithPagingUseCase = get<GetVideosByTagsOrSectionWithPagingUseCase>(),
            getVideosBySidpsWithPageUseCase = get<GetVideosBySidpsWithPageUseCase>(),
            componentDependencies = get<ComponentDependencies>()
        )
    }
}
