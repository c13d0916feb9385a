/*
 * Contract exposing the homepage section id as a Flow whose values may be null.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import kotlinx.coroutines.flow.Flow

fun interface GetHomepageSectionIdUseCase {
    operator fun invoke(): Flow<Int?>
}
