/*
 * Declares an Apollo UnionType with twenty-one possible object types, each read from that class's
 * companion type field.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class NotifyContentComponentMetadata_Out_Data {
  companion object {
    /**
     * A further member type joins this union only when its companion type is added to this
     * argument list.
     */
    val type: UnionType = UnionType("NotifyContentComponentMetadata_Out_Data",
        AttachmentsComponent_Out.type, BlueSky_Out.type, ContentMultiLink_Out.type, Ebu_Out.type,
        ElectionComponent_Out.type, EnetPulse_Out.type, Facebook_Out.type, Flourish_Out.type,
        GalleryComponent_Out.type, Instagram_Out.type, Link_Out.type, PanelComponent_Out.type,
        Photo_Out.type, QuoteComponent_Out.type, SoundCloud_Out.type, Spotify_Out.type,
        Text_Out.type, Threads_Out.type, Twitter_Out.type, VideoComponent_Out.type,
        YouTube_Out.type)
  }
}
