/*
 * Builds one Apollo ObjectType descriptor named MenuTargetTag_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MenuTargetTag_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MenuTargetTag_Out").build()
  }
}
