/*
 * Pairs a message string with a type, and each type constant fixes its icon as a drawable resource
 * id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.utils

import androidx.annotation.DrawableRes
import eu.inmite.prj.ct.ct4.android.R

data class SnackBarModel(
    val message: String,
    val type: SnackBarType,
) {
    enum class SnackBarType(
        @DrawableRes
        val icon: Int,
    ) {
        SUCCESS(R.drawable.ic_success_round),
    }
}
