/*
 * Builds one Apollo ObjectType descriptor named OpenerArticleLink_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class OpenerArticleLink_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("OpenerArticleLink_Out").build()
  }
}
