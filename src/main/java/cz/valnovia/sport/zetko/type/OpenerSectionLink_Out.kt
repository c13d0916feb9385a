/*
 * Builds one Apollo ObjectType descriptor named OpenerSectionLink_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class OpenerSectionLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("OpenerSectionLink_Out").build()
  }
}
