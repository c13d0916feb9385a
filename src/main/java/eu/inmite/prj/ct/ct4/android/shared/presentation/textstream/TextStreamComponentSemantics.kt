/*
 * Holds the constant tag string for the text stream title's semantics.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

object TextStreamComponentSemantics {
    const val TitleTag: String = "text_stream_title"
}
