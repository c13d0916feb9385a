/*
 * Shared constants for app-link URIs, a Retrofit JSON name and the page sizes of paged requests.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking

object NetworkConstants {
    const val APP_URI = "https://app.example"
    const val APPLINK_URI_SCHEME = "ctapp"
    const val APPLINK_URI_AUTHORITY_ARTICLE = "article"
    const val APPLINK_URI_AUTHORITY_SECTION = "section"
    const val APPLINK_URI_AUTHORITY_TAG = "tag"
    const val APPLINK_URI_AUTHORITY_PLANNED_PROGRAM = "planned-program"
    const val APPLINK_URI_AUTHORITY_TV_BROADCAST = "tv-broadcast"

    const val RETROFIT_JSON = "retrofit_json"

    const val PINNED_MAX_MESSAGES = 24
    const val UNPINNED_PAGE_SIZE = 10
    const val VIDEO_GRID_PAGE_SIZE = 24
}
