/*
 * Remote-config video data: a title with a list of integer tags.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

data class MediaVideosData(val title: String, val tags: List<Int>)
