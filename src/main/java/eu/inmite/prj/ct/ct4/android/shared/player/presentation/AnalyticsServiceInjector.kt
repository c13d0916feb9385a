/*
 * A function object that performs a Koin lookup of AnalyticsService each time it is invoked. It
 * passes along an optional qualifier and an optional parameter supplier, so a caller can hold the
 * lookup and run it later.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AnalyticsService] from the component's own scope when it has one,
 * otherwise from the root scope.
 */
class AnalyticsServiceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> AnalyticsService {

    /**
     * Reaching the root scope through scopeRegistry requires opting into the Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AnalyticsService {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Nothing is cached here, so every invocation repeats the lookup against the chosen scope.
        return scope.get(
            clazz = AnalyticsService::class,
            qualifier = qualifier,
            parameters = this@AnalyticsServiceInjector.function,
        )
    }
}
