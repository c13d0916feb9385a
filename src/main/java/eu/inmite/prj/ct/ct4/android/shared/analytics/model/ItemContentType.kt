/*
 * Lists analytics content types, each carrying the string label sent for it.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

/**
 * stringContentType defaults to null, and every entry here supplies only stringTypeName.
 */
enum class ItemContentType(val stringTypeName: String, val stringContentType: String? = null) {
    ARTICLE("article"),
    TOPIC("topic"),
    VIDEO("video"),
    HERO_IMAGE("hero-image"),
    EXTERNAL_LINK("external-link"),
    /**
     * Embedded entries share the "embedded-content: " prefix followed by the provider, such as
     * "embedded-content: youtube".
     */
    EMBEDDED_CONTENT_TWITTER("embedded-content: twitter"),
    EMBEDDED_CONTENT_SPOTIFY("embedded-content: spotify"),
    EMBEDDED_CONTENT_INSTAGRAM("embedded-content: instagram"),
    EMBEDDED_CONTENT_YOUTUBE("embedded-content: youtube"),
    EMBEDDED_CONTENT_FACEBOOK("embedded-content: facebook"),
    EMBEDDED_CONTENT_SOUNDCLOUD("embedded-content: soundcloud"),
    EMBEDDED_CONTENT_FLOURISH("embedded-content: flourish"),
    EMBEDDED_CONTENT_ELECTION("embedded-content: election"),

    LINK("link"),
    TAG("tag"),
    SECTION("section"),

    TEXT_STREAM("text-stream")
}
