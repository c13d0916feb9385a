/*
 * Schema object type Twitter_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Twitter_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Twitter_Out").build()
  }
}
