/*
 * Schema object type Get_Text_Streams_Response, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Get_Text_Streams_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Get_Text_Streams_Response").build()
  }
}
