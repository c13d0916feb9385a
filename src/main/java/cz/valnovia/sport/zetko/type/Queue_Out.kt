/*
 * Describes the GraphQL object type Queue_Out to Apollo by name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Queue_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder(
          name = "Queue_Out"
        ).build()
  }
}
