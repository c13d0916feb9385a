/*
 * Schema object type TitlePrefix_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TitlePrefix_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("TitlePrefix_Out").build()
  }
}
