/*
 * Schema object type Target_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Target_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Target_Out").build()
  }
}
