/*
 * Schema object type ElectionQueueComponent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ElectionQueueComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ElectionQueueComponent_Out").build()
  }
}
