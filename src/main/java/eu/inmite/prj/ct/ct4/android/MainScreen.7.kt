package eu.inmite.prj.ct.ct4.android

import android.app.Activity
import eu.inmite.prj.ct.ct4.android.utils.RatingDialogHelper

// The in-app review needs a host activity, so nothing is shown without one.
private fun showRatingDialog(ratingDialogHelper: RatingDialogHelper, activity: Activity?) {
    // A null activity is skipped silently, and callers get no signal.
    if (activity != null) {
        ratingDialogHelper.showInAppReview(activity)
    }
}
