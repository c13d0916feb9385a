/*
 * Builds the user's menu state from a menu tree and from stored favorite and removed lists held by
 * the repository, and removes stored ids that no longer occur in the tree. The tree is cached in
 * an eagerly shared StateFlow. Derived StateFlows combine the non-null tree with the repository
 * flows to produce removed items, ordered favorites, other items and the homepage section id. Two
 * coroutines launched at construction write pruned lists back whenever a stored id is missing from
 * the tree. The queue-detail lookups read the tree's current value synchronously, so they return
 * empty or null until a tree has arrived.
 */
package eu.inmite.prj.ct.ct4.android.shared.menu

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDestinationDTO
import eu.inmite.prj.ct.ct4.android.features.my.domain.MenuRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.toDomain
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueKind
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Menu domain service (run as service with scope).
 */
class MenuDomainService(
    private val menuRepository: MenuRepository,
    private val scope: CoroutineScope,
) {

    /**
     * Starts as null until the repository emits a tree; distinctUntilChanged stops an equal
     * consecutive tree from recomputing the derived flows.
     */
    private val menuTree: StateFlow<MenuItemDTO?> =
        menuRepository.getMenuTree()
            .distinctUntilChanged()
            .stateIn(scope, SharingStarted.Eagerly, null)

    private val storedFavorites: StateFlow<List<MenuItem>> =
        menuRepository.getFavoriteItems()
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    private val storedRemoved: StateFlow<List<MenuItem>> =
        menuRepository.getRemovedItems()
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * The derived flows and the suspend methods read these repository flows directly rather than
     * the cached StateFlows above.
     */
    private val storedFavoritesFlow = menuRepository.getFavoriteItems()
    private val storedRemovedFlow = menuRepository.getRemovedItems()
    /**
     * Removed entries are reduced to a set of ids, so the checks below compare only ids and
     * duplicates collapse.
     */
    private val storedRemovedIdsFlow = storedRemovedFlow.map { list -> list.map { it.id }.toSet() }

    init {
        scope.launch {
            // Pruning of removed ids starts only after downloadMenu returns, while favorites
            // pruning in the second coroutine starts at once.
            menuRepository.downloadMenu()
            kotlinx.coroutines.flow.combine(menuTree.filterNotNull(), storedRemovedIdsFlow) { tree, storedIds ->
                val validIds = collectAllIds(tree)
                // Example: stored {3, 7} with only 3 in the tree gives ([3], {3, 7}); the sizes
                // differ, so [3] is stored.
                Pair(storedIds.filter { validIds.contains(it) }, storedIds)
            }.collect { (validIds, stored) ->
                if (validIds.size != stored.size) {
                    menuRepository.setRemovedItemsByIds(validIds.toList())
                }
            }
        }
        scope.launch {
            kotlinx.coroutines.flow.combine(menuTree.filterNotNull(), storedFavoritesFlow) { tree, stored ->
                val validIds = collectAllIds(tree)
                // Ids are checked against the tree, but the stored objects themselves are saved
                // back with their stored fields.
                val validStored = stored.filter { validIds.contains(it.id) }
                Pair(validStored, stored)
            }.collect { (validStored, storedList) ->
                if (validStored.size != storedList.size) {
                    menuRepository.saveFavoriteItems(validStored)
                }
            }
        }
    }

    /**
     * Removed items are shown only from the popular group and are rebuilt from tree DTOs in tree
     * order, so removed ids outside that group produce no entry.
     */
    val removedItems: StateFlow<List<MenuItem>> =
        kotlinx.coroutines.flow.combine(menuTree.filterNotNull(), storedRemovedIdsFlow) { tree, storedIds ->
            if (storedIds.isEmpty()) emptyList()
            else popularList(tree).filter { it.id in storedIds }.map { it.toDomain() }
        }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    val favoriteItems: StateFlow<List<MenuItem>> =
        kotlinx.coroutines.flow.combine(
            menuTree.filterNotNull(),
            storedFavoritesFlow,
            storedRemovedIdsFlow
        ) { tree, stored, storedRemovedIds ->
            val popular = popularList(tree)
                .filter { it.id !in storedRemovedIds }
                .sortedBy { it.position ?: 999 }
            // With no stored favorites, the visible popular items, sorted by position with a
            // missing position treated as 999, are saved as favorites in a separate coroutine;
            // runCatching swallows a save failure and the list is still emitted.
            if (stored.isEmpty()) {
                val effective = popular
                    .map { it.toDomain() }
                scope.launch {
                    runCatching { menuRepository.saveFavoriteItems(effective) }
                }
                effective
            } else {
                // The stored order is kept, with icons refreshed from the tree.
                val ordered = stored
                    .map { storedItem -> enrichIconFromTree(tree, storedItem) }
                    .toMutableList()
                val orderedIds = ordered.map { it.id }.toMutableSet()
                // Popular items not yet present are inserted at their position, clamped to the
                // current size. Example: with [A, B], position 5 gives index 2 (appended),
                // position 0 puts the item first, and null appends it.
                popular.forEach { dto ->
                    if (orderedIds.contains(dto.id)) return@forEach
                    val idx = (dto.position ?: ordered.size).coerceIn(0, ordered.size)
                    ordered.add(idx, dto.toDomain())
                    orderedIds.add(dto.id)
                }
                ordered
            }
        }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Every top-level group after the first has its stored-favorite children dropped; a group left
     * with no children is omitted.
     */
    val otherItemsList: StateFlow<List<MenuItem>> =
        kotlinx.coroutines.flow.combine(menuTree.filterNotNull(), storedFavoritesFlow) { tree, stored ->
            val storedIds = stored.map { it.id }.toSet()
            tree.children.drop(1).mapNotNull { dto ->
                val filteredChildren = dto.children.filterNot { it.id in storedIds }
                if (filteredChildren.isEmpty()) null else dto.copy(children = filteredChildren).toDomain()
            }
        }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Computed only once the flow is first collected; null when the tree is missing or its target
     * is not a Section.
     */
    val homepageSectionId: StateFlow<Int?> =
        menuTree.map { tree ->
            (tree?.target as? MenuItemDestinationDTO.Section)?.id
        }.stateIn(scope, SharingStarted.Lazily, null)

    /** Collect all item ids from tree (for validation). */
    private fun collectAllIds(tree: MenuItemDTO?): Set<Int> {
        if (tree == null) return emptySet()
        val ids = mutableSetOf<Int>()
        // Depth-first walk that collects every node id, the root included.
        fun visit(item: MenuItemDTO) {
            ids.add(item.id)
            item.children.forEach { visit(it) }
        }
        visit(tree)
        return ids
    }

    /**
     * Depth-first preorder search that returns the first node with the id, or null if none
     * matches.
     */
    private fun findDtoById(root: MenuItemDTO?, id: Int): MenuItemDTO? {
        if (root == null) return null
        if (root.id == id) return root
        for (child in root.children) {
            findDtoById(child, id)?.let { return it }
        }
        return null
    }

    /** Find path from root to first node satisfying the predicate (e.g. section/tag by id). */
    private fun findPath(root: MenuItemDTO, predicate: (MenuItemDTO) -> Boolean): List<MenuItemDTO>? {
        // The path includes both the root and the match. Example: root → A → B, matched at B,
        // gives [root, A, B].
        if (predicate(root)) return listOf(root)
        for (child in root.children) {
            findPath(child, predicate)?.let { return listOf(root) + it }
        }
        return null
    }

    /** Prefer tree icon when DTO has one; fallback to stored item icon. */
    private fun enrichIconFromTree(root: MenuItemDTO, item: MenuItem): MenuItem {
        // A null or empty icon from the tree keeps the stored icon; an equal icon returns the same
        // instance without copying.
        val iconFromTree = findDtoById(root, item.id)?.toDomain()?.iconSrc
        if (iconFromTree.isNullOrEmpty()) return item
        return if (iconFromTree == item.iconSrc) item else item.copy(iconSrc = iconFromTree)
    }

    /**
     * Returns the popular list from the menu tree
     */
    private fun popularList(root: MenuItemDTO?): List<MenuItemDTO> {
        // The popular list is the children of the root's first child; it is empty if the root is
        // null or has no children.
        return root?.children?.firstOrNull()?.children ?: emptyList()
    }

    /**
     * Same preorder search as findDtoById, matching a Section target id; findDtoByTagId below does
     * the same for Tag targets.
     */
    private fun findDtoBySectionId(root: MenuItemDTO?, sectionId: Int): MenuItemDTO? {
        if (root == null) return null
        val target = root.target
        if (target is MenuItemDestinationDTO.Section && target.id == sectionId) return root
        for (child in root.children) {
            findDtoBySectionId(child, sectionId)?.let { return it }
        }
        return null
    }

    private fun findDtoByTagId(root: MenuItemDTO?, tagId: Int): MenuItemDTO? {
        if (root == null) return null
        val target = root.target
        if (target is MenuItemDestinationDTO.Tag && target.id == tagId) return root
        for (child in root.children) {
            findDtoByTagId(child, tagId)?.let { return it }
        }
        return null
    }

    suspend fun addFavorite(item: MenuItem) {
        menuRepository.saveMenuItemToFavorite(item)
        // Taking the id off the removed list lets favoriteItems show the item again in the popular
        // group; the early returns skip the write when there is nothing to change.
        val removed = storedRemovedFlow.first()
        if (removed.isEmpty()) return
        val wasRemoved = removed.any { it.id == item.id }
        if (!wasRemoved) return
        val remainingIds = removed.filterNot { it.id == item.id }.map { it.id }
        menuRepository.setRemovedItemsByIds(remainingIds)
    }

    suspend fun saveFavoriteItems(items: List<MenuItem>) {
        menuRepository.saveFavoriteItems(items)
    }

    suspend fun removeMenuItem(id: Int) {
        // Does nothing before a tree has loaded or when the id is not in the tree.
        val root = menuTree.value ?: return
        val isPopular = popularList(root).any { it.id == id }
        val dto = findDtoById(root, id) ?: return
        val domain = dto.toDomain()
        // Only popular items are recorded as removed, so favoriteItems stops re-inserting them.
        // Other items are only dropped from favorites.
        if (isPopular) {
            menuRepository.saveMenuItemToRemoved(domain)
        }
        val favorites = storedFavoritesFlow.first()
        if (favorites.any { it.id == id }) {
            menuRepository.saveFavoriteItems(favorites.filterNot { it.id == id })
        }
    }

    suspend fun resetMenuItems() {
        menuRepository.resetMenuItems()
    }

    fun getChildrenForQueueDetail(detail: QueueDetail): List<MenuItem> {
        val tree = menuTree.value ?: return emptyList()
        val node = when (detail.kind) {
            QueueKind.SECTION -> findDtoBySectionId(tree, detail.id)
            QueueKind.TAG -> findDtoByTagId(tree, detail.id)
        }
        // Returns the direct children of the first matching node, in tree order.
        return node?.children?.map { it.toDomain() } ?: emptyList()
    }

    /** Icon of the 2nd-level parent (path: root -> 1st -> 2nd). Null if none. */
    fun getSecondLevelParentIconForQueueDetail(detail: QueueDetail): String? {
        val tree = menuTree.value ?: return null
        val predicate: (MenuItemDTO) -> Boolean = when (detail.kind) {
            QueueKind.SECTION -> { node ->
                node.target.let { (it as? MenuItemDestinationDTO.Section)?.id == detail.id }
            }
            QueueKind.TAG -> { node ->
                node.target.let { (it as? MenuItemDestinationDTO.Tag)?.id == detail.id }
            }
        }
        val path = findPath(tree, predicate) ?: return null
        // Index 0 is the root, so path[2] is the node two levels down. That node is the match
        // itself or its ancestor; a match at depth one gives null.
        return if (path.size >= 3) path[2].iconSrc else null
    }
}
