/*
 * Remote-config podcast entry that pairs a display title with its sidp value.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

data class MediaPodcast(val title: String, val sidp: String)
