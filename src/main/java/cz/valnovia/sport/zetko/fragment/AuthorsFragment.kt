/*
 * Holds an author's id, given name, surname and shortcut, each possibly null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class AuthorsFragment(
  val id: Int?,
  val givenName: String?,
  val surname: String?,
  val shortcut: String?
) : Fragment.Data
