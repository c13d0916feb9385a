/*
 * Describes, as Apollo compiled selections, the fields read for a video playability fragment: a
 * required isPlayable flag and a nullable status object. The status object always requests
 * __typename and takes its other fields from VideoPlayabilityStatusFragmentSelections through a
 * typed fragment spread.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.VideoPlayabilityStatus_Out

object VideoPlayabilityFragmentSelections {
  /**
   * __typename is non-null and is requested next to the spread so that the returned object's type
   * can be matched against the VideoPlayabilityStatus_Out condition before the nested fields are
   * applied.
   */
  private val __status: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoPlayabilityStatus_Out",
      possibleTypes = listOf("VideoPlayabilityStatus_Out")
    ).selections(
      selections = VideoPlayabilityStatusFragmentSelections.__root
    ).build(),
  )

  /**
   * isPlayable must be present, while status lacks notNull, so a response may carry null there.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPlayable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = VideoPlayabilityStatus_Out.type
    ).selections(__status).build(),
  )
}
