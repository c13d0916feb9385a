/*
 * Pairs each menu entry with its typed route object, a separate string route, and string and
 * drawable resource ids for its label and icon. The class is sealed with five data objects, so the
 * set of entries is closed and a when over it can be exhaustive.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import eu.inmite.prj.ct.ct4.android.R

sealed class MenuDestination<T : Any>(
    val route: T,
    val potemkinRoute: String,
    val title: Int,
    val icon: Int
) {
    data object Homepage : MenuDestination<HomeScreens>(
        HomeScreens,
        "potemkin_homepage",
        R.string.nav_news,
        R.drawable.ic_home
    )

    data object Live : MenuDestination<LiveScreens>(
        LiveScreens,
        "potemkin_live",
        R.string.nav_tv,
        R.drawable.ic_television_play
    )

    data object Media : MenuDestination<MediaScreens>(
        MediaScreens,
        "potemkin_podcasts",
        R.string.nav_media,
        R.drawable.ic_media_outlined
    )

    data object Flash : MenuDestination<FlashScreens>(
        FlashScreens,
        "potemkin_flash",
        R.string.nav_flash_news,
        R.drawable.ic_flash
    )

    data object My : MenuDestination<MyScreens>(
        MyScreens,
        "potemkin_my",
        R.string.nav_my,
        R.drawable.ic_profile_circle
    )
}
