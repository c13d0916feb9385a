/*
 * Models a load as idle, loading, loaded with data, or failed with an AppError. The data property
 * stays null except on Loaded, which overrides it.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.data

import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.AppError

sealed class State<out T> {
    object Idle: State<Nothing>()
    object Loading: State<Nothing>()
    data class  Loaded<T>(override val data: T): State<T>()
    data class  Error(val error: AppError): State<Nothing>()

    open val data: T? = null
}
