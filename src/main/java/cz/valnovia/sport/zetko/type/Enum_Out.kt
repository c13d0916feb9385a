/*
 * Schema object type Enum_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Enum_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Enum_Out").build()
  }
}
