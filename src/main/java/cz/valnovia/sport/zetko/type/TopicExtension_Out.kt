/*
 * Schema object type TopicExtension_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TopicExtension_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("TopicExtension_Out").build()
  }
}
