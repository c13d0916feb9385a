/*
 * Holds one shared composable lambda that draws the colored sport logo with 4dp of top padding and
 * no other padding.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R

internal object ComposableSingletonsOnboardingPagerKt {
    /**
     * Kept as a val on an object, so every use of this lambda gets the same instance instead of a
     * new one.
     */
    internal val lambda518879657: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_sport_logo_color),
            "",
            Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
        )
    }

}
