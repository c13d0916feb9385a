/*
 * Holds one set of base hosts per backend and picks the active set once, when the companion object
 * is first initialized. Three fixed sets exist. When the ct.contentServer system property is set,
 * its value with trailing slashes trimmed and one slash appended becomes every host, so "h//"
 * yields "h/". Otherwise the build flavor selects a set, and callers read hosts through current.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking

import eu.inmite.prj.ct.ct4.android.BuildConfig

/**
 * Private, so instances come only from the companion; every host in the fixed sets ends with a
 * slash.
 */
class Environment private constructor(
    val gqlHostZetko: String,
    val gqlHostVecko: String,
    val webHost: String,
    val publicWebHost: String,
    val playlistHost: String,
    val cookiesConsentProcessorHost: String,
    val statsAnalyticsHost: String,
) {

    companion object {
        /**
         * Selected when the flavor is devApi.
         */
        private val testing = Environment(
            gqlHostZetko = "https://graphql-legacy.testing.example/",
            gqlHostVecko = "https://api.testing.example/graphql/",
            webHost = "https://web.testing.example/",
            publicWebHost = "https://web.testing.example/",
            playlistHost = "https://api.testing.example/",
            cookiesConsentProcessorHost = "https://consent.functions.example/",
            statsAnalyticsHost = "http://stats.testing.example/"
        )
        /**
         * Selected when the flavor is stageApi.
         */
        private val stage = Environment(
            gqlHostZetko = "https://graphql-legacy.staging.example/",
            gqlHostVecko = "https://api.staging.example/graphql/",
            webHost = "https://web.staging.example/",
            publicWebHost = "https://web.staging.example/",
            playlistHost = "https://api.staging.example/",
            cookiesConsentProcessorHost = "https://consent.functions.example/",
            statsAnalyticsHost = "https://stats.staging.example/"
        )
        /**
         * Used for every other flavor.
         */
        private val production = Environment(
            gqlHostZetko = "https://graphql-legacy.broadcaster.example/",
            gqlHostVecko = "https://api.broadcaster.example/graphql/",
            webHost = "https://www.broadcaster.example/",
            publicWebHost = "https://www.broadcaster.example/",
            playlistHost = "https://api.broadcaster.example/",
            cookiesConsentProcessorHost = "https://consent.functions.example/",
            statsAnalyticsHost = "https://stats.broadcaster.example/"
        )

        /** The content server stand-in (stubs/contentserver) from the Java system property ct.contentServer, or null. */
        val contentServer: String? = System.getProperty("ct.contentServer")?.trimEnd('/')

        /**
         * Any flavor other than "devApi" or "stageApi" falls back to production; with
         * [contentServer] set, every host is the content server. Since this is a
         * var, reassigning it changes the hosts for everyone who reads it afterward.
         */
        var current = contentServer?.let { Environment("$it/", "$it/", "$it/", "$it/", "$it/", "$it/", "$it/") } ?: when (BuildConfig.FLAVOR) {
            "devApi" -> testing
            "stageApi" -> stage
            else -> production
        }
    }

    /**
     * Built on each read from the GraphQL host plus client and version query parameters, so a host
     * ending in graphql/ gives graphql/?client=SportAppAndroid&version= followed by the version
     * name.
     */
    val gqlHostVeckoFormatted: String
        get() = "${gqlHostVecko}?client=SportAppAndroid&version=${BuildConfig.VERSION_NAME}"

}
