/*
 * Schema object type Instagram_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Instagram_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Instagram_Out").build()
  }
}
