/*
 * Schema object type GalleryImage_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class GalleryImage_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("GalleryImage_Out").build()
  }
}
