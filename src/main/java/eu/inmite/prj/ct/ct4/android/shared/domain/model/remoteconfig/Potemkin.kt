/*
 * Carries a mode decoded from a numeric remote-config value, together with title, message and
 * stream URL text.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

data class Potemkin(var state: PotemkinState, var title: String, var message: String, var streamUrl: String) {
    enum class PotemkinState {
        NONE,
        FORCE_TV_URL,
        TV_FAKE_TABS,
        FULL;


        companion object {
            fun fromRcValue(rcValue: Long): PotemkinState {
                if (rcValue == 0L) return NONE
                if (rcValue == 1L) return FORCE_TV_URL
                if (rcValue == 2L) return TV_FAKE_TABS
                // Any value outside 0–3, such as 7 or -1, falls back to NONE.
                return if (rcValue == 3L) FULL else NONE
            }
        }
    }
}
