/*
 * Font families built from bundled font resources, where each Font entry maps one file to a weight
 * and an optional italic style.
 */
package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import eu.inmite.prj.ct.ct4.android.R

/**
 * Six weights, each with an upright and an italic file; a requested weight not listed here, such
 * as Medium, is resolved by Compose to a nearby listed one.
 */
val sourceSansPro = FontFamily(
    Font(R.font.sourcesanspro_black, weight = FontWeight.Black),
    Font(R.font.sourcesanspro_blackitalic, weight = FontWeight.Black, style = FontStyle.Italic),
    Font(R.font.sourcesanspro_bold, weight = FontWeight.Bold),
    Font(R.font.sourcesanspro_bolditalic, weight = FontWeight.Bold, style = FontStyle.Italic),
    Font(R.font.sourcesanspro_extralight, weight = FontWeight.ExtraLight),
    Font(R.font.sourcesanspro_extralightitalic, weight = FontWeight.ExtraLight, style = FontStyle.Italic),
    Font(R.font.sourcesanspro_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.sourcesanspro_light, weight = FontWeight.Light),
    Font(R.font.sourcesanspro_lightitalic, weight = FontWeight.Light, style = FontStyle.Italic),
    Font(R.font.sourcesanspro_regular, weight = FontWeight.Normal),
    Font(R.font.sourcesanspro_semibold, weight = FontWeight.SemiBold),
    Font(R.font.sourcesanspro_semibolditalic, weight = FontWeight.SemiBold, style = FontStyle.Italic)
)

/**
 * Only Bold, Medium and Normal, all upright; tvSlab below has the same set, so italic text in
 * either family has no file of its own.
 */
val tvSansScreen = FontFamily(
    Font(R.font.tvsansscreen_bold, weight = FontWeight.Bold),
    Font(R.font.tvsansscreen_medium, weight = FontWeight.Medium),
    Font(R.font.tvsansscreen_regular, weight = FontWeight.Normal)
)

val tvSlab = FontFamily(
    Font(R.font.tvslab_bold, weight = FontWeight.Bold),
    Font(R.font.tvslab_medium, weight = FontWeight.Medium),
    Font(R.font.tvslab_regular, weight = FontWeight.Normal)
)

/**
 * A single regular file, so every weight and style asked of this family is drawn from that one
 * font.
 */
val tvVafle = FontFamily(
    Font(R.font.tvvafle_regular, weight = FontWeight.Normal)
)
