/*
 * Schema object type Facebook_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Facebook_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Facebook_Out").build()
  }
}
