/*
 * Lists the fields selected for a text-stream component: two nullable integers and a nullable
 * stream object whose fields come from TextStreamFragmentSelections.__root.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.TextStream_Out

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
internal object ComponentTextStreamFragmentSelections {
  /**
   * __typename is read with the stream so the TextStream_Out fragment can be matched against it.
   * This list is declared first because __root reads it during initialization.
   */
  private val __stream: List<CompiledSelection> = listOf(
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

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayedMessages",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "stream",
      type = TextStream_Out.type
    ).selections(
      selections = __stream
    ).build()
  )
}
