/*
 * Registers the cookie consent wiring in Koin: preference-backed local storage, a Retrofit client
 * for the consent processor host, a repository over the local storage, use cases over that
 * repository, and a CookieConsentManager that holds all nine use cases plus analytics. A `single`
 * gives one shared instance per Koin container, while a `factory` builds a new one on each `get`.
 * AppUuidProvider and AnalyticsService are not defined here, so another loaded module has to
 * provide them, or resolving the send use case or the manager fails.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.di

import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.cookies.CookieConsentManager
import eu.inmite.prj.ct.ct4.android.shared.data.cookies.api.CookieConsentApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.cookies.api.CookieConsentApiDescription
import eu.inmite.prj.ct.ct4.android.shared.data.cookies.local.CookiesPrefLocalDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.cookies.local.CookiesRepositoryLocalDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepositoryImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.AcceptAllCookiesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.AcceptAllCookiesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.DeclineAllCookiesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.DeclineAllCookiesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetAllCookiesConsentsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetAllCookiesConsentsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookieConsentByIdUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookieConsentByIdUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesConsentCompletedUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesConsentCompletedUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesLastSynchronizationSuccessfulUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesLastSynchronizationSuccessfulUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SaveCookieConsentUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SaveCookieConsentUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SaveCookiesConsentCompletedUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SaveCookiesConsentCompletedUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SendCookiesConsentUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SendCookiesConsentUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import eu.inmite.prj.ct.ct4.android.utils.AppUuidProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * With createdAtStart = false, no single here is built when Koin starts; each is built on its
 * first request, so a missing dependency only fails at that point.
 */
val cookiesModule =
    module(createdAtStart = false) {
        // DataSources
        single<CookiesRepositoryLocalDataSource> { CookiesPrefLocalDataSource(androidContext()) }

        // Retrofit
        single<Retrofit>(named("cookies")) {
            // The base URL is read from Environment.current once, when this single is first
            // created, so a later change of the current environment does not reach this instance.
            // Retrofit rejects a base URL whose path does not end in a slash.
            Retrofit
                .Builder()
                .baseUrl(Environment.current.cookiesConsentProcessorHost)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
        }
        // The qualifier must match the "cookies" name exactly; an unqualified get<Retrofit>()
        // would not find this client.
        single<CookieConsentApiDescription> {
            get<Retrofit>(qualifier = named("cookies")).create(CookieConsentApiDescription::class.java)
        }

        // Both arguments are resolved by the types of CookieConsentApiDataSource's constructor
        // parameters, so those types need a definition in a loaded module.
        single<CookieConsentApiDataSource> {
            CookieConsentApiDataSource(
                api = get(),
                cookieRepository = get(),
            )
        }
        // As a single, every use case below works against this one repository and its one local
        // data source.
        single<CookiesRepository> { CookiesRepositoryImpl(localDataSource = get<CookiesRepositoryLocalDataSource>()) }

        // use cases
        factory<AcceptAllCookiesUseCase> { AcceptAllCookiesUseCaseImpl(get<CookiesRepository>()) }
        // Being a factory, each get builds a new instance; the manager below is a single, so it
        // asks for one only once.
        factory<DeclineAllCookiesUseCase> { DeclineAllCookiesUseCaseImpl(get<CookiesRepository>()) }
        // The save and read sides of the completed flag are both singles over the same repository.
        single<SaveCookiesConsentCompletedUseCase> {
            SaveCookiesConsentCompletedUseCaseImpl(cookiesRepository = get<CookiesRepository>())
        }
        single<GetCookiesConsentCompletedUseCase> { GetCookiesConsentCompletedUseCaseImpl(get<CookiesRepository>()) }
        // Needs the repository, the API data source and an AppUuidProvider; the provider is
        // resolved from outside this module.
        single<SendCookiesConsentUseCase> {
            SendCookiesConsentUseCaseImpl(
                cookiesRepository = get<CookiesRepository>(),
                cookieConsentApiDataSource = get<CookieConsentApiDataSource>(),
                uuidProvider = get<AppUuidProvider>(),
            )
        }
        // Built lazily on first request and then reused, like the other singles here.
        single<GetCookiesLastSynchronizationSuccessfulUseCase> {
            GetCookiesLastSynchronizationSuccessfulUseCaseImpl(get<CookiesRepository>())
        }
        // A factory like the accept and decline use cases, so every get returns a fresh instance.
        factory<GetAllCookiesConsentsUseCase> { GetAllCookiesConsentsUseCaseImpl(get<CookiesRepository>()) }
        factory<SaveCookieConsentUseCase> { SaveCookieConsentUseCaseImpl(get<CookiesRepository>()) }
        single<GetCookieConsentByIdUseCase> { GetCookieConsentByIdUseCaseImpl(get<CookiesRepository>()) }

        // On first request this resolves all nine use cases and the analytics service in one go,
        // so a failure in any of those definitions surfaces here. Factories among them are created
        // once and then kept for the manager's lifetime.
        single<CookieConsentManager> {
            CookieConsentManager(
                acceptAllCookiesUseCase = get<AcceptAllCookiesUseCase>(),
                declineAllCookiesUseCase = get<DeclineAllCookiesUseCase>(),
                saveCookiesCompletedUseCase = get<SaveCookiesConsentCompletedUseCase>(),
                sendCookiesConsentUseCase = get<SendCookiesConsentUseCase>(),
                getCookieConsentByIdUseCase = get<GetCookieConsentByIdUseCase>(),
                getCookiesConsentCompletedUseCase = get<GetCookiesConsentCompletedUseCase>(),
                getCookiesLastSynchronizationSuccessfulUseCase = get<GetCookiesLastSynchronizationSuccessfulUseCase>(),
                saveCookieConsentUseCase = get<SaveCookieConsentUseCase>(),
                getAllCookiesConsentsUseCase = get<GetAllCookiesConsentsUseCase>(),
                analyticsService = get<AnalyticsService>(),
            )
        }
    }
