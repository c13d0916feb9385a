/*
 * Decodes and encodes one column item for the Apollo GraphQL runtime. Decoding reads __typename
 * first. Then, for each fragment type that matches it, the reader is rewound and the whole object
 * goes to that fragment's own adapter, and the result is stored in the matching ColumData field.
 * Fragments that do not match stay null. Encoding writes __typename, then lets each non-null
 * fragment adapter write its fields, in the same order used for decoding.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object ColumDataImpl_ResponseAdapter {
    /**
     * A stateless object, so one shared instance serves every call.
     */
    object ColumData : Adapter<cz.valnovia.sport.zetko.fragment.ColumData> {
        /**
         * Only __typename is listed, so selectName returns 0 for it, and anything else ends the
         * scan below.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The reader must support rewind, because the same object is read once for __typename and
         * again for each matching fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ColumData {
            var __typename: String? = null
            var simpleOpenerQueue: SimpleOpenerQueue? = null
            var headingQueue: HeadingQueue? = null
            var articleListQueue: ArticleListQueue? = null
            var articleStripQueue: ArticleStripQueue? = null
            var multiLinkQueue: MultiLinkQueue? = null
            var nestedContentQueue: NestedContentQueue? = null
            var subSectionListQueue: SubSectionListQueue? = null

            // The loop stops at the first field other than __typename, or at the object's end. So
            // __typename must come first; otherwise it stays null and the check below throws.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // This throws IllegalStateException with the message below, since no fragment
            // condition can be evaluated without a type name.
            checkNotNull(__typename) {
                "__typename was not found"
            }

            // Each matching fragment is read again from the start of the object
            if (possibleTypes("SimpleOpener_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                // Without this rewind, the fragment adapter would start where the scan above
                // stopped and would miss the fields before that point.
                reader.rewind()
                simpleOpenerQueue = SimpleOpenerQueueImpl_ResponseAdapter.SimpleOpenerQueue.fromJson(reader, customScalarAdapters)
            }

            // Each condition names a single type, so it is a plain name match: __typename
            // "Heading_Out" fills only headingQueue and leaves the other six fields null.
            if (possibleTypes("Heading_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                reader.rewind()
                headingQueue = HeadingQueueImpl_ResponseAdapter.HeadingQueue.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("ArticleList_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                reader.rewind()
                articleListQueue = ArticleListQueueImpl_ResponseAdapter.ArticleListQueue.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("ArticleStrip_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                reader.rewind()
                articleStripQueue = ArticleStripQueueImpl_ResponseAdapter.ArticleStripQueue.fromJson(reader, customScalarAdapters)
            }

            // The checks are separate if statements, not else-if, so every condition is evaluated
            // even after an earlier one has matched.
            if (
                possibleTypes("MultiLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                reader.rewind()
                multiLinkQueue = MultiLinkQueueImpl_ResponseAdapter.MultiLinkQueue.fromJson(reader, customScalarAdapters)
            }

            if (
                possibleTypes("NestedContentComponent_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                reader.rewind()
                nestedContentQueue = NestedContentQueueImpl_ResponseAdapter.NestedContentQueue.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("SubSectionList_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
                reader.rewind()
                subSectionListQueue = SubSectionListQueueImpl_ResponseAdapter.SubSectionListQueue.fromJson(reader, customScalarAdapters)
            }

            return cz.valnovia.sport.zetko.fragment.ColumData(
                __typename = __typename,
                simpleOpenerQueue = simpleOpenerQueue,
                headingQueue = headingQueue,
                articleListQueue = articleListQueue,
                articleStripQueue = articleStripQueue,
                multiLinkQueue = multiLinkQueue,
                nestedContentQueue = nestedContentQueue,
                subSectionListQueue = subSectionListQueue
            )
        }

        /**
         * This writes only name and value pairs, never an object start or end, so the caller must
         * already have opened the enclosing object; the fragment adapters add their fields to that
         * same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ColumData) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Null fragments are skipped, so a decoded value re-encodes with only the fields of
            // the fragments that matched.
            if (value.simpleOpenerQueue != null) {
                SimpleOpenerQueueImpl_ResponseAdapter.SimpleOpenerQueue.toJson(writer, customScalarAdapters, value.simpleOpenerQueue)
            }
            if (value.headingQueue != null) {
                HeadingQueueImpl_ResponseAdapter.HeadingQueue.toJson(writer, customScalarAdapters, value.headingQueue)
            }
            if (value.articleListQueue != null) {
                ArticleListQueueImpl_ResponseAdapter.ArticleListQueue.toJson(writer, customScalarAdapters, value.articleListQueue)
            }
            if (value.articleStripQueue != null) {
                ArticleStripQueueImpl_ResponseAdapter.ArticleStripQueue.toJson(writer, customScalarAdapters, value.articleStripQueue)
            }
            if (value.multiLinkQueue != null) {
                MultiLinkQueueImpl_ResponseAdapter.MultiLinkQueue.toJson(writer, customScalarAdapters, value.multiLinkQueue)
            }
            if (value.nestedContentQueue != null) {
                NestedContentQueueImpl_ResponseAdapter.NestedContentQueue.toJson(writer, customScalarAdapters, value.nestedContentQueue)
            }
            if (value.subSectionListQueue != null) {
                SubSectionListQueueImpl_ResponseAdapter.SubSectionListQueue.toJson(writer, customScalarAdapters, value.subSectionListQueue)
            }
        }

    }
}
