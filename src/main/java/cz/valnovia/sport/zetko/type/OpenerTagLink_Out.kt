/*
 * Builds one Apollo ObjectType descriptor named OpenerTagLink_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class OpenerTagLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("OpenerTagLink_Out").build()
  }
}
