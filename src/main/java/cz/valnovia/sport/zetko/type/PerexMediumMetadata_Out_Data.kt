/*
 * Declares an Apollo UnionType whose possible types are GalleryComponent_Out, Photo_Out and
 * VideoComponent_Out.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class PerexMediumMetadata_Out_Data {
  companion object {
    val type: UnionType = UnionType("PerexMediumMetadata_Out_Data", GalleryComponent_Out.type,
        Photo_Out.type, VideoComponent_Out.type)
  }
}
