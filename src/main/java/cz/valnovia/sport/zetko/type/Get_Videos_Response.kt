/*
 * Schema object type Get_Videos_Response, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Get_Videos_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Get_Videos_Response").build()
  }
}
