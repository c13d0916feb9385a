/*
 * Converts between JSON and the ComponentQuoteFragment model for an Apollo GraphQL response, with
 * one adapter object per nested type. Parsing starts at ComponentQuoteFragment, which hands
 * "quote" to Quote; Quote delegates "image" to Image and "tag" to Tag, and Tag leads through
 * TagExtension to Data, which picks among three extension adapters by __typename. Each fromJson
 * matches names through selectName against its own RESPONSE_NAMES list, so a name's position in
 * that list is the branch number that consumes it. Data and Image read the same object twice via
 * rewind, which depends on their callers wrapping them with obj(true). Each toJson writes the same
 * fields in RESPONSE_NAMES order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Response adapters for the GraphQL fragment ComponentQuoteFragment.
 */
object ComponentQuoteFragmentImpl_ResponseAdapter {

    /**
     * Adapter for the polymorphic tag data: it carries __typename plus the inline-fragment
     * branches, each filled only when the type name read from the JSON matches it.
     */
    object Data : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Data {
            // These three are vals assigned exactly once in the if/else chains below, so every
            // path must set them, either to a parsed value or to null.
            val onInstitutionExtension_Out: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnInstitutionExtension_Out?
            val onPersonalityExtension_Out: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnPersonalityExtension_Out?
            val onTopicExtension_Out: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnTopicExtension_Out?
            var __typename: String? = null

            // The loop keeps reading while selectName returns 0, the index of __typename, and
            // stops at any other result; a repeated __typename keeps the last value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Without a type name none of the branch checks below can be decided, so parsing fails
            // here rather than returning an object with every branch null.
            check(__typename != null) {
                "__typename was not found".toString()
            }

            // possibleTypes with a single name matches when __typename equals it, with the false
            // variables and deferred fragment identifiers passed through; e.g.
            // "InstitutionExtension_Out" selects this branch and leaves the other two checks
            // false.
            if (possibleTypes("InstitutionExtension_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first pass already consumed names from this object, so the reader goes back
                // to the object's start before the branch adapter scans it; this works because
                // TagExtension reads Data through obj(true), which buffers the object.
                reader.rewind()
                onInstitutionExtension_Out = OnInstitutionExtension_Out.fromJson(reader, customScalarAdapters)
            } else {
                onInstitutionExtension_Out = null
            }

            // Checked independently of the branch above; for a given __typename only the branch
            // whose name equals it is filled.
            if (possibleTypes("PersonalityExtension_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onPersonalityExtension_Out = OnPersonalityExtension_Out.fromJson(reader, customScalarAdapters)
            } else {
                onPersonalityExtension_Out = null
            }

            // Trace: __typename "TopicExtension_Out" leaves the first two branches null, rewinds
            // and reads topicName, giving Data("TopicExtension_Out", null, null,
            // OnTopicExtension_Out(topicName)).
            if (possibleTypes("TopicExtension_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onTopicExtension_Out = OnTopicExtension_Out.fromJson(reader, customScalarAdapters)
            } else {
                onTopicExtension_Out = null
            }

            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Data(__typename, onInstitutionExtension_Out, onPersonalityExtension_Out, onTopicExtension_Out)
        }

        /**
         * The branch adapters write their fields without opening an object of their own, so an
         * institution value comes out flat inside the object the caller opened, as __typename
         * followed by name.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Data) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Null branches write nothing, so only the fields of the matching extension type
            // appear next to __typename.
            if(value.onInstitutionExtension_Out != null) {
                OnInstitutionExtension_Out.toJson(writer, customScalarAdapters, value.onInstitutionExtension_Out)
            }

            if(value.onPersonalityExtension_Out != null) {
                OnPersonalityExtension_Out.toJson(writer, customScalarAdapters, value.onPersonalityExtension_Out)
            }

            if(value.onTopicExtension_Out != null) {
                OnTopicExtension_Out.toJson(writer, customScalarAdapters, value.onTopicExtension_Out)
            }

        }

        /**
         * Index 0 here is what the while loop in fromJson tests for.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Inline-fragment adapter for the institution case; Data calls it on the same object after
     * rewinding.
     */
    object OnInstitutionExtension_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnInstitutionExtension_Out> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnInstitutionExtension_Out {
            var name: String? = null

            // Each recognised name is dispatched by its index in RESPONSE_NAMES; any other result
            // ends the scan.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name is non-null in the model, so a JSON object lacking it fails through
            // missingField instead of producing a partial value.
            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnInstitutionExtension_Out(
                name = name ?: com.apollographql.apollo.api.missingField(reader, "name"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnInstitutionExtension_Out) {
            writer.name("name")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        val RESPONSE_NAMES: List<String> = listOf("name")
    }

    /**
     * Personality branch: firstName is required, while lastName and function may be null or
     * absent.
     */
    object OnPersonalityExtension_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnPersonalityExtension_Out> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnPersonalityExtension_Out {
            var firstName: String? = null
            var lastName: String? = null
            var function: List<String?>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> firstName = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastName = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // function is a nullable list whose entries may each be null, e.g. ["coach",
                    // null] parses to listOf("coach", null) and a JSON null gives null.
                    2 -> function = com.apollographql.apollo.api.NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only firstName triggers missingField; a missing lastName or function simply stays
            // null.
            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnPersonalityExtension_Out(
                firstName = firstName ?: com.apollographql.apollo.api.missingField(reader, "firstName"),
                lastName = lastName,
                function = function
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnPersonalityExtension_Out) {
            writer.name("firstName")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

            writer.name("lastName")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

            writer.name("function")
            // The same composed list adapter as in fromJson, so a null list and null entries are
            // written back as JSON null.
            com.apollographql.apollo.api.NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.function)
        }

        val RESPONSE_NAMES: List<String> = listOf("firstName", "lastName", "function")
    }

    /**
     * Topic branch with a single optional field; an object with no topicName still yields
     * OnTopicExtension_Out(null).
     */
    object OnTopicExtension_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnTopicExtension_Out> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnTopicExtension_Out {
            var topicName: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> topicName = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnTopicExtension_Out(
                topicName = topicName
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.OnTopicExtension_Out) {
            writer.name("topicName")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.topicName)
        }

        val RESPONSE_NAMES: List<String> = listOf("topicName")
    }

    /**
     * Adapter for the quote image: it reads __typename itself, then hands the whole object to
     * ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.
     */
    object Image : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Image> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Image {
            var __typename: String? = null

            // Same typename scan as in Data, keeping the last value read while index 0 keeps being
            // selected.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Rewinding lets the image fragment adapter read the object from its start, including
            // names this loop passed over; Quote supplies the needed buffering by reading image
            // through obj(true).
            reader.rewind()

            val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
            // The missingField check on __typename runs only after the fragment adapter has
            // already parsed the object, since that happens on the line above.
            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Image(
                __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
                imageComponentFragment = imageComponentFragment
            )
        }

        /**
         * The image fragment's fields are written into the same JSON object right after
         * __typename, not under a nested name.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Image) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Adapter for the quote itself; its ten names map in order onto the branches of the when
     * below.
     */
    object Quote : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Quote> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Quote {
            // Every local starts null so missing required fields can be detected after the loop; a
            // field that appears twice keeps its last value.
            var id: Int? = null
            var type: String? = null
            var additionalText: String? = null
            var author: String? = null
            var date: String? = null
            var functionReference: Int? = null
            var image: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Image? = null
            var quoteText: String? = null
            var source: String? = null
            var tag: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Tag? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> additionalText = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> author = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> date = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> functionReference = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // image may be null in JSON and is read buffered so that Image.fromJson can
                    // rewind.
                    6 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    7 -> quoteText = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> source = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // tag uses obj() without nullable, so a present tag is read as an object; an
                    // absent one is caught after the loop.
                    9 -> tag = Tag.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // type, quoteText and tag are required, and any one missing ends parsing through
            // missingField; the other seven default to null.
            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Quote(
                id = id,
                type = type ?: com.apollographql.apollo.api.missingField(reader, "type"),
                additionalText = additionalText,
                author = author,
                date = date,
                functionReference = functionReference,
                image = image,
                quoteText = quoteText ?: com.apollographql.apollo.api.missingField(reader, "quoteText"),
                source = source,
                tag = tag ?: com.apollographql.apollo.api.missingField(reader, "tag")
            )
        }

        /**
         * Field order mirrors RESPONSE_NAMES, and every field is written even when null, so
         * nullable ones come out as JSON null rather than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Quote) {
            writer.name("id")
            com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("type")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.type)

            writer.name("additionalText")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalText)

            writer.name("author")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)

            writer.name("date")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)

            writer.name("functionReference")
            com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters, value.functionReference)

            writer.name("image")
            // Uses the same obj(true).nullable() chain as fromJson, so a null image is written as
            // null and a present one as its own nested object.
            Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)

            writer.name("quoteText")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.quoteText)

            writer.name("source")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)

            writer.name("tag")
            Tag.obj().toJson(writer, customScalarAdapters, value.tag)
        }

        /**
         * Each name's index is its branch number in fromJson's when; reordering this list without
         * renumbering the branches would assign values to the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "type", "additionalText", "author", "date", "functionReference", "image", "quoteText", "source", "tag")
    }

    /**
     * Wrapper whose only field is the optional tagExtension.
     */
    object Tag : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Tag> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Tag {
            var tagExtension: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.TagExtension? = null

            // Reads tagExtension while it is the selected name and stops at anything else, leaving
            // it null when absent.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                tagExtension = TagExtension.obj().nullable().fromJson(reader, customScalarAdapters)
            }

            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Tag(
                tagExtension = tagExtension
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Tag) {
            writer.name("tagExtension")
            TagExtension.obj().nullable().toJson(writer, customScalarAdapters, value.tagExtension)
        }

        val RESPONSE_NAMES: List<String> = listOf("tagExtension")
    }

    /**
     * Holds the polymorphic data object; obj(true) buffers it so Data.fromJson can rewind between
     * its typename pass and the branch passes.
     */
    object TagExtension : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.TagExtension> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.TagExtension {
            var data: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Data? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // A JSON null for data gives a null Data without entering Data.fromJson, so its
                // typename check does not apply.
                data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }

            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.TagExtension(
                data = data
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.TagExtension) {
            writer.name("data")
            // Writes data through the same buffered, nullable chain used when reading.
            Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
        }

        val RESPONSE_NAMES: List<String> = listOf("data")
    }

    /**
     * Entry adapter for the fragment; both fields are optional, so an object with neither
     * showImage nor quote parses to ComponentQuoteFragment(null, null).
     */
    object ComponentQuoteFragment : Adapter<cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment {
            var showImage: Boolean? = null
            var quote: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment.Quote? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> showImage = com.apollographql.apollo.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // quote is read as a nullable object; a non-null one is parsed by the Quote
                    // adapter and the adapters it calls.
                    1 -> quote = Quote.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment(
                showImage = showImage,
                quote = quote
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment) {
            writer.name("showImage")
            com.apollographql.apollo.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showImage)

            writer.name("quote")
            Quote.obj().nullable().toJson(writer, customScalarAdapters, value.quote)
        }

        /**
         * Index 0 is showImage and 1 is quote, matching the two when branches in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("showImage", "quote")
    }
}
