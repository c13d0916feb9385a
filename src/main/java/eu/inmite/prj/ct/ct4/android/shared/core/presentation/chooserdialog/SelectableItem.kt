/*
 * Pairs a value of any type with its display title and its selection flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog

import eu.inmite.prj.ct.ct4.android.utils.TextResource

data class SelectableItem<T>(
    val data: T,
    val title: TextResource,
    val isSelected: Boolean,
)
