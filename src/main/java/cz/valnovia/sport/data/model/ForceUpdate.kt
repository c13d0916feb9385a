/*
 * Immutable holder pairing an update version code with its title, text and button label.
 */
package cz.valnovia.sport.data.model

data class ForceUpdate (
    val updateVersionCode: Int,
    val updateTitle: String,
    val updateText: String,
    val updateButtonText: String
)
