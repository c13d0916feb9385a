/*
 * Describes the super-opener block as one nullable superOpener object under __root, whose fields
 * are listed in __superOpener. The image, related articles, text stream and video are each matched
 * by __typename against a single fragment and filled from that type's shared fragment selections.
 * The link goes one level deeper: link holds data, and data is matched against the
 * SuperOpenerLinkMetadata_Out_Data fragment, which passes the choice among four link types to
 * SuperOpenerLinkMetadataFragmentSelections.__root. Private lists come before the lists that use
 * them because object properties initialize top to bottom.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Image_Out
import cz.valnovia.sport.zetko.type.SuperOpenerLinkMetadata_Out
import cz.valnovia.sport.zetko.type.SuperOpenerLinkMetadata_Out_Data
import cz.valnovia.sport.zetko.type.SuperOpener_Out
import cz.valnovia.sport.zetko.type.TextStream_Out
import cz.valnovia.sport.zetko.type.Video_Out

object SuperOpenerQueueSelections {
  private val __image: List<CompiledSelection> = listOf(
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
   * Unlike the other fragments here, this one names four possible types, since any of the four
   * link types can appear as data. For example, a data object reporting SuperOpenerUrlLink_Out
   * matches this fragment; inside the link metadata root it then matches only the URL branch and
   * yields __typename and href.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SuperOpenerLinkMetadata_Out_Data",
      possibleTypes = listOf(
        "SuperOpenerArticleLink_Out",
        "SuperOpenerSectionLink_Out",
        "SuperOpenerTagLink_Out",
        "SuperOpenerUrlLink_Out"
      )
    ).selections(
      selections = SuperOpenerLinkMetadataFragmentSelections.__root
    ).build()
  )

  /**
   * The link object selects no __typename or fields of its own, only data. Either link or data may
   * be null, since neither type is marked notNull.
   */
  private val __link: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = SuperOpenerLinkMetadata_Out_Data.type
    ).selections(__data).build()
  )

  /**
   * Related articles go through the same Article_Out fragment and ArticleFragmentSelections.__root
   * as the simple opener's article list, so changing that root changes both.
   */
  private val __relatedArticles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out",
      possibleTypes = listOf("Article_Out")
    ).selections(
      selections = ArticleFragmentSelections.__root
    ).build()
  )

  private val __textStream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TextStream_Out",
      possibleTypes = listOf("TextStream_Out")
    ).selections(
      selections = TextStreamFragmentSelections.__root
    ).build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video_Out",
      possibleTypes = listOf("Video_Out")
    ).selections(
      selections = VideoFragmentSelections.__root
    ).build()
  )

  /**
   * Image, showAuthors, showDatePublished, theme and title are marked notNull. Every other field,
   * including link, text stream and video, may be null.
   */
  private val __superOpener: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Image_Out.type.notNull()
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "buttonText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = SuperOpenerLinkMetadata_Out.type
    ).selections(__link).build(),
    CompiledField.Builder(
      name = "relatedArticles",
      type =
          Article_Out.type.list()
    ).selections(__relatedArticles).build(),
    CompiledField.Builder(
      name = "relatedArticlesTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "showAuthors",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showDatePublished",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "textStream",
      type = TextStream_Out.type
    ).selections(__textStream).build(),
    CompiledField.Builder(
      name = "theme",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lead",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "video",
      type = Video_Out.type
    ).selections(__video).build(),
    CompiledField.Builder(
      name = "videoTitle",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The superOpener field itself is nullable, so the whole block may come back empty even though
   * __root lists it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "superOpener",
      type = SuperOpener_Out.type
    ).selections(__superOpener).build()
  )
}
