/*
 * Enum of item origins, each carrying the lowercase title string it exposes.
 */
package cz.valnovia.sport.utils.analytics

enum class ItemOrigin(val title: String) {
    Default("default"),
    Redacted("redacted"),
}
