/*
 * Carries a text component's optional HTML content.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class TextComponentFragment(
    val html: kotlin.String?
) : Fragment.Data
