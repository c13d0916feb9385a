/*
 * Holds an ObjectType descriptor for the root Query type and one CompiledArgumentDefinition for
 * each argument of its fields. Each definition is built from a GraphQL argument name alone. The
 * field it belongs to shows only in the Kotlin property name, which joins a field prefix and the
 * argument name. Because all values sit in one companion object, they are created together the
 * first time any of them is touched. After that they are shared as read-only references.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
    companion object {
        /**
         * The builder gets only the string, so "authors_reference_id" is the name this argument
         * carries. The property name is just how Kotlin code refers to it. Renaming the property
         * leaves the argument unchanged, while editing the string changes the argument name
         * itself.
         */
        val __get_content_article_published_authors_reference_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("authors_reference_id").build()
        /**
         * "id__" keeps its trailing double underscore as part of the name. It is distinct from the
         * plain "id" definition two lines below, even though both share the
         * get_content_article_published prefix.
         */
        val __get_content_article_published_id__: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id__").build()
        val __get_content_article_published_order_dateUpdated_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order_dateUpdated_").build()
        /**
         * The string "page" is built six times here, once under each field prefix. Each build
         * yields a separate object, and the objects are told apart only by their property names.
         */
        val __get_content_article_published_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()
        /**
         * "pageSize" is likewise built six times. Each copy pairs with the "page" definition under
         * the same prefix.
         */
        val __get_content_article_published_pageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageSize").build()
        val __get_content_article_published_sections_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sections_id").build()
        val __get_content_article_published_tags_reference_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tags_reference_id").build()
        /**
         * "id" is built four times, for articles, programs, videos and text streams. Each property
         * name ends in _id_id, which sets it apart from a prefix's other identifier-like arguments
         * such as "id__".
         */
        val __get_content_article_published_id_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()
        /**
         * The four menu arguments are "maxDepth", "platformVisibility_app", "realm" and "tree".
         * They appear only under the get_content_menus prefix.
         */
        val __get_content_menus_maxDepth: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("maxDepth").build()
        val __get_content_menus_platformVisibility_app: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("platformVisibility_app").build()
        val __get_content_menus_realm: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("realm").build()
        val __get_content_menus_tree: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tree").build()
        /**
         * The queued-articles properties repeat the queueId segment in every name, even for
         * arguments other than "queueId". So "firstPageSize", "page" and "pageSize" here are told
         * apart from other prefixes by that segment.
         */
        val __get_content_queued_articles_queueId_firstPageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("firstPageSize").build()
        val __get_content_queued_articles_queueId_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()
        val __get_content_queued_articles_queueId_pageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageSize").build()
        val __get_content_queued_articles_queueId_queueId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("queueId").build()
        /**
         * "expand__" keeps its double underscore as part of the argument name, like "id__" above.
         */
        val __get_content_queues_expand__: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("expand__").build()
        val __get_content_queues_section: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("section").build()
        val __get_content_queues_tag_reference_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tag_reference_id").build()
        val __get_content_queues_visibility: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("visibility").build()
        val __get_content_sections_parent: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("parent").build()
        /**
         * Six broadcastTime arguments follow, differing only in start or end and a trailing
         * suffix. "start" has four variants (gt, gte, lt, lte) and "end" has two (gt, lt). Each is
         * a separate argument name.
         */
        val __get_media_programs_broadcastTime_end_gt_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastTime_end_gt_").build()
        val __get_media_programs_broadcastTime_end_lt_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastTime_end_lt_").build()
        val __get_media_programs_broadcastTime_start_gt_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastTime_start_gt_").build()
        val __get_media_programs_broadcastTime_start_gte_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastTime_start_gte_").build()
        val __get_media_programs_broadcastTime_start_lt_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastTime_start_lt_").build()
        val __get_media_programs_broadcastTime_start_lte_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastTime_start_lte_").build()
        val __get_media_programs_customStatus: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("customStatus").build()
        /**
         * The property name adds no segment to the argument name, so the string
         * "order_broadcastTime_start_" is used unchanged.
         */
        val __get_media_programs_order_broadcastTime_start_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order_broadcastTime_start_").build()
        val __get_media_programs_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()
        val __get_media_programs_pageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageSize").build()
        val __get_media_programs_sections_reference_id__: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sections_reference_id__").build()
        /**
         * "tags_reference_id_and__" differs from the videos argument "tags_reference_id__" by the
         * "_and" segment. The two are therefore separate names, not copies of one.
         */
        val __get_media_programs_tags_reference_id_and__: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tags_reference_id_and__").build()
        val __get_media_programs_id_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()
        val __get_media_videos_order_publication_dateUpdated_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order_publication_dateUpdated_").build()
        val __get_media_videos_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()
        val __get_media_videos_pageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageSize").build()
        /**
         * "publication_published" is built three times, under videos, notify messages and notify
         * text streams.
         */
        val __get_media_videos_publication_published: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("publication_published").build()
        val __get_media_videos_sections_reference_id__: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sections_reference_id__").build()
        val __get_media_videos_tags_reference_id__: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("tags_reference_id__").build()
        val __get_media_videos_id_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()
        /**
         * Notify messages carry two order arguments, on customDate and on publication
         * datePublished. Each has its own definition.
         */
        val __get_notify_messages_order_customDate_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order_customDate_").build()
        val __get_notify_messages_order_publication_datePublished_: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order_publication_datePublished_").build()
        val __get_notify_messages_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()
        val __get_notify_messages_pageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageSize").build()
        val __get_notify_messages_pinned: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pinned").build()
        val __get_notify_messages_publication_published: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("publication_published").build()
        val __get_notify_messages_stream: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("stream").build()
        val __get_notify_text_streams_mobileDisplaySettings_inShortSection_enabled: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("mobileDisplaySettings_inShortSection_enabled").build()
        val __get_notify_text_streams_priority_order: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("priority_order").build()
        val __get_notify_text_streams_publication_published: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("publication_published").build()
        val __get_notify_text_streams_id_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()
        /**
         * The videoagregator prefix has both "order" and "orderBy" as separate arguments, next to
         * the usual "page" and "pageSize".
         */
        val __get_videoagregator_videos_broadcastChannel: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("broadcastChannel").build()
        val __get_videoagregator_videos_order: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order").build()
        val __get_videoagregator_videos_orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderBy").build()
        val __get_videoagregator_videos_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()
        val __get_videoagregator_videos_pageSize: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageSize").build()
        val __get_videoagregator_videos_playableNow: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("playableNow").build()
        val __get_videoagregator_videos_programmeSidps: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("programmeSidps").build()
        /**
         * type names the root Query object. It uses the same ObjectType.Builder pattern as every
         * *_Out class here, while the values above are argument definitions, not types.
         */
        val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
