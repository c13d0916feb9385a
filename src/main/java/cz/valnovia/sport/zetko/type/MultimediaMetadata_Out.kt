/*
 * Builds one Apollo ObjectType descriptor named MultimediaMetadata_Out, held in the companion.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class MultimediaMetadata_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("MultimediaMetadata_Out").build()
  }
}
