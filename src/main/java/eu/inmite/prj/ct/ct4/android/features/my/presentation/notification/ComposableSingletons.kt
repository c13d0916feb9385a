/*
 * Holds ready-made composable lambdas that draw the texts of the notification permission dialog,
 * each one a single Text read from string resources and styled with CtTheme colors and typography.
 * The two button labels take a RowScope receiver so they can be passed as button content, while
 * the header and body take no receiver. Because they are object properties, each lambda is created
 * once and the same instance is used on every recomposition.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

object ComposableSingletons {
    /**
     * The nested object makes callers refer to these as
     * ComposableSingletons.NotificationsScreenKt.<name>, and internal keeps them within this
     * module.
     */
    object NotificationsScreenKt {
        // Cancel button label of the notification permission dialog
        internal val cancelButtonLabel: @Composable() ((RowScope.() -> Unit)) = {
            Text(
                text = stringResource(R.string.general_cancel),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.body18semibold,
            )
        }

        // Body text of the notification permission dialog
        internal val dialogText: @Composable() ((() -> Unit)) = {
            Text(
                text = stringResource(R.string.settings_notifications_permission_dialog_text),
                color = CtTheme.colors.onSurfaceSecondary,
                style = CtTheme.typography.body14regular,
            )
        }

        // "Go to settings" button label of the notification permission dialog
        internal val goToSettingsButtonLabel: @Composable() ((RowScope.() -> Unit)) = {
            Text(
                text = stringResource(R.string.settings_notifications_permission_dialog_go_to_settings),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.body18semibold,
            )
        }

        // Header of the notification permission dialog
        internal val dialogHeader: @Composable() ((() -> Unit)) = {
            Text(
                text = stringResource(R.string.settings_notifications_permission_dialog_header),
                color = CtTheme.colors.onSurface,
                style = CtTheme.typography.body18semibold,
            )
        }
    }
}
