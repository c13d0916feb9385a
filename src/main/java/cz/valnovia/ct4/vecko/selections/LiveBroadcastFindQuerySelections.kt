/*
 * Describes the shape of the live broadcast lookup query for Apollo Kotlin at runtime. The root
 * field takes its type argument from the operation variable of the same name and returns
 * LiveBroadcast objects, each with optional current and next items. Both items request __typename
 * and then the broadcast fragment's fields under a LiveBroadcastItem type condition, so those
 * fields apply only when the returned __typename is LiveBroadcastItem.
 */
package cz.valnovia.ct4.vecko.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import cz.valnovia.ct4.vecko.fragment.selections.BroadcastFragmentSelections
import cz.valnovia.ct4.vecko.type.GraphQLString
import cz.valnovia.ct4.vecko.type.LiveBroadcast
import cz.valnovia.ct4.vecko.type.LiveBroadcastItem

object LiveBroadcastFindQuerySelections {
  /**
   * Identical in content to the list for the next item; each is a separate list, so one can change
   * without affecting the other.
   */
  private val __current: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "LiveBroadcastItem",
        possibleTypes = listOf("LiveBroadcastItem")
    )
    .selections(BroadcastFragmentSelections.__root)
    .build()
  )

  private val __next: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "LiveBroadcastItem",
        possibleTypes = listOf("LiveBroadcastItem")
    )
    .selections(BroadcastFragmentSelections.__root)
    .build()
  )

  private val __liveBroadcastFind: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "current",
        type = LiveBroadcastItem.type
    )
    .selections(__current)
    .build(),
    CompiledField.Builder(
        name = "next",
        type = LiveBroadcastItem.type
    )
    .selections(__next)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "liveBroadcastFind",
        type = LiveBroadcast.type.notNull().list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
          name = "type",
          value = CompiledVariable("type")
      )
      .build()
    ))
    .selections(__liveBroadcastFind)
    .build()
  )
}
