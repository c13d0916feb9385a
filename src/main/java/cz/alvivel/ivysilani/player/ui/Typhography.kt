/*
 * Declares the two font families the Compose UI draws text with. Each family pairs bundled font
 * resources with the weight and style they render. When a text style uses a family, Compose picks
 * the entry that matches the requested weight and style.
 */
package cz.alvivel.ivysilani.player.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import cz.alvivel.ivysilani.player.R

val SourceSansPro = FontFamily(
    Font(R.font.sourcesanspro_black, FontWeight.Black),
    Font(R.font.sourcesanspro_blackitalic, FontWeight.Black, FontStyle.Italic),
    Font(R.font.sourcesanspro_bold, FontWeight.Bold),
    Font(R.font.sourcesanspro_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.sourcesanspro_extralight, FontWeight.ExtraLight),
    Font(R.font.sourcesanspro_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic),
    Font(R.font.sourcesanspro_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.sourcesanspro_light, FontWeight.Light),
    Font(R.font.sourcesanspro_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.sourcesanspro_regular, FontWeight.Normal),
    Font(R.font.sourcesanspro_semibold, FontWeight.SemiBold),
    Font(R.font.sourcesanspro_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
)

/**
 * This family has only three upright weights. Compose serves requests for other weights or italics
 * from the closest listed face.
 */
val TvSansScreen = FontFamily(
    Font(R.font.tvsansscreen_bold, FontWeight.Bold),
    Font(R.font.tvsansscreen_medium, FontWeight.Medium),
    Font(R.font.tvsansscreen_regular, FontWeight.Normal),
)
