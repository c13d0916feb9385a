/*
 * Object type Image_Out, used for the required article preview image.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.ObjectType

class Image_Out {
  companion object {
    val type: ObjectType = ObjectType.Builder("Image_Out").build()
  }
}
