/*
 * Schema object type Heading_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Heading_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Heading_Out").build()
  }
}
