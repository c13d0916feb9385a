/*
 * Backs a menu-ordering screen by mirroring three use-case flows (favorites, other root items and
 * removed ids) into the screen state. The expanded/collapsed map for each category is kept both in
 * state and in SavedStateHandle under the key "expanded", so it can be restored. The public
 * methods either change that map at once or start one-off use-case calls for favorites and
 * ordering. Those calls never write the screen state themselves.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.AddMenuItemToFavoritesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.ChangeMenuItemsOrderUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetFavoritesMenuUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetOtherMenuRootItemsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetRemovedMenuItemsIdsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.RemoveMenuItemFromFavoritesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.ResetMenuItemsOrderUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MenuOrderingViewModel(
    private val getFavoritesMenuUseCase: GetFavoritesMenuUseCase,
    private val changeMenuItemsOrderUseCase: ChangeMenuItemsOrderUseCase,
    private val resetMenuItemsOrderUseCase: ResetMenuItemsOrderUseCase,
    private val getOtherMenuRootItemsUseCase: GetOtherMenuRootItemsUseCase,
    private val getRemovedMenuItemsIdsUseCase: GetRemovedMenuItemsIdsUseCase,
    private val removeMenuItemFromFavoritesUseCase: RemoveMenuItemFromFavoritesUseCase,
    private val addMenuItemToFavoritesUseCase: AddMenuItemToFavoritesUseCase,
    private val savedStateHandle: SavedStateHandle,
) : BaseStateViewModel<MenuOrderingScreenState>(MenuOrderingScreenState()) {

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous block when a new value arrives. The three
            // collectors run as separate coroutines, so the order in which their fields update is
            // not fixed.
            getFavoritesMenuUseCase().collectLatest { favorites ->
                updateState { it.copy(favoritesItems = favorites) }
            }
        }
        viewModelScope.launch {
            getOtherMenuRootItemsUseCase().collectLatest { otherMenu ->
                updateState { it.copy(otherItems = otherMenu) }
            }
        }
        viewModelScope.launch {
            getRemovedMenuItemsIdsUseCase().collectLatest { removed ->
                updateState { it.copy(removedItems = removed) }
            }
        }

        // The map is restored only if one was saved earlier. Reconciliation is called only here,
        // so it runs against whatever otherItems the state holds at this moment.
        val expanded = savedStateHandle.get<Map<Int, Boolean>>("expanded")
        if (expanded != null) {
            updateState { it.copy(expandedLists = expanded) }
            syncExpandedWithOther()
        }
    }

    /**
     * Reconciles the expanded map with the current other-item ids. Example: with ids [1, 2] and a
     * map of {2: false, 7: true}, id 1 is added as true and id 7 is dropped, giving {1: true, 2:
     * false}. When nothing changes, neither the saved state nor the screen state is written.
     */
    private fun syncExpandedWithOther() {
        val otherIdList = screenState.otherItems.map { it.id }
        val otherIds = otherIdList.toSet()
        val expanded = screenState.expandedLists.toMutableMap()
        var changed = false

        // Add new categories as expanded by default
        otherIdList.forEach { id ->
            if (expanded[id] == null) {
                expanded[id] = true
                changed = true
            }
        }

        // Remove stale keys for categories that no longer exist
        val stale = expanded.keys - otherIds
        // The stale set is computed before any removal, so removing keys while looping is safe.
        if (stale.isNotEmpty()) {
            stale.forEach { expanded.remove(it) }
            changed = true
        }

        if (changed) {
            savedStateHandle["expanded"] = expanded
            updateState { it.copy(expandedLists = expanded) }
        }
    }

    fun toggleEditMode() {
        // Leaving edit mode keeps the expanded map as it is.
        if (screenState.editModeEnabled) {
            updateState { it.copy(editModeEnabled = false) }
        } else {
            val otherIds = screenState.otherItems.map {
                it.id
            }
            val newExpanded = screenState.expandedLists.toMutableMap()
            // Entering edit mode forces every other category open. Keys not in otherItems are left
            // untouched.
            otherIds.forEach { newExpanded[it] = true }
            savedStateHandle["expanded"] = newExpanded
            updateState { it.copy(editModeEnabled = true, expandedLists = newExpanded) }
        }
    }

    fun toggleExpanded(id: Int) {
        val expanded = screenState.expandedLists.toMutableMap()
        // A missing id counts as collapsed, so the first toggle of an unknown id sets it to true.
        expanded[id] = !(expanded[id] ?: false)
        savedStateHandle["expanded"] = expanded
        updateState { it.copy(expandedLists = expanded) }
    }

    fun addFavoriteItem(item: MenuItem) {
        // Runs on a standalone IO scope rather than viewModelScope, so the call is not cancelled
        // with the ViewModel. Its result is not reported back.
        CoroutineScope(Dispatchers.IO).launch {
            addMenuItemToFavoritesUseCase(item)
        }
    }

    fun removeFavoriteItem(item: MenuItem) {
        CoroutineScope(Dispatchers.IO).launch {
            removeMenuItemFromFavoritesUseCase(item.id)
        }
    }

    fun changeMenuItemsOrder(items: List<MenuItem>) {
        // Each call starts its own delayed job and earlier pending jobs are not cancelled, so
        // every list passed in is persisted after its own wait.
        CoroutineScope(Dispatchers.IO).launch {
            // Wait 500 ms before persisting the new order
            delay(500)
            changeMenuItemsOrderUseCase(items)
        }
    }

    fun resetItemsOrder() {
        // Fire-and-forget; any reset of the order can reach the screen only through the collected
        // flows.
        CoroutineScope(Dispatchers.IO).launch {
            resetMenuItemsOrderUseCase()
        }
    }
}
