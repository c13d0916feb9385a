/*
 * Holds an optional message count, height and stream; the stream pairs its type name with a nested
 * fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentTextStreamFragment(
  val displayedMessages: Int?,
  val height: Int?,
  val stream: Stream?
) : Fragment.Data {
  data class Stream(
    val __typename: String,
    val textStreamFragment: TextStreamFragment
  )
}
