package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Typography styles of the app: headers, body text, captions, labels,
 * section headers, numbers and the score display.
 */
data class CtTypography(

    // ── Headers ──────────────────────────────────────────────────────────────
    val header36: TextStyle,
    val header28: TextStyle,
    val header24: TextStyle,
    val header24bold: TextStyle,
    val header21: TextStyle,
    val header18: TextStyle,
    val header16: TextStyle,
    val header14: TextStyle,
    val header12: TextStyle,

    // ── Body text ────────────────────────────────────────────────────────────
    val body24semibold: TextStyle,
    val body20: TextStyle,
    val body18regular: TextStyle,
    val body18semibold: TextStyle,
    val body16regular: TextStyle,
    val body16semibold: TextStyle,
    val body14regular: TextStyle,
    val body14semibold: TextStyle,

    // ── Captions ─────────────────────────────────────────────────────────────
    val caption12: TextStyle,
    val caption12semibold: TextStyle,
    val caption11: TextStyle,

    // ── Labels ───────────────────────────────────────────────────────────────
    val label16large: TextStyle,
    val label14medium: TextStyle,
    val label12small: TextStyle,
    val label11: TextStyle,

    // ── Section headers ──────────────────────────────────────────────────────
    val sectionHeader32: TextStyle,
    val sectionHeader28: TextStyle,
    val sectionHeader21: TextStyle,
    val sectionHeader16: TextStyle,

    // ── Numbers ──────────────────────────────────────────────────────────────
    val number16: TextStyle,
    val number14: TextStyle,

    // ── Score ────────────────────────────────────────────────────────────────
    val score48: TextStyle,
)
