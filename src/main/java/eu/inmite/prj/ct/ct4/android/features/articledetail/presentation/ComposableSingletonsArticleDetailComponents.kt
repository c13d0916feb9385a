/*
 * Keeps the close icon of the article detail text resize panel as one composable lambda stored in
 * an object. The lambda is created once and every caller shares that same instance.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The icon is tinted with the theme's onBgSecondary color and has the Button role, so
 * accessibility services read it as a button with the close description; the Image itself has no
 * click handler.
 */
object ComposableSingletonsArticleDetailComponents {

    // Close icon of the text resize panel, announced as a button.
    internal val closeTextResizeIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.accessibility_article_detail_close_text_resize),
            modifier = Modifier.semantics { role = Role.Button },
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary),
        )
    }
}
