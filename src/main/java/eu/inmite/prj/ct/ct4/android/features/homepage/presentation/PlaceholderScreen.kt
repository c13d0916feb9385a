/*
 * A stateless composable with no callbacks: it fills the space it is given, paints the theme
 * background and centres the name as one heading.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Stands on a route that has no screen of its own yet (the home section route): only its name,
 * centred on the background.
 */
@Composable
fun PlaceholderScreen(name: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CtTheme.colors.bg),
        contentAlignment = Alignment.Center
    ) {
        // The onBg colour is paired with the bg fill behind the text.
        Text(text = name, color = CtTheme.colors.onBg, style = CtTheme.typography.header24)
    }
}
