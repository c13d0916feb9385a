/*
 * Describes the field tree Apollo walks for one text stream message: scalar flags and text, a list
 * of icon images and a list of content blocks. Each nested object goes through a private selection
 * list that adds __typename and an inline fragment reusing another fragment's __root. This lets
 * the runtime pick fields by the object's concrete type. The private lists precede __root because
 * object properties initialize in declaration order.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.NotifyContentComponentMetadata_Out
import cz.valnovia.sport.zetko.type.NotifyContentComponentMetadata_Out_Data

object TextStreamMessageFragmentSelections {
  private val __icons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image_Out",
      possibleTypes = listOf("Image_Out")
    ).selections(
      selections = ImageComponentFragmentSelections.__root
    ).build()
  )

  /**
   * Content data of any concrete type listed in possibleTypes gets the shared
   * ArticleDetailComponentsSelections fields. A type missing from that list gets only __typename,
   * so a new component type needs an entry here.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentComponentMetadata_Out_Data",
      possibleTypes = listOf("AttachmentsComponent_Out", "BlueSky_Out", "ContentMultiLink_Out", "Ebu_Out",
          "ElectionComponent_Out", "EnetPulse_Out", "Facebook_Out", "Flourish_Out", "GalleryComponent_Out",
          "Instagram_Out", "Link_Out", "PanelComponent_Out", "Photo_Out", "QuoteComponent_Out", "SoundCloud_Out",
          "Spotify_Out", "TextStreamComponent_Out", "Text_Out", "Threads_Out", "TrendingArticles_Out", "Twitter_Out",
          "VideoComponent_Out", "YouTube_Out")
    ).selections(
      selections = ArticleDetailComponentsSelections.__root
    ).build()
  )

  /**
   * The data field is nullable, so a content entry may arrive without a component.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = NotifyContentComponentMetadata_Out_Data.type
    ).selections(
      selections = __data
    ).build()
  )

  /**
   * content is a nullable list of non-null entries. icons is a nullable list whose elements may
   * also be null, since list() is applied without notNull() on the element type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pinned",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "customDate",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "design",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shortText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "icons",
      type = Image_Out.type.list()
    ).selections(
      selections = __icons
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = NotifyContentComponentMetadata_Out.type.notNull().list()
    ).selections(
      selections = __content
    ).build()
  )
}
