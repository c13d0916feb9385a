/*
 * Schema object type UrlLink_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class UrlLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("UrlLink_Out").build()
  }
}
