/*
 * Converts the QueueComponents fragment between Apollo JSON and its Kotlin model by dispatching on
 * the object's `__typename`. fromJson reads `__typename` first, then tests it against fifteen
 * concrete component types; for each match it rewinds the reader and hands the whole object to
 * that type's own adapter, leaving every unmatched slot null. toJson writes `__typename` and then
 * lets each non-null sub-fragment adapter write into the same JSON object. The reader must support
 * rewind, and neither method opens or closes the JSON object itself, so the caller owns those
 * boundaries.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

/**
 * Silences style warnings that the naming in this file would otherwise raise, such as the
 * underscore-prefixed local `__typename` and the underscore in the adapter names.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "ObjectLiteralToLambda", "UnnecessaryVariable", "SimplifiableCallChain",
    "LocalVariableName", "PropertyName", "RedundantExplicitType",
    "FunctionParameterNaming", "MemberVisibilityCanBePrivate", "EnumEntryName")
/**
 * Namespace that groups the adapter; it holds no state of its own.
 */
object QueueComponentsImpl_ResponseAdapter {
  // QueueComponents
  object QueueComponents: Adapter<cz.valnovia.sport.zetko.fragment.QueueComponents> {
    /**
     * Only `__typename` is selected here, so `selectName` yields index 0 for it; any other result
     * ends the name loop in fromJson.
     */
    val RESPONSE_NAMES= listOf("__typename")

    /**
     * Reads one QueueComponents object; the reader must be positioned inside the object, and
     * fields other than `__typename` are left for the sub-fragment adapters to read after a
     * rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.QueueComponents {
      // Every slot starts null and is set only when its type check below passes, so the model's
      // nullable properties mark which fragments apply.
      var __typename: String? = null
      var simpleOpenerQueue: SimpleOpenerQueue? = null
      var wideOpenerQueue: WideOpenerQueue? = null
      var headingQueue: HeadingQueue? = null
      var columnsQueue: ColumnsQueue? = null
      var articleListQueue: ArticleListQueue? = null
      var articleFeedQueue: ArticleFeedQueue? = null
      var articleStripQueue: ArticleStripQueue? = null
      var recommendationToWatchListQueue: RecommendationToWatchListQueue? = null
      var openerQueue: OpenerQueue? = null
      var multiLinkQueue: MultiLinkQueue? = null
      var nestedContentQueue: NestedContentQueue? = null
      var subSectionListQueue: SubSectionListQueue? = null
      var superOpenerQueue: SuperOpenerQueue? = null
      var weatherComponentQueue: WeatherComponentQueue? = null
      var programStripQueue: ProgramStripQueue? = null
      // Loops until `selectName` returns something other than 0; in effect the only job is to
      // capture `__typename` before any type test is made.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing `__typename` makes type dispatch impossible, so parsing fails with
      // IllegalStateException rather than returning a model with every slot null.
      if(__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      // `evaluate` tests `__typename` against the given type set, taking the false variables and
      // deferred fragment identifiers from `customScalarAdapters`. For example, `__typename`
      // "Heading_Out" fails this test and passes only the Heading_Out test below, so
      // `headingQueue` is filled and the other fourteen slots stay null.
      simpleOpenerQueue = if(possibleTypes("SimpleOpener_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The name loop has already consumed part of the object, so rewinding returns the reader
        // to its start and lets the sub-adapter see every field. Without this the sub-adapter
        // would begin mid-object and miss fields it needs.
        reader.rewind()
        SimpleOpenerQueueImpl_ResponseAdapter.SimpleOpenerQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Each remaining branch follows the same pattern: test the type, rewind, then delegate.
      // Because every branch rewinds first, the order of these checks does not change what each
      // sub-adapter reads.
      wideOpenerQueue = if(possibleTypes("WideOpener_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        WideOpenerQueueImpl_ResponseAdapter.WideOpenerQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      headingQueue = if(possibleTypes("Heading_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        HeadingQueueImpl_ResponseAdapter.HeadingQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      columnsQueue = if(possibleTypes("Columns_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ColumnsQueueImpl_ResponseAdapter.ColumnsQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      articleListQueue = if(possibleTypes("ArticleList_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ArticleListQueueImpl_ResponseAdapter.ArticleListQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      articleFeedQueue = if(possibleTypes("ArticleFeed_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ArticleFeedQueueImpl_ResponseAdapter.ArticleFeedQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      articleStripQueue = if(possibleTypes("ArticleStrip_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ArticleStripQueueImpl_ResponseAdapter.ArticleStripQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // The type name tested here is RecommendationsToWatchList_Out, plural, while the slot and
      // adapter use the singular RecommendationToWatchList; the string must match the schema type,
      // not the Kotlin name.
      recommendationToWatchListQueue = if(possibleTypes("RecommendationsToWatchList_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        RecommendationToWatchListQueueImpl_ResponseAdapter.RecommendationToWatchListQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      openerQueue = if(possibleTypes("Opener_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OpenerQueueImpl_ResponseAdapter.OpenerQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      multiLinkQueue = if(possibleTypes("MultiLink_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        MultiLinkQueueImpl_ResponseAdapter.MultiLinkQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Here too the schema type name differs from the slot name: NestedContentComponent_Out fills
      // `nestedContentQueue`.
      nestedContentQueue = if(possibleTypes("NestedContentComponent_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        NestedContentQueueImpl_ResponseAdapter.NestedContentQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      subSectionListQueue = if(possibleTypes("SubSectionList_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        SubSectionListQueueImpl_ResponseAdapter.SubSectionListQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // SuperOpenerComponent_Out fills `superOpenerQueue`, another case where the checked name
      // carries a Component suffix the slot lacks.
      superOpenerQueue = if(possibleTypes("SuperOpenerComponent_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        SuperOpenerQueueImpl_ResponseAdapter.SuperOpenerQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      weatherComponentQueue = if(possibleTypes("WeatherComponent_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        WeatherComponentQueueImpl_ResponseAdapter.WeatherComponentQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Last type check; after it the reader sits wherever ProgramStripQueue's adapter left it, or
      // after the name loop if no type matched.
      programStripQueue = if(possibleTypes("ProgramStrip_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ProgramStripQueueImpl_ResponseAdapter.ProgramStripQueue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Builds the model from the typename and all fifteen slots; a typename matching none of the
      // listed types still yields a valid object, with only `__typename` set.
      return cz.valnovia.sport.zetko.fragment.QueueComponents(
        __typename = __typename,
        simpleOpenerQueue = simpleOpenerQueue,
        wideOpenerQueue = wideOpenerQueue,
        headingQueue = headingQueue,
        columnsQueue = columnsQueue,
        articleListQueue = articleListQueue,
        articleFeedQueue = articleFeedQueue,
        articleStripQueue = articleStripQueue,
        recommendationToWatchListQueue = recommendationToWatchListQueue,
        openerQueue = openerQueue,
        multiLinkQueue = multiLinkQueue,
        nestedContentQueue = nestedContentQueue,
        subSectionListQueue = subSectionListQueue,
        superOpenerQueue = superOpenerQueue,
        weatherComponentQueue = weatherComponentQueue,
        programStripQueue = programStripQueue
      )
    }

    /**
     * Writes the fields of one QueueComponents object into an object the caller has already
     * opened; the caller must also close it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.QueueComponents
    ) {
      // `__typename` is always written first and unconditionally, which is what fromJson needs to
      // find it when reading this output back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Null slots are skipped entirely, so only fragments that fromJson matched produce output;
      // each sub-adapter writes its fields directly into this same object, not into a nested one.
      if(value.simpleOpenerQueue != null) {
        SimpleOpenerQueueImpl_ResponseAdapter.SimpleOpenerQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.simpleOpenerQueue
        )
      }

      if(value.wideOpenerQueue != null) {
        WideOpenerQueueImpl_ResponseAdapter.WideOpenerQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.wideOpenerQueue
        )
      }

      if(value.headingQueue != null) {
        HeadingQueueImpl_ResponseAdapter.HeadingQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.headingQueue
        )
      }

      if(value.columnsQueue != null) {
        ColumnsQueueImpl_ResponseAdapter.ColumnsQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.columnsQueue
        )
      }

      if(value.articleListQueue != null) {
        ArticleListQueueImpl_ResponseAdapter.ArticleListQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.articleListQueue
        )
      }

      if(value.articleFeedQueue != null) {
        ArticleFeedQueueImpl_ResponseAdapter.ArticleFeedQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.articleFeedQueue
        )
      }

      if(value.articleStripQueue != null) {
        ArticleStripQueueImpl_ResponseAdapter.ArticleStripQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.articleStripQueue
        )
      }

      // The same skip-if-null rule applies to every remaining slot; the write order follows the
      // declaration order of the slots, not the order of the JSON that was read.
      if(value.recommendationToWatchListQueue != null) {
        RecommendationToWatchListQueueImpl_ResponseAdapter.RecommendationToWatchListQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.recommendationToWatchListQueue
        )
      }

      if(value.openerQueue != null) {
        OpenerQueueImpl_ResponseAdapter.OpenerQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.openerQueue
        )
      }

      if(value.multiLinkQueue != null) {
        MultiLinkQueueImpl_ResponseAdapter.MultiLinkQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.multiLinkQueue
        )
      }

      if(value.nestedContentQueue != null) {
        NestedContentQueueImpl_ResponseAdapter.NestedContentQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.nestedContentQueue
        )
      }

      if(value.subSectionListQueue != null) {
        SubSectionListQueueImpl_ResponseAdapter.SubSectionListQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.subSectionListQueue
        )
      }

      if(value.superOpenerQueue != null) {
        SuperOpenerQueueImpl_ResponseAdapter.SuperOpenerQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.superOpenerQueue
        )
      }

      if(value.weatherComponentQueue != null) {
        WeatherComponentQueueImpl_ResponseAdapter.WeatherComponentQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.weatherComponentQueue
        )
      }

      // Final slot; once it is written the method returns without ending the object, leaving that
      // step to the caller.
      if(value.programStripQueue != null) {
        ProgramStripQueueImpl_ResponseAdapter.ProgramStripQueue.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.programStripQueue
        )
      }
    }
  }
}
