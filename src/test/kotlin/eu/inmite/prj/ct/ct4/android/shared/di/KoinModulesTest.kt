/*
 * Resolves every definition registered in the started Koin container, and fails with a list of the
 * definitions whose resolution broke for lack of another definition.
 */
package eu.inmite.prj.ct.ct4.android.shared.di

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    /**
     * Every definition of the modules App starts finds what it asks for in the modules (screens'
     * view models also read their route from the SavedStateHandle, which is not checked here).
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionFindsItsDependencies() {
        val koin = GlobalContext.get()
        // distinct leaves one entry per definition registered under several keys. Each definition
        // is resolved with an empty SavedStateHandle as its parameter, so view models that take
        // one can be built.
        val missing = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(SavedStateHandle()) } }.exceptionOrNull()
            // Walks the cause chain, because a missing definition can be wrapped in an
            // instance-creation error. Failures of any other kind are not reported.
            generateSequence(error) { it.cause }.firstOrNull { it is NoDefinitionFoundException }?.let { "$definition: ${it.message}" }
        }
        // Comparing against an empty string puts every missing definition, one per line, into the
        // failure message.
        assertEquals("", missing.joinToString("\n"))
    }
}
