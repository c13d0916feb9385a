/*
 * Builds one Apollo ObjectType descriptor whose name matches the Metadata_Get_Programs_Response
 * class name.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Metadata_Get_Programs_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Metadata_Get_Programs_Response").build()
  }
}
