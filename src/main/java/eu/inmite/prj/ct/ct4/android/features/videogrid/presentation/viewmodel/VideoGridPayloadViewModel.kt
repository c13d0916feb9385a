/*
 * Keeps video lists in memory under random UUID keys so screens can hand them over by key; each
 * key can be read once.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import java.util.UUID

class VideoGridPayloadViewModel : ViewModel() {
    private val payloads = mutableMapOf<String, List<VideoDefinition>>()

    fun put(list: List<VideoDefinition>): String {
        val key = UUID.randomUUID().toString()
        payloads[key] = list
        return key
    }

    /**
     * Removing on read means a second call with the same key returns null.
     */
    fun consume(key: String): List<VideoDefinition>? = payloads.remove(key)

    override fun onCleared() {
        payloads.clear()
        super.onCleared()
    }
}
