/*
 * Suspending, callable contract for updating the news widget from a Context.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.domain

import android.content.Context

interface NewsWidgetUpdateUseCase {
    suspend operator fun invoke(context: Context)
}
