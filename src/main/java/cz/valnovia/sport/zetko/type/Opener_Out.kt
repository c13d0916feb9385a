/*
 * Builds one Apollo ObjectType descriptor named Opener_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Opener_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Opener_Out").build()
  }
}
