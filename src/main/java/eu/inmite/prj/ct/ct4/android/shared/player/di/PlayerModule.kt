/*
 * Registers the player feature's objects with Koin. Data sources, repositories and the Retrofit
 * JSON API are singletons shared by every consumer. Use cases and the player view model are
 * factories, so each is built anew on every request. Each get() is filled from the type the
 * constructor expects. The caller must pass the SavedStateHandle as a parameter when it asks for
 * the view model.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.di

import androidx.lifecycle.SavedStateHandle
import com.apollographql.apollo.ApolloClient
import eu.inmite.prj.ct.ct4.android.shared.player.data.VideoDataSource
import eu.inmite.prj.ct.ct4.android.shared.player.data.VideoRepositoryImpl
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.PlayerApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.PlayerDataSource
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.PlayerJsonPlaylistApiDescription
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.VideoApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetEpisodeUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetEpisodeUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNewPlayerMediaPlaylistUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNewPlayerMediaPlaylistUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNextEpisodeIdUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNextEpisodeUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.PlayerRepository
import eu.inmite.prj.ct.ct4.android.shared.player.domain.PlayerRepositoryImpl
import eu.inmite.prj.ct.ct4.android.shared.player.domain.VideoRepository
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val playerModule = module {

    // Player
    single<PlayerRepository> {
        // Koin matches both get() calls to the constructor's parameter types. Each type needs a
        // registered definition, or Koin fails when this lazy singleton is first created.
        PlayerRepositoryImpl(
            get(),
            get()
        )
    }
    single<PlayerDataSource> {
        PlayerApiDataSource(
            get()
        )
    }
    single<VideoDataSource> {
        // The "vecko" qualifier picks one ApolloClient among named definitions. Resolution fails
        // at runtime if no ApolloClient is registered under that name.
        VideoApiDataSource(
            get<ApolloClient>(named("vecko"))
        )
    }
    single<VideoRepository> {
        VideoRepositoryImpl(
            get()
        )
    }

    // Json
    single {
        (get<Retrofit>(named("retrofit_json")))
            .create(PlayerJsonPlaylistApiDescription::class.java)
    }

    // Use cases
    factory<GetNewPlayerMediaPlaylistUseCase> {
        // As a factory, this builds a new use case on each injection. Its dependency is still
        // resolved through Koin.
        GetNewPlayerMediaPlaylistUseCaseImpl(
            get()
        )
    }
    factory<GetEpisodeUseCase> {
        GetEpisodeUseCaseImpl(
            get()
        )
    }
    factory<GetNextEpisodeUseCase> {
        GetNextEpisodeIdUseCaseImpl(
            get()
        )
    }

    // ViewModel
    factory { (handle: SavedStateHandle) ->
        CtPlayerViewModel(
            handle,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
