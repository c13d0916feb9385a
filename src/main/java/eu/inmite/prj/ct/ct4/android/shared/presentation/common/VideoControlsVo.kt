/*
 * Models a media item's playback controls as four closed variants that a `when` can match
 * exhaustively, and every variant's round icon button style defaults to MEDIUM_40.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle

@Suppress("UndocumentedPublicClass")
sealed interface VideoControlsVo {
    val buttonStyle: CtRoundIconButtonStyle

    data class Video(
        val duration: StringModel?,
        override val buttonStyle: CtRoundIconButtonStyle = CtRoundIconButtonStyle.MEDIUM_40,
    ) : VideoControlsVo

    data class Podcast(
        val duration: StringModel?,
        override val buttonStyle: CtRoundIconButtonStyle = CtRoundIconButtonStyle.MEDIUM_40,
    ) : VideoControlsVo

    /**
     * Live and LiveProgram have no duration, whereas Video and Podcast do, and theirs may be null.
     */
    data class Live(
        override val buttonStyle: CtRoundIconButtonStyle = CtRoundIconButtonStyle.MEDIUM_40,
    ) : VideoControlsVo

    data class LiveProgram(
        override val buttonStyle: CtRoundIconButtonStyle = CtRoundIconButtonStyle.MEDIUM_40,
    ) : VideoControlsVo
}
