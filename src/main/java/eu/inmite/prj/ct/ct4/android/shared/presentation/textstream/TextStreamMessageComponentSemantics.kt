/*
 * Holds the constant tag string for the text stream message component.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

object TextStreamMessageComponentSemantics {
    const val TextStreamMessageComponentTag = "text_stream_message"
}
