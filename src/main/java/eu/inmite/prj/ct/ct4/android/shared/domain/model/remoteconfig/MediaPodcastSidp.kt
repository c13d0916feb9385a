/*
 * Remote-config holder for a list of sidp string values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

data class MediaPodcastSidp(val sidp: List<String>)
