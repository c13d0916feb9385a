package eu.inmite.prj.ct.ct4.android.shared.analytics.events

sealed class AnalyticsEvent(
    val name: String,
    interaction: Boolean,
) {

    /**
     * customParameters are added last, so they override common keys of the same name.
     */
    open val parameters: Map<String, String>
        get() = commonParameters + customParameters

    private var commonParameters: Map<String, String> = mapOf("interaction" to interaction.toString())

    protected open val customParameters: Map<String, String> = mapOf()


    fun enhanceWithViewParameters(viewParameters: Map<String, String>) {
        // Calls accumulate. A repeated key keeps the latest value, except the event's own interaction flag.
        commonParameters = commonParameters + (viewParameters - "interaction")
    }
}
