/*
 * Describes the GraphQL union ContentComponentMetadata_Out_Data, naming the twenty-three object
 * types that a content component's data may take. The union holds only references to the companion
 * descriptors declared in the sibling type classes.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class ContentComponentMetadata_Out_Data {
  companion object {
    /**
     * Members are other classes' companion descriptors, so reading this value initializes all
     * twenty-three of those companion objects first; a new member type needs its own class with a
     * companion type before it can be listed.
     */
    val type: UnionType =
        UnionType("ContentComponentMetadata_Out_Data",
        AttachmentsComponent_Out.type,
        BlueSky_Out.type,
        ContentMultiLink_Out.type,
        Ebu_Out.type,
        ElectionComponent_Out.type,
        EnetPulse_Out.type,
        Facebook_Out.type,
        Flourish_Out.type,
        GalleryComponent_Out.type,
        Instagram_Out.type,
        Link_Out.type,
        PanelComponent_Out.type,
        Photo_Out.type,
        QuoteComponent_Out.type,
        SoundCloud_Out.type,
        Spotify_Out.type,
        TextStreamComponent_Out.type,
        Text_Out.type,
        Threads_Out.type,
        TrendingArticles_Out.type,
        Twitter_Out.type,
        VideoComponent_Out.type,
        YouTube_Out.type)
  }
}
