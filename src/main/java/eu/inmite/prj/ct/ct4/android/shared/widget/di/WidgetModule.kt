/*
 * Koin module that maps each widget update use case interface to its implementation, so the
 * refresh actions can inject by interface.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.di

import eu.inmite.prj.ct.ct4.android.shared.widget.domain.LiveWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.LiveWidgetUpdateUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.ProgramsWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.ProgramsWidgetUpdateUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val widgetModule = module {
    // factory builds a new instance on every resolution, and bind also registers it under the
    // interface type that inject asks for, since the lambda alone declares only the Impl type.
    factory { NewsWidgetUpdateUseCaseImpl() } bind NewsWidgetUpdateUseCase::class
    factory { LiveWidgetUpdateUseCaseImpl() } bind LiveWidgetUpdateUseCase::class
    factory { ProgramsWidgetUpdateUseCaseImpl() } bind ProgramsWidgetUpdateUseCase::class
}
