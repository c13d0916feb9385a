/*
 * Object type ExternalTag_Out, used for the article detail tags field.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class ExternalTag_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("ExternalTag_Out").build()
  }
}
