/*
 * Holds a parsed opener URL link fragment: href, title and image are required, button text and
 * lead are optional, and the image carries a typename plus its fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

@Suppress("kotlin:S107")
public data class OpenerUrlLink(
  public val buttonText: String?,
  public val href: String,
  public val image: Image,
  public val lead: String?,
  public val title: String,
) : Fragment.Data {
  public data class Image(
    public val __typename: String,
    public val imageComponentFragment: ImageComponentFragment,
  )
}
