/*
 * Declares the GraphQL object type Content_Panel_Out as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Content_Panel_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Content_Panel_Out").build()
  }
}
