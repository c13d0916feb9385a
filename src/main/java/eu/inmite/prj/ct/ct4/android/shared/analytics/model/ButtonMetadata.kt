/*
 * Carries a button's text, link and type for analytics. Each non-null field maps to its own
 * button_ key, so an unset field produces no entry.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class ButtonMetadata(
    val text: String? = null,
    val link: String? = null,
    val type: String? = null,
) : GeneralEventParameters {
    override fun toAnalyticsParameters(): Map<String, String> = buildMap {
        text?.let {
            put("button_text", it)
        }

        link?.let {
            put("button_link", it)
        }

        type?.let {
            put("button_type", it)
        }
    }
}
