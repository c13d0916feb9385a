/*
 * Describes the fields read for an optional nested content component: its id, its required title,
 * and a content list of metadata entries whose data objects are resolved by __typename. Each data
 * object reads __typename and, when that name is one of the 23 listed component types, the full
 * ArticleDetailComponentsSelections tree. A data object of any unlisted type yields only
 * __typename, so a new component type must be added to possibleTypes before its fields are read.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ContentComponentMetadata_Out
import cz.valnovia.sport.zetko.type.ContentComponentMetadata_Out_Data
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.NestedContent_Out

public object NestedContentQueueSelections {
  /**
   * The type condition names the abstract data type itself, and possibleTypes lists the concrete
   * members this branch accepts.
   */
  private val dataSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentComponentMetadata_Out_Data",
      possibleTypes = listOf(
        "AttachmentsComponent_Out",
        "BlueSky_Out",
        "ContentMultiLink_Out",
        "Ebu_Out",
        "ElectionComponent_Out",
        "EnetPulse_Out",
        "Facebook_Out",
        "Flourish_Out",
        "GalleryComponent_Out",
        "Instagram_Out",
        "Link_Out",
        "PanelComponent_Out",
        "Photo_Out",
        "QuoteComponent_Out",
        "SoundCloud_Out",
        "Spotify_Out",
        "TextStreamComponent_Out",
        "Text_Out",
        "Threads_Out",
        "TrendingArticles_Out",
        "Twitter_Out",
        "VideoComponent_Out",
        "YouTube_Out"
      )
    ).selections(ArticleDetailComponentsSelections.__root).build()
  )

  private val contentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ContentComponentMetadata_Out_Data.type
    ).selections(dataSelections).build()
  )

  /**
   * content is a nullable list of non-null entries, the reverse of the queue lists, which allow
   * null elements; id may be null while title may not.
   */
  private val nestedContentComponentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = ContentComponentMetadata_Out.type.notNull().list()
    ).selections(contentSelections).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nestedContentComponent",
      type = NestedContent_Out.type
    ).selections(nestedContentComponentSelections).build()
  )
}
