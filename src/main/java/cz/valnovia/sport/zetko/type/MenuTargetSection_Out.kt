/*
 * Builds one Apollo ObjectType descriptor named MenuTargetSection_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MenuTargetSection_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MenuTargetSection_Out").build()
  }
}
