/*
 * Renders one cookie SDK entry as a full-width, top-start column. It shows the SDK name as a
 * header, then, when a description exists, a small gap and the description in body text. Both
 * texts are colored from the app theme.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun SdkItem(cookiesSdk: CookiesConsent.CookieSDK) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = cookiesSdk.name,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header18,
        )
        // A null description drops both the spacer and the text, so a name-only entry ends right
        // under its header with no trailing gap.
        cookiesSdk.desc?.let {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = it,
                color = CtTheme.colors.onSurface,
                style = CtTheme.typography.body16regular,
            )
        }
    }
}
