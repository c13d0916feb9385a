/*
 * Holds nullable conversation-hiding flag, theme and URL as fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentEmbedTwitter(
  val hideConversation: Boolean?,
  val theme: String?,
  val url: String?
) : Fragment.Data
