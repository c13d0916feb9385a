/*
 * Holds the data of the OpenerTagLink fragment: optional buttonText and lead, a required title,
 * and image and tag objects that each pair a __typename with a nested fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class OpenerTagLink(
  public val buttonText: String?,
  public val image: Image,
  public val lead: String?,
  public val tag: Tag,
  public val title: String
) : Fragment.Data {
  public data class Image(
    public val __typename: String,
    public val imageComponentFragment: ImageComponentFragment
  )

  public data class Tag(
    public val __typename: String,
    public val tagFragment: TagFragment
  )
}
