/*
 * Schema object type WideOpener_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class WideOpener_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("WideOpener_Out").build()
  }
}
