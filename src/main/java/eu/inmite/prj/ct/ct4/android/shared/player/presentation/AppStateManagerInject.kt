/*
 * Resolves an AppStateManager from the owning component's Koin scope each time it is invoked,
 * passing the stored qualifier and parameters to the lookup.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import android.content.ComponentCallbacks

import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppStateManagerInject(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppStateManager {
    /**
     * Each call does a fresh scope lookup, and nothing is cached in this class.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppStateManager = owner.getKoinScope().get(AppStateManager::class, qualifier, parameters)
}
