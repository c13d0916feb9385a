/*
 * Holds one crop's aspect and aspect type, name, optional source, width, height and x, y.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class CropsFragment(
  val aspect: Double,
  val aspectType: String,
  val height: Int,
  val name: String,
  val src: String?,
  val width: Int,
  val x: Int,
  val y: Int
) : Fragment.Data
