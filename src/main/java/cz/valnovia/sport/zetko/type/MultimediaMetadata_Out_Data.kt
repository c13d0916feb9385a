/*
 * Declares an Apollo UnionType whose two possible object types are GalleryImage_Out and
 * GalleryVideo_Out.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class MultimediaMetadata_Out_Data {
  companion object {
    val type: UnionType = UnionType("MultimediaMetadata_Out_Data", GalleryImage_Out.type,
        GalleryVideo_Out.type)
  }
}
