/*
 * Suspending contract for fetching the menu tree once; its result may be null.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data.api

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO

interface MenuApiDataSource {
    suspend fun downloadMenu(): MenuItemDTO?
}
