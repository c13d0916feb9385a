/*
 * Item content types, each with a lowercase text title matching its name.
 */
package cz.valnovia.sport.utils.analytics

enum class ItemContentType(val title: String) {
    Video("video"),
    Videostrip("videostrip"),
    Article("article"),
    Podcast("podcast")
}
