/*
 * Builds one Apollo ObjectType descriptor named Playability, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Playability {
  companion object {
    val type: ObjectType = ObjectType.Builder("Playability").build()
  }
}
