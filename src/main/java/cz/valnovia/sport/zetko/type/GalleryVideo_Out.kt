/*
 * Schema object type GalleryVideo_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class GalleryVideo_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("GalleryVideo_Out").build()
  }
}
