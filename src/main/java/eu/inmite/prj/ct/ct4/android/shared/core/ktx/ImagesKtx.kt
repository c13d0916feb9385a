/*
 * Appends width and height query parameters to an image URL. Float overloads truncate with toInt
 * before delegating to the Int version.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

fun String.withImageDimensions(width: Int, height: Int): String = "$this?width=$width&height=$height"
fun String.withImageDimensions(width: Int, height: Float): String = withImageDimensions(width = width, height = height.toInt())
fun String.withImageDimensions(width: Float, height: Int): String = withImageDimensions(width = width.toInt(), height = height)
/**
 * For example, 120.7f by 80.2f yields ?width=120&height=80.
 */
fun String.withImageDimensions(width: Float, height: Float): String = withImageDimensions(width = width.toInt(), height = height.toInt())
