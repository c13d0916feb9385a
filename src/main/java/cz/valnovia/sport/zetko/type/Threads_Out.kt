/*
 * Schema object type Threads_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Threads_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Threads_Out").build()
  }
}
