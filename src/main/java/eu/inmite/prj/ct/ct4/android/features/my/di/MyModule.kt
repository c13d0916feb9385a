/*
 * Wires the "my" feature into Koin: Android-backed data sources feed repositories, repositories
 * and a menu domain service feed use cases, and use cases feed the screen view models. Each
 * `single` is built once on first request, and every later `get()` for that type returns the same
 * instance. Several dependencies requested here (moshi, apolloClient, menuDomainService,
 * savedArticlesRepository, cookiesManager, uuidProvider and some article use cases) have no
 * definition in this module, so resolution throws unless another loaded module provides them. The
 * `viewModel` entries are created per ViewModel owner rather than shared app-wide.
 */
package eu.inmite.prj.ct.ct4.android.features.my.di

import androidx.lifecycle.SavedStateHandle
import eu.inmite.prj.ct.ct4.android.features.my.data.DebugSettingsPrefsDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuLocalDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuLocalDataSourceImpl
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.my.data.SettingsLocalDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.SettingsPrefsDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.SettingsRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.my.data.api.MenuApiDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.api.MenuApiDataSourceImpl
import eu.inmite.prj.ct.ct4.android.features.my.domain.DebugSettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.MenuRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.SettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetDebugSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetDebugSettingsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveDebugSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveDebugSettingsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.features.my.presentation.debug.DebugScreenViewModel
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.MenuOrderingViewModel
import eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders.ReminderScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.ChangeNotificationsGrantUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.ChangeNotificationsGrantUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.AddMenuItemToFavoritesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.AddMenuItemToFavoritesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.ChangeMenuItemsOrderUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.ChangeMenuItemsOrderUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetFavoritesMenuUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetFavoritesMenuUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetHomepageSectionIdUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetHomepageSectionIdUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetOtherMenuRootItemsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetOtherMenuRootItemsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetRemovedMenuItemsIdsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetRemovedMenuItemsIdsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.RemoveMenuItemFromFavoritesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.RemoveMenuItemFromFavoritesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.ResetMenuItemsOrderUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.ResetMenuItemsOrderUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllHydratedArticlesByIdsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllHydratedArticlesByIdsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.notifications.NotificationsProvider
import eu.inmite.prj.ct.ct4.android.shared.notifications.NotificationsProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Must be loaded into a Koin application started with an Android context, since several
 * definitions call androidContext(), which throws when none was registered.
 */
val myModule = module {
    // This one settings source instance is shared by NotificationsProviderImpl and
    // SettingsRepositoryImpl below, so a value written through either is seen by the other.
    single<SettingsLocalDataSource> { SettingsPrefsDataSource(androidContext()) }
    // The moshi instance is looked up by type from whatever module supplies it; this module only
    // declares the menu cache.
    single<MenuLocalDataSource> { MenuLocalDataSourceImpl(context = androidContext(), moshi = get()) }
    single<MenuApiDataSource> { MenuApiDataSourceImpl(apolloClient = get()) }
    // The prefs-backed source is registered directly under the repository interface, so the debug
    // use cases below get it with no separate repository layer in between.
    single<DebugSettingsRepository> { DebugSettingsPrefsDataSource(androidContext()) }
    // Registered under its concrete type and, through `bind`, also under NotificationsProvider,
    // which is the type ChangeNotificationsGrantUseCaseImpl asks for.
    single {
        NotificationsProviderImpl(settingsLocalDataSource = get())
    } bind NotificationsProvider::class
    single<SettingsRepository> { SettingsRepositoryImpl(localDataSource = get()) }
    // The two `get()` calls resolve to the local and API menu sources declared above, because they
    // are matched by the constructor parameter types.
    single<MenuRepository> { MenuRepositoryImpl(localDataSource = get(), remoteDataSource = get()) }

    // Every menu use case in this block receives the same menuDomainService, so ordering,
    // favorites and removal changes all act on one shared service.
    single<GetFavoritesMenuUseCase> { GetFavoritesMenuUseCaseImpl(menuDomainService = get()) }
    single<ChangeMenuItemsOrderUseCase> { ChangeMenuItemsOrderUseCaseImpl(menuDomainService = get()) }
    single<GetSettingsStreamsUseCase> { GetSettingsStreamsUseCaseImpl(settingsRepository = get()) }
    single<SaveSettingsUseCase> { SaveSettingsUseCaseImpl(settingsRepository = get()) }
    single<ResetMenuItemsOrderUseCase> { ResetMenuItemsOrderUseCaseImpl(menuDomainService = get()) }
    single<GetHomepageSectionIdUseCase> { GetHomepageSectionIdUseCaseImpl(menuDomainService = get()) }
    single<AddMenuItemToFavoritesUseCase> { AddMenuItemToFavoritesUseCaseImpl(menuDomainService = get()) }
    single<GetOtherMenuRootItemsUseCase> { GetOtherMenuRootItemsUseCaseImpl(menuDomainService = get()) }
    single<GetRemovedMenuItemsIdsUseCase> { GetRemovedMenuItemsIdsUseCaseImpl(menuDomainService = get()) }
    single<RemoveMenuItemFromFavoritesUseCase> { RemoveMenuItemFromFavoritesUseCaseImpl(menuDomainService = get()) }
    // debugSettingsRepository resolves to the DebugSettingsPrefsDataSource singleton defined
    // earlier in this module.
    single<GetDebugSettingsUseCase> { GetDebugSettingsUseCaseImpl(debugSettingsRepository = get()) }
    single<SaveDebugSettingsUseCase> { SaveDebugSettingsUseCaseImpl(debugSettingsRepository = get()) }
    // The repository is not defined in this module. `bind` exposes the implementation under the
    // use case interface that MyScreenViewModel requests.
    single {
        GetAllHydratedArticlesByIdsUseCaseImpl(savedArticlesRepository = get())
    } bind GetAllHydratedArticlesByIdsUseCase::class
    single {
        ChangeNotificationsGrantUseCaseImpl(notificationsProvider = get())
    } bind ChangeNotificationsGrantUseCase::class

    // Takes a SavedStateHandle as a definition parameter, so callers must pass it through
    // parametersOf, and resolution fails if the parameter is missing or of another type. All menu
    // use cases come from the singles above.
    viewModel { (stateHandle: SavedStateHandle) ->
        MenuOrderingViewModel(
            changeMenuItemsOrderUseCase = get(),
            resetMenuItemsOrderUseCase = get(),
            getFavoritesMenuUseCase = get(),
            getOtherMenuRootItemsUseCase = get(),
            getRemovedMenuItemsIdsUseCase = get(),
            removeMenuItemFromFavoritesUseCase = get(),
            addMenuItemToFavoritesUseCase = get(),
            savedStateHandle = stateHandle,
        )
    }
    // Settings and notification use cases come from this module. The cookie, UUID, saved-article
    // flow and remove-article dependencies must be defined elsewhere.
    viewModel {
        MyScreenViewModel(
            getSettingsStreamsUseCase = get(),
            saveSettingsUseCase = get(),
            cookiesManager = get(),
            uuidProvider = get(),
            getAllSavedArticlesFlowUseCase = get(),
            getAllHydratedArticlesByIdUseCase = get(),
            removeArticleUseCase = get(),
            changeNotificationsGrantUseCase = get(),
        )
    }
    // Each `get()` is matched to the constructor parameter's type, not its name, so the first
    // argument receives the GetDebugSettingsUseCase single.
    viewModel {
        DebugScreenViewModel(
            getDebugSettingsStreamsUseCase = get(),
            saveDebugSettingsUseCase = get(),
        )
    }
    // Positional `get()` calls resolve each constructor parameter by type in declaration order, so
    // adding a parameter of a type with no definition breaks creation of this view model.
    viewModel { ReminderScreenViewModel(get(), get()) }
}
