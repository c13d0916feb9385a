/*
 * Lists the two fields selected for a heading, alignment and headingText, both nullable strings
 * with no nested selections, so either may be missing.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import cz.valnovia.sport.zetko.type.GraphQLString

@Suppress(
  "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "unused"
)
internal object HeadingQueueSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "alignment",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headingText",
      type = GraphQLString.type
    ).build()
  )
}
