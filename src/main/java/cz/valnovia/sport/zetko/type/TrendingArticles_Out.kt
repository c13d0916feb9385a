/*
 * Schema object type TrendingArticles_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class TrendingArticles_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("TrendingArticles_Out").build()
  }
}
