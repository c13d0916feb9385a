/*
 * Describes the shape of a query for the live broadcast of one channel. The root field takes the
 * channel variable and returns a non-null object holding the item on air now and the next item.
 * The private lists nest bottom-up: `__current` and `__next` feed `__liveBroadcast`, which feeds
 * `__root`. Kotlin initializes object properties in declaration order, so each list must stay
 * above the list that uses it, or it would still be null when read.
 */
package cz.valnovia.sport.vecko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.vecko.type.Date
import cz.valnovia.sport.vecko.type.GraphQLID
import cz.valnovia.sport.vecko.type.GraphQLString
import cz.valnovia.sport.vecko.type.LiveBroadcast
import cz.valnovia.sport.vecko.type.LiveBroadcastItem
import cz.valnovia.sport.vecko.type.Query

object GetLiveBroadcastQuerySelections {
  /**
   * Full detail of the item on air now. Only id, title and encoder are non-null. previewImage is
   * sized by the operation variable cardWidth.
   */
  private val __current: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "endsAt",
          type = Date.type
      ).build(),
      CompiledField.Builder(
          name = "startsAt",
          type = Date.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "previewImage",
          type = GraphQLString.type
      ).arguments(listOf(
          CompiledArgument.Builder(LiveBroadcastItem.__previewImage_width).value(CompiledVariable("cardWidth")).build()
      )).build(),
      CompiledField.Builder(
          name = "encoder",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * For the following item, only its title is requested.
   */
  private val __next: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Both current and next are nullable, so either may be missing even though the enclosing
   * liveBroadcast object is non-null.
   */
  private val __liveBroadcast: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "current",
          type = LiveBroadcastItem.type
      ).selections(__current
      ).build(),
      CompiledField.Builder(
          name = "next",
          type = LiveBroadcastItem.type
      ).selections(__next
      ).build()
  )

  /**
   * The only root field. Its channel argument is bound to the operation variable channel.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "liveBroadcast",
          type = LiveBroadcast.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Query.__liveBroadcast_channel).value(CompiledVariable("channel")).build()
      )).selections(__liveBroadcast
      ).build()
  )
}
