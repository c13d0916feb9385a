/*
 * Object type of the root field in the sections-for-parent query.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Get_Sections_Response {
  companion object {
    val type: ObjectType = ObjectType.Builder("Get_Sections_Response").build()
  }
}
