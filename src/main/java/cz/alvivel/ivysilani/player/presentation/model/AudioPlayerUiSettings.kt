/*
 * Groups every text style and colour of the audio player screen into one immutable value. Each
 * field defaults to TextStyle.Default or Color.Unspecified, Compose's "not set" markers. Callers
 * override only the fields they need, and the data-class copy() can derive variants from an
 * existing instance.
 */
package cz.alvivel.ivysilani.player.presentation.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class AudioPlayerUiSettings(
    val headerStyle: TextStyle = TextStyle.Default,
    val headerColor: Color = Color.Unspecified,
    val captionStyle: TextStyle = TextStyle.Default,
    val captionColor: Color = Color.Unspecified,
    val descriptionStyle: TextStyle = TextStyle.Default,
    val descriptionColor: Color = Color.Unspecified,
    val timerStyle: TextStyle = TextStyle.Default,
    val timerColor: Color = Color.Unspecified,
    val backgroundColor: Color = Color.Unspecified,
    val playButtonColor: Color = Color.Unspecified,
    val playButtonIconColor: Color = Color.Unspecified,
    val secondaryButtonColor: Color = Color.Unspecified,
    val trackMainColor: Color = Color.Unspecified,
    val trackSecondaryColor: Color = Color.Unspecified,
)
