/*
 * Schema object type GalleryComponent_Out, built from its name only.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class GalleryComponent_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("GalleryComponent_Out").build()
  }
}
