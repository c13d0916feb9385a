/*
 * Schema object type Get_Queued_Articles_QueueId_Response, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Get_Queued_Articles_QueueId_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Get_Queued_Articles_QueueId_Response").build()
  }
}
