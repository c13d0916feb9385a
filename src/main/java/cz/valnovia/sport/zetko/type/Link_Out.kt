/*
 * Builds the Link_Out ObjectType descriptor, which is also listed as a member of a union type.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Link_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Link_Out").build()
  }
}
