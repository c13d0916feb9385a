/*
 * Holds one GraphQL menu target as Apollo fragment data, where __typename names the concrete type
 * and each On property is non-null only when the response matched that inline type.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class MenuTargetDataFragment(
  public val __typename: String,
  public val onMenuTargetSection_Out: OnMenuTargetSection_Out?,
  public val onMenuTargetTag_Out: OnMenuTargetTag_Out?,
  public val onMenuTargetUrl_Out: OnMenuTargetUrl_Out?,
) : Fragment.Data {
  public data class OnMenuTargetSection_Out(
    public val entity: Entity,
  )

  public data class Entity(
    public val id: Int?,
    public val name: String,
    public val path: String?,
  )

  public data class OnMenuTargetTag_Out(
    public val entity: Entity1,
  )

  /**
   * Kept apart from Entity because the tag shape carries slug where the section shape carries
   * path.
   */
  public data class Entity1(
    public val id: Int?,
    public val name: String,
    public val slug: String?,
  )

  public data class OnMenuTargetUrl_Out(
    public val url: String,
  )
}
