/*
 * Lists the fields read for a perex: an optional text string and an optional content list. Each
 * list element has an optional data object that selects __typename plus a fragment covering 23
 * component types, with its fields taken from PerexInnerComponentsFragmentSelections. The private
 * lists are declared innermost first, __data then __content then __root, because each is read
 * while the next one initializes.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.ContentComponentMetadata_Out
import cz.valnovia.sport.zetko.type.ContentComponentMetadata_Out_Data
import cz.valnovia.sport.zetko.type.GraphQLString

object PerexComponentFragmentSelections {
  /**
   * The condition names the abstract data type and possibleTypes lists every type it may resolve
   * to. An object reporting Text_Out, for example, still matches and goes to the inner selections,
   * which read nothing beyond __typename for it.
   */
  private val __data: List<CompiledSelection> = listOf(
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
        "YouTube_Out",
      ),
    ).selections(
      selections = PerexInnerComponentsFragmentSelections.__root
    ).build(),
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ContentComponentMetadata_Out_Data.type
    ).selections(
      selections = __data
    ).build(),
  )

  /**
   * list() without notNull leaves both the list and each of its elements nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = ContentComponentMetadata_Out.type.list()
    ).selections(
      selections = __content
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type
    ).build(),
  )
}
