/*
 * Checks the Apollo-generated GetSectionQueueContentQuery in both directions. The request is
 * composed into an in-memory map so its operation name and variables can be compared. Responses
 * are parsed from a UTF-8 buffer through Apollo's JSON reader. A response that lacks a required
 * field does not throw from parse; it returns no data and an exception naming the field.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.composeJsonRequest
import com.apollographql.apollo.api.json.MapJsonWriter
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GetSectionQueueContentQueryTest {
  private val query = GetSectionQueueContentQuery(
    section = Optional.present("sport"),
    expand = Optional.present(listOf("content"))
  )

  /**
   * parseResponse reports parse errors inside the returned response rather than throwing them.
   */
  private fun parse(json: String) = query.parseResponse(Buffer().writeUtf8(json).jsonReader())

  @Test
  fun variablesSerializeAndResponseParses() {
    // MapJsonWriter builds plain maps and lists, so root() is the whole request body as a Map.
    val request = MapJsonWriter().apply { query.composeJsonRequest(this) }.root() as Map<*, *>
    assertEquals("GetSectionQueueContent", request["operationName"])
    assertEquals(mapOf("section" to "sport", "expand" to listOf("content")), request["variables"])

    val data = parse(
      """{"data":{"get_content_queues":{"results":[{"__typename":"Queue_Out","id":7,"sourceType":"articles",
        "content":[{"type":"heading","data":{"__typename":"Heading_Out","alignment":"left","headingText":"Fotbal"}}]}]}}}"""
    ).dataOrThrow()
    // The queue's fields are reached through its fragment, queueContentFragment.
    val queue = data.get_content_queues.results!!.single().queueContentFragment
    assertEquals(7, queue.id)
    assertEquals("articles", queue.sourceType)
    // The "__typename" Heading_Out selects headingQueue inside queueComponents, and every other
    // component variant stays null.
    val components = queue.content!!.single()!!.data!!.queueComponents
    assertEquals("Fotbal", components.headingQueue!!.headingText)
    assertNull(components.simpleOpenerQueue)
  }

  @Test
  fun missingRequiredFieldIsReported() {
    val response = parse("""{"data":{"get_content_queues":{"results":[{"__typename":"Queue_Out","id":7}]}}}""")
    assertNull(response.data)
    // The exception text is used as the assertion message so that a failure shows what was
    // reported instead.
    assertTrue(response.exception.toString(), response.exception!!.message!!.contains("sourceType"))
  }
}
