package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDestinationDTO

/**
 * isVisible is the only mutable field, so visibility can be toggled without rebuilding the tree of
 * children.
 */
class MenuItem(
    val id: Int,
    val title: String,
    var isVisible: Boolean,
    val systemPosition: Int,
    val destination: MenuItemDestinationDTO,
    val children: List<MenuItem>,
    val iconSrc: String?,
)
