/*
 * Koin module that wires analytics: one shared AnalyticsService, an AnalyticsManager over a
 * one-element list holding a Firebase-backed service, and a use case built around that same
 * service.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import eu.inmite.prj.ct.ct4.android.shared.analytics.AnalyticsManager
import eu.inmite.prj.ct.ct4.android.shared.analytics.domain.LogAnalyticsUserPropertiesUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.domain.LogAnalyticsUserPropertiesUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.FirebaseAnalyticsService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * With createdAtStart false, the singleton is built on first request rather than when Koin starts.
 */
val analyticsModule = module(createdAtStart = false) {
    single<AnalyticsService> {
        AnalyticsManager(
            listOf(
                FirebaseAnalyticsService(
                    FirebaseAnalytics.getInstance(androidContext()),
                    crashlytics = get()
                )
            )
        )
    }
    // factory hands out a new use case on each injection.
    factory<LogAnalyticsUserPropertiesUseCase> {
        LogAnalyticsUserPropertiesUseCaseImpl(
            analyticsService = get()
        )
    }
}
