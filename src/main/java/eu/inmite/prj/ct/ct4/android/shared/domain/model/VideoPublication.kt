/*
 * Holds a video's published flag with optional integer publishDate and updatedAt values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class VideoPublication(
    val publishDate: Int?,
    val updatedAt: Int?,
    val published: Boolean,
)
