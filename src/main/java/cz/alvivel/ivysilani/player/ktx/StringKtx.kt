/*
 * Uppercases only the first character and leaves an empty string unchanged.
 */
package cz.alvivel.ivysilani.player.ktx

internal fun String.makeFirstLetterUppercase(): String =
    if (isEmpty()) this
    else this.first().uppercase() + this.substring(1)
