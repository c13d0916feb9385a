/*
 * Item size constants, each carrying a text title; Highlight's title is Hero.
 */
package cz.valnovia.sport.utils.analytics

enum class ItemContentSize(val title: String) {
    Title("Title"),
    Compact("Compact"),
    Standard("Standard"),
    StandardCard("Standard Card"),
    Highlight("Hero")
}
