/*
 * Schema object type Index, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Index {
  companion object {
    val type: ObjectType = ObjectType.Builder("Index").build()
  }
}
