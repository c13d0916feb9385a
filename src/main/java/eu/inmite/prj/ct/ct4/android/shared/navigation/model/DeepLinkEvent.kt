/*
 * Models the deep-link destinations as a closed set of events, where each case carries only the
 * identifier or dates needed to open it.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.model

public sealed interface DeepLinkEvent {
    public data class Article(val id: Int) : DeepLinkEvent
    public data class PlannedProgram(val id: Int) : DeepLinkEvent
    public data class TvBroadcast(val id: String, val programDateIso8601: String?, val startDateIso8601: String?) : DeepLinkEvent
    public data class Section(val id: Int) : DeepLinkEvent
    public data class Tag(val id: Int) : DeepLinkEvent
    /**
     * These are plain classes rather than data classes, so two separate instances never compare
     * equal.
     */
    public class HomeTab : DeepLinkEvent
    public class LiveTab : DeepLinkEvent
}
