package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

/**
 * Enum class used for previewing VideoDetailPreview component states.
 */
enum class VideoDetailPreviewType {
    /**
     * Each value is rendered as one sample in VideoDetailPreviewSamples.
     */
    FUTURE,
    LIVE,
    VOD
}
