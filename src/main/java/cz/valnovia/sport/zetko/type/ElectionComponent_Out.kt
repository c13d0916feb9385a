/*
 * Schema object type ElectionComponent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ElectionComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ElectionComponent_Out").build()
  }
}
