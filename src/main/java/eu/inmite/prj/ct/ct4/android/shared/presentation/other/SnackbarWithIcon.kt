/*
 * Draws a themed snackbar for a SnackBarModel. The model's type chooses the icon, which is tinted
 * with the success colour whatever the type. The message follows in body14regular, with an 8 dp
 * gap, and both are vertically centred. The 16 dp padding is appended to the caller's modifier, so
 * it sits outside the snackbar's surface and keeps it off the screen edges.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Snackbar showing the icon of the model's type before its message.
 */
@Composable
fun SnackbarWithIcon(model: SnackBarModel, modifier: Modifier = Modifier) {
    Snackbar(
        modifier = modifier.padding(16.dp),
        containerColor = CtTheme.colors.surface,
        contentColor = CtTheme.colors.onSurface,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative; the message carries the meaning.
            Icon(
                painter = painterResource(model.type.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = CtTheme.colors.success,
            )
            Text(text = model.message, style = CtTheme.typography.body14regular)
        }
    }
}
