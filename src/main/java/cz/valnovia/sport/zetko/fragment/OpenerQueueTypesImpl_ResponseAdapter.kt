/*
 * Turns a response object into OpenerQueueTypes and back, choosing which link fragment to parse
 * from its __typename. fromJson first reads __typename. Then, for each fragment whose type
 * condition matches, it rewinds the reader and hands the same object to that fragment's adapter.
 * toJson writes __typename, then lets each non-null fragment adapter write its fields into the
 * same object. The reader must support rewinding, since one object is read more than once.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object OpenerQueueTypesImpl_ResponseAdapter {
  object OpenerQueueTypes : Adapter<cz.valnovia.sport.zetko.fragment.OpenerQueueTypes> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Each type condition names a single distinct type, so at most one link field is filled. For
     * example, __typename "OpenerTagLink_Out" yields only openerTagLink, and an unlisted type
     * leaves all four null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerQueueTypes {
      var __typename: String? = null
      // The loop stops at the first name other than __typename, so __typename has to come before
      // any other field in the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException, because none of the type conditions
      // below can be checked without it.
      check(__typename != null) {
        "__typename was not found"
      }
      var openerArticleLink_: OpenerArticleLink? = null
      if (possibleTypes("OpenerArticleLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        // Rewinding returns the reader to the start of the object __typename was read from, so the
        // fragment adapter sees all of its fields.
        reader.rewind()
        openerArticleLink_ =
            OpenerArticleLinkImpl_ResponseAdapter.OpenerArticleLink.fromJson(reader, customScalarAdapters)
      }
      var openerSectionLink_: OpenerSectionLink? = null
      if (possibleTypes("OpenerSectionLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        openerSectionLink_ =
            OpenerSectionLinkImpl_ResponseAdapter.OpenerSectionLink.fromJson(reader, customScalarAdapters)
      }
      var openerTagLink_: OpenerTagLink? = null
      if (possibleTypes("OpenerTagLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        openerTagLink_ =
            OpenerTagLinkImpl_ResponseAdapter.OpenerTagLink.fromJson(reader, customScalarAdapters)
      }
      var openerUrlLink_: OpenerUrlLink? = null
      if (possibleTypes("OpenerUrlLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        openerUrlLink_ =
            OpenerUrlLinkImpl_ResponseAdapter.OpenerUrlLink.fromJson(reader, customScalarAdapters)
      }
      return cz.valnovia.sport.zetko.fragment.OpenerQueueTypes(
        __typename = __typename,
        openerArticleLink = openerArticleLink_,
        openerSectionLink = openerSectionLink_,
        openerTagLink = openerTagLink_,
        openerUrlLink = openerUrlLink_
      )
    }

    /**
     * No beginObject or endObject is written here; the caller owns the enclosing object, and the
     * fragment adapters add their fields to it after __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.OpenerQueueTypes,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.openerArticleLink != null) {
        OpenerArticleLinkImpl_ResponseAdapter.OpenerArticleLink.toJson(writer, customScalarAdapters,
            value.openerArticleLink)
      }
      if (value.openerSectionLink != null) {
        OpenerSectionLinkImpl_ResponseAdapter.OpenerSectionLink.toJson(writer, customScalarAdapters,
            value.openerSectionLink)
      }
      if (value.openerTagLink != null) {
        OpenerTagLinkImpl_ResponseAdapter.OpenerTagLink.toJson(writer, customScalarAdapters,
            value.openerTagLink)
      }
      if (value.openerUrlLink != null) {
        OpenerUrlLinkImpl_ResponseAdapter.OpenerUrlLink.toJson(writer, customScalarAdapters,
            value.openerUrlLink)
      }
    }
  }
}
