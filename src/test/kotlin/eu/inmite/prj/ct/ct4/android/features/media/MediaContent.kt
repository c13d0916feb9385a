/*
 * Gives the media tests one temporary content folder and a server answering from it, both created
 * at construction. put and graphql write answer files into that folder while the server runs, and
 * stop shuts the server down and removes its URL from the ct.contentServer property. The companion
 * helpers return JSON text for programme, aggregator video and media video items, to be spliced
 * into those answers.
 */
package eu.inmite.prj.ct.ct4.android.features.media

import contentserver.ContentServer
import java.nio.file.Files
import java.nio.file.Path

/** A content folder for the media tests: GraphQL answers built from small program and video items. */
class MediaContent {
    /**
     * Property initialisers run in order, so the folder exists before the server is started on it.
     */
    val folder: Path = Files.createTempDirectory("media")
    val server: ContentServer = ContentServer.start(0, folder)

    init {
        // Set at construction, so the URL is published before any test creates a view model.
        System.setProperty("ct.contentServer", server.url())
    }

    /**
     * Creates missing parent folders, so nested paths such as graphql/op/var=value.json can be
     * written directly; an existing file is overwritten.
     */
    fun put(path: String, json: String) {
        val file = folder.resolve(path)
        Files.createDirectories(file.parent)
        Files.writeString(file, json)
    }

    /** graphql/<operation>[/<var>=<value>].json answering {"data": {root: {...}}}. */
    fun graphql(operation: String, root: String, body: String, variable: String? = null) =
        put("graphql/$operation${variable?.let { "/$it" } ?: ""}.json", """{"data": {"$root": $body}}""")

    /**
     * Clears the property after stopping, so it never points at a stopped server.
     */
    fun stop() {
        server.stop()
        System.clearProperty("ct.contentServer")
    }

    /**
     * The helpers default start to a fixed epoch second, so items read the same in every run; with
     * no section given, the sections list is empty.
     */
    companion object {
        /** A programme (ProgramFragment) of an hour from [start] with the given broadcast status, playable, in section [section]. */
        fun program(id: Int, title: String, status: String = "broadcasted", section: Int? = null, start: Long = 1700000000) = """{"__typename": "MediaProgram",
            "id": $id, "broadcastId": {"idec": "idec$id"}, "broadcastStatus": "$status",
            "broadcastTime": {"start": $start, "end": ${start + 3600}}, "title": {"programTitle": "$title"},
            "sections": ${section?.let { """[{"__typename": "Section", "id": $it, "name": "S$it", "type": "section"}]""" } ?: "[]"},
            "channel": {"name": "CT sport"},
            "playability": {"__typename": "VideoPlayability", "isPlayable": true}}"""

        /** A video-aggregator item (VideoVideoSchemaFragment). */
        fun sidpVideo(id: String, title: String, playable: Boolean = true) = """{"__typename": "VideoVideoSchema",
            "playability": {"__typename": "Playability", "isPlayable": $playable},
            "video": {"videoId": "$id", "title": "$title", "versions": [{"versionId": "v$id", "isDefault": true, "duration": 60}]}}"""

        /** A media video (VideoFragment), published VOD, playable. */
        fun video(id: Int, title: String, section: Int? = null, playable: Boolean = true) = """{"__typename": "MediaVideo",
            "id": $id, "title": "$title", "type": "ivysilani", "origin": {"versionId": "v$id", "duration": 60},
            "sections": ${section?.let { """[{"__typename": "Section", "id": $it, "name": "S$it", "type": "section"}]""" } ?: "[]"},
            "publication": {"__typename": "VideoPublication", "published": true},
            "playability": {"__typename": "VideoPlayability", "isPlayable": $playable}}"""
    }
}
