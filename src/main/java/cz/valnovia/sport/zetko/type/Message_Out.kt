/*
 * Builds one Apollo ObjectType descriptor named Message_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Message_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Message_Out").build()
  }
}
