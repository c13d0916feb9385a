/*
 * Schema object type Icon_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Icon_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Icon_Out").build()
  }
}
