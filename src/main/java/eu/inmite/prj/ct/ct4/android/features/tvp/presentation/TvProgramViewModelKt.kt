/*
 * Declares one file-private integer width constant set to 200.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

private const val TV_PROGRAM_IMAGE_WIDTH_CONST = 200
