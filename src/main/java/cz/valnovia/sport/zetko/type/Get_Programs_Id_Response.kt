/*
 * Object type of the root field in the program-by-id query.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Get_Programs_Id_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Get_Programs_Id_Response").build()
  }
}
