/*
 * Stand-in for androidx.paging:paging-compose (not served by the registry): collectAsLazyPagingItems,
 * LazyPagingItems and itemKey. paging-common's PagingDataPresenter does the paging; LazyPagingItems mirrors its
 * snapshot and load states into Compose state, and reading an item through get() tells the presenter which index
 * was accessed, so the next page loads as the list scrolls.
 */
package androidx.paging.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * itemSnapshotList is private here, whereas the library exposes it publicly.
 */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter: PagingDataPresenter<T> = object : PagingDataPresenter<T>(AndroidUiDispatcher.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshotList = snapshot()
        }
    }

    private var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    val itemCount: Int
        get() = itemSnapshotList.size

    /** Until the first load reports, refresh reads as loading. */
    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
            source = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)),
        )
    )
        private set

    /** The item at [index] (null for a placeholder); also tells the presenter the index was read. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** The item at [index] without triggering a load. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    /**
     * The library also offers refresh(); this stub has only retry.
     */
    fun retry() = presenter.retry()

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.collect { states -> states?.let { loadState = it } }
    }
}

/**
 * Takes no CoroutineContext, unlike the library's version, which collects in a context given as an
 * optional argument.
 */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(lazyPagingItems) { lazyPagingItems.collectPagingData() }
    LaunchedEffect(lazyPagingItems) { lazyPagingItems.collectLoadState() }
    return lazyPagingItems
}

/**
 * A key factory for lazy list items: [key] of the loaded item, or a placeholder key for an index whose item is not
 * loaded (always a placeholder key when [key] is null).
 */
fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: @JvmSuppressWildcards T) -> Any)? = null): (index: Int) -> Any =
    { index ->
        val item = if (key == null) null else peek(index)
        if (item == null) PagingPlaceholderKey(index) else key!!(item)
    }

/** Lazy list keys must be saveable in a Bundle, hence Parcelable. */
private data class PagingPlaceholderKey(private val index: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(index)

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PagingPlaceholderKey> {
            override fun createFromParcel(parcel: Parcel) = PagingPlaceholderKey(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PagingPlaceholderKey?>(size)
        }
    }
}
