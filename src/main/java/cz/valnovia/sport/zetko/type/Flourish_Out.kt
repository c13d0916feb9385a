/*
 * Schema object type Flourish_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Flourish_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Flourish_Out").build()
  }
}
