/*
 * Holds one sport filter option: its name, selection state and count.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.model

data class SportFilter(
    val name: String,
    val isSelected: Boolean,
    val count: Int,
)
