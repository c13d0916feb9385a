/*
 * Schema object type Gallery_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Gallery_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Gallery_Out").build()
  }
}
