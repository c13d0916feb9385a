/*
 * Schema object type Video_List_API_Endpoint_Response, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Video_List_API_Endpoint_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Video_List_API_Endpoint_Response").build()
  }
}
