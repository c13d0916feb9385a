/*
 * Builds one Apollo ObjectType descriptor whose name matches the
 * Metadata_Get_Queued_Articles_QueueId_Response class name.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Metadata_Get_Queued_Articles_QueueId_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Metadata_Get_Queued_Articles_QueueId_Response").build()
  }
}
