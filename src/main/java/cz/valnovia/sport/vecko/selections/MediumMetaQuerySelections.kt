/*
 * Describes a query for the metadata of one medium, selected by the idec variable. The root
 * mediaMeta object holds scalars plus four nested parts: image cards, a list of video indexes, the
 * show title and an optional next episode. Every image field is sized by the same cardWidth
 * variable, so one value sets the width of the main card, the next episode card and each index
 * image. The private lists nest bottom-up and must stay declared before the lists that use them,
 * since object properties initialize in declaration order.
 */
package cz.valnovia.sport.vecko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.vecko.type.EpisodeImages
import cz.valnovia.sport.vecko.type.GraphQLBoolean
import cz.valnovia.sport.vecko.type.GraphQLID
import cz.valnovia.sport.vecko.type.GraphQLInt
import cz.valnovia.sport.vecko.type.GraphQLString
import cz.valnovia.sport.vecko.type.MediumMeta
import cz.valnovia.sport.vecko.type.Query
import cz.valnovia.sport.vecko.type.Show
import cz.valnovia.sport.vecko.type.VideoIndex

object MediumMetaQuerySelections {
  /**
   * Card image of the medium itself, sized by the operation variable cardWidth.
   */
  private val __images: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "card",
          type = GraphQLString.type
      ).arguments(listOf(
          CompiledArgument.Builder(EpisodeImages.__card_width).value(CompiledVariable("cardWidth")).build()
      )).build()
  )

  /**
   * Fields for each index entry within the video. duration, startTime and stopTime are non-null
   * integers, and visibleInPlayer is a non-null flag. Only description and imageUrl may be null,
   * and imageUrl also takes its width from cardWidth.
   */
  private val __indexes: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "duration",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "imageUrl",
          type = GraphQLString.type
      ).arguments(listOf(
          CompiledArgument.Builder(VideoIndex.__imageUrl_width).value(CompiledVariable("cardWidth")).build()
      )).build(),
      CompiledField.Builder(
          name = "startTime",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "stopTime",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "visibleInPlayer",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * From the show, only its title is requested.
   */
  private val __show: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Same content as `__images`, kept as a separate list for the card under nextEpisode.
   */
  private val __images1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "card",
          type = GraphQLString.type
      ).arguments(listOf(
          CompiledArgument.Builder(EpisodeImages.__card_width).value(CompiledVariable("cardWidth")).build()
      )).build()
  )

  /**
   * Every field of the next episode is non-null, including its images object. The whole
   * nextEpisode object may still be null, as declared on its field in `__mediaMeta`.
   */
  private val __nextEpisode: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "episodeId",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "idec",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "images",
          type = EpisodeImages.type.notNull()
      ).selections(__images1
      ).build(),
      CompiledField.Builder(
          name = "isPlayable",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * duration is nullable here, while index durations are non-null. indexes is a nullable list of
   * non-null entries: the whole list may be missing, but a present list holds no null items.
   * images and show are non-null objects, and nextEpisode is nullable.
   */
  private val __mediaMeta: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "duration",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "images",
          type = EpisodeImages.type.notNull()
      ).selections(__images
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "idec",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "indexes",
          type = VideoIndex.type.notNull().list()
      ).selections(__indexes
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "show",
          type = Show.type.notNull()
      ).selections(__show
      ).build(),
      CompiledField.Builder(
          name = "nextEpisode",
          type = MediumMeta.type
      ).selections(__nextEpisode
      ).build()
  )

  /**
   * The only root field. Its idec argument is bound to the operation variable idec, and the result
   * object is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "mediaMeta",
          type = MediumMeta.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Query.__mediaMeta_idec).value(CompiledVariable("idec")).build()
      )).selections(__mediaMeta
      ).build()
  )
}
