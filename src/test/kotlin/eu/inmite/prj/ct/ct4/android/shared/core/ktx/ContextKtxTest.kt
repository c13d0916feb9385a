/*
 * Checks isTablet under Robolectric's default phone configuration and under the sw600dp qualifier.
 * It is called once as a Context extension and once as a plain function taking the context.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ContextKtxTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun phoneIsNotTablet() = assertFalse(with(context) { isTablet() })

    @Test
    @Config(qualifiers = "sw600dp")
    fun sw600dpIsTablet() = assertTrue(isTablet(context))
}
