/*
 * Describes, as runtime data for Apollo Kotlin, the fields a broadcast fragment selects: a title,
 * encoder names, optional start and end dates, a preview image, the channel enum and two nested
 * channel settings objects. The public root list is the entry point, and the two private lists are
 * attached as child selections of the nested object fields. Kotlin runs object property
 * initializers top to bottom, so those private lists must stay declared above the root list or it
 * would read them before they are set.
 */
package cz.valnovia.ct4.vecko.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import cz.valnovia.ct4.vecko.type.Channel
import cz.valnovia.ct4.vecko.type.ChannelSettings
import cz.valnovia.ct4.vecko.type.Date
import cz.valnovia.ct4.vecko.type.GraphQLString

object BroadcastFragmentSelections {
  /**
   * Both settings fields share the ChannelSettings type but select different subfields: this one
   * asks for name and code, while channelSettings asks only for the name.
   */
  private val __assignedToChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "channelName",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "channelCode",
        type = GraphQLString.type.notNull()
    )
    .build()
  )

  private val __channelSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "channelName",
        type = GraphQLString.type.notNull()
    )
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "assignedToChannel",
        type = ChannelSettings.type
    )
    .selections(__assignedToChannel)
    .build(),
    CompiledField.Builder(
        name = "channel",
        type = Channel.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "channelSettings",
        type = ChannelSettings.type
    )
    .selections(__channelSettings)
    .build(),
    CompiledField.Builder(
        name = "encoder",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "legacyEncoder",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
        name = "startsAt",
        type = Date.type
    )
    .build(),
    CompiledField.Builder(
        name = "endsAt",
        type = Date.type
    )
    .build(),
    CompiledField.Builder(
        name = "previewImage",
        type = GraphQLString.type
    )
    .build()
  )
}
