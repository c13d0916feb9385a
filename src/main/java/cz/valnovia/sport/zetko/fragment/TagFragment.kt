/*
 * Holds one tag's fields: a required name, and an optional id and slug.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class TagFragment(
    val name: kotlin.String,
    val id: kotlin.Int?,
    val tagSlug: kotlin.String?
) : Fragment.Data
