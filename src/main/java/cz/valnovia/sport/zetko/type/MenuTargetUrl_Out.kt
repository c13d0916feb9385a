/*
 * Builds one Apollo ObjectType descriptor named MenuTargetUrl_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MenuTargetUrl_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MenuTargetUrl_Out").build()
  }
}
