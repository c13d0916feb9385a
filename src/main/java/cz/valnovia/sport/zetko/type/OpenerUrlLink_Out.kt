/*
 * Builds one Apollo ObjectType descriptor named OpenerUrlLink_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class OpenerUrlLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("OpenerUrlLink_Out").build()
  }
}
