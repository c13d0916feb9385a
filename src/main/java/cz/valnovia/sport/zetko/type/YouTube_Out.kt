/*
 * Schema object type YouTube_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class YouTube_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("YouTube_Out").build()
  }
}
