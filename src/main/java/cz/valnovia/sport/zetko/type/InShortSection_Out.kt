/*
 * Schema object type InShortSection_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class InShortSection_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("InShortSection_Out").build()
  }
}
