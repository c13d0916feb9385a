/*
 * Declares the GraphQL object type Broadcast_Object as one shared Apollo descriptor.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Broadcast_Object {
  companion object {
    val type: ObjectType = ObjectType.Builder("Broadcast_Object").build()
  }
}
