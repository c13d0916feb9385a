/*
 * Builds one Apollo ObjectType descriptor named PlatformVisibility_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class PlatformVisibility_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlatformVisibility_Out").build()
  }
}
