/*
 * Builds one Apollo ObjectType descriptor named MultiLink_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MultiLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MultiLink_Out").build()
  }
}
