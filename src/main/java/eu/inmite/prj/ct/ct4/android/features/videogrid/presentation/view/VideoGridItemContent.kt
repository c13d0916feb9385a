/*
 * Renders one grid cell for the item at an index, casting it to VideoDefinition and handing it to
 * GridItem, full width and top-centred. Video and audio-only clicks go straight to the view model,
 * while detail clicks are routed by the lambda below.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator

class VideoGridItemContent(
    private val items: List<Any?>,
    private val viewModel: VideoGridViewModel,
    private val standardNavigator: StandardNavigator,
    private val showAsPodcast: Boolean
) {

    /**
     * Declared as an extension on LazyGridItemScope, so it can only be called inside a lazy grid
     * item block.
     */
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        // Throws ClassCastException if the item is not a VideoDefinition, or
        // IndexOutOfBoundsException if the index is outside the list, so callers must pass only
        // video items.
        val video = items[index] as VideoDefinition
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            GridItem(
                modifier = Modifier
                    .fillMaxWidth(),
                video = video,
                onVideoClick = viewModel::onVideoClick,
                onPlayAudioClick = viewModel::onPlayAudioOnlyClick,

                // Open the detail when the video has a CMS id, otherwise treat it as a plain video click
                onDetailClick = { parameters: VideoDefinition ->
                    val cmsId = parameters.cmsId
                    if (cmsId != null) {
                        standardNavigator.navigateToVideoDetail(cmsId)
                    } else {
                        viewModel.onVideoClick(parameters)
                    }
                },

                showAsPodcast = showAsPodcast
            )
        }
    }
}
