package eu.inmite.prj.ct.ct4.android.utils

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class RatingDialogHelper(
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {
    // Flag telling whether the rating dialog should be shown after playback
    private var shouldShowDialogAfterPlay = false

    /**
     * Holds only the first value read from the settings stream. Later changes to the stored count
     * are not picked up.
     */
    private val _appOpenCount = MutableStateFlow(0)
    private val appOpenCount: StateFlow<Int> = _appOpenCount.asStateFlow()

    init {
        coroutineScope.launch {
            val settings = getSettingsStreamsUseCase.invoke()
            _appOpenCount.value = settings.appOpenCountStream.first()
        }
    }

    // Check if we should show the dialog based on the number of app opens
    private fun shouldShowDialog(): Boolean {
        // The dialog is offered only from the fourth recorded app open. Until the init read
        // finishes, the count stays 0, so this returns false.
        return appOpenCount.value >= 4
    }

    // Function to trigger the in-app review
    fun showInAppReview(activity: Activity) {
        if (shouldShowDialog()) {
            val reviewManager = ReviewManagerFactory.create(activity)
            val request = reviewManager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The ReviewInfo object that is needed to launch the review flow
                    val reviewInfo = task.result

                    // Launch the review flow
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {}
                }
            }

            // This is logged as soon as the request is issued, before the review flow has been
            // obtained or shown.
            Timber.tag("RatingDialogHelper").d("Showing in-app review dialog, because appOpenCount is ${appOpenCount.value}")
        } else {
            Timber.tag("RatingDialogHelper").d("Not showing in-app review dialog because appOpenCount is ${appOpenCount.value}")
        }
    }

    // Function to set the flag for showing the dialog after playback
    fun shouldHitAfterPlay(shouldHit: Boolean) {
        shouldShowDialogAfterPlay = shouldHit
    }

    // Function to check if we should show the dialog after playback
    fun getShouldHitAfterPlay(): Boolean {
        return shouldShowDialogAfterPlay
    }
}
