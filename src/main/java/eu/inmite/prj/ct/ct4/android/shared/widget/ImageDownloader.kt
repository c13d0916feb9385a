/*
 * Holds a file-private prefix matching the cached news widget image names.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget

private const val IMAGE_PREFIX = "news-widget-"
