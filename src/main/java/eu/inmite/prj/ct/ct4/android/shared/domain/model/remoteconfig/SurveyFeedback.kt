package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

/**
 * The feedback form address from remote config (feedbackFormUrl); empty when none is set.
 */
data class SurveyFeedback(val url: String)
