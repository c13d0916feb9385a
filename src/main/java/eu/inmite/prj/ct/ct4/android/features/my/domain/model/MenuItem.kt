package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import cz.valnovia.sport.zetko.GetMenuQuery
import cz.valnovia.sport.zetko.fragment.MenuOutFragment
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDestinationDTO

data class MenuItem(
    val id: Int,
    val title: String,
    var isVisible: Boolean,
    val systemPosition: Int,
    val destination: MenuItemDestinationDTO,
    val children: List<MenuItem>,
    val iconSrc: String?,
)

fun GetMenuQuery.Get_content_menus.toDomain(): MenuItemDTO? {
    /**
     * Only the first result is used, so a null or empty result list yields null.
     */
    return results?.firstOrNull()?.let { topResult ->
        topResult.menuOutFragment.toDomain(topResult.childrenItemsLvl1)
    }
}

fun MenuOutFragment.toDomain(children: List<*>?): MenuItemDTO? {
    if (!this.publication.published) return null
    val id = this.id ?: return null
    val target = this.getMenuTarget() ?: return null
    // Children of an unrecognised type, or children that map to null, are skipped. A null list
    // gives an empty child list.
    val childrenDTO = children?.mapNotNull { child ->
        extractMenuItem(child)
    } ?: emptyList()

    return MenuItemDTO(
        id = id,
        name = this.name,
        position = this.position,
        target = target,
        children = childrenDTO,
        iconSrc = this.icon?.icons?.light?.imageComponentFragment?.src
    )
}

fun MenuItemDTO.toDomain(): MenuItem {
    return MenuItem(
        id = this.id,
        title = this.name,
        isVisible = true,
        systemPosition = this.position?.toInt() ?: 999,
        destination = this.target,
        children = this.children.map { menu -> menu.toDomain() },
        iconSrc = this.iconSrc
    )
}

////////
////////// Private
////////

private fun MenuOutFragment.getMenuTarget(): MenuItemDestinationDTO? {
    // When more than one target is set, the checks run in order, so a section wins over a tag and
    // a tag wins over a URL. The !! throws if the chosen target has no id or url.
    return when {
        this.target.data?.menuTargetDataFragment?.onMenuTargetSection_Out != null -> {
            MenuItemDestinationDTO.Section(
                id = this.target.data?.menuTargetDataFragment?.onMenuTargetSection_Out?.entity?.id!!,
                title = this.target.data?.menuTargetDataFragment?.onMenuTargetSection_Out?.entity?.name
            )
        }

        this.target.data?.menuTargetDataFragment?.onMenuTargetTag_Out != null -> {
            MenuItemDestinationDTO.Tag(
                id = this.target.data?.menuTargetDataFragment?.onMenuTargetTag_Out?.entity?.id!!,
                title = this.target.data?.menuTargetDataFragment?.onMenuTargetTag_Out?.entity?.name
            )
        }

        this.target.data?.menuTargetDataFragment?.onMenuTargetUrl_Out != null -> {
            MenuItemDestinationDTO.Url(
                urlString = this.target.data?.menuTargetDataFragment?.onMenuTargetUrl_Out?.url!!
            )
        }

        else -> null
    }
}

/**
 * The child list is untyped, so the level is found by a runtime type check. Level 4 passes null as
 * its children, which ends the recursion there.
 */
private fun extractMenuItem(child: Any?): MenuItemDTO? {
    return when (child) {
        is GetMenuQuery.ChildrenItemsLvl1 -> {
            child.menuOutFragment.toDomain(child.childrenItemsLvl2)
        }

        is GetMenuQuery.ChildrenItemsLvl2 -> {
            child.menuOutFragment.toDomain(child.childrenItemsLvl3)
        }

        is GetMenuQuery.ChildrenItemsLvl3 -> {
            child.menuOutFragment.toDomain(child.childrenItemsLvl4)
        }

        is GetMenuQuery.ChildrenItemsLvl4 -> {
            child.menuOutFragment.toDomain(null)
        }

        else -> null
    }
}
