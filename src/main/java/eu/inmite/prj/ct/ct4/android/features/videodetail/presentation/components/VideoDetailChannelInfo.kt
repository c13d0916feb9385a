/*
 * Draws one row of channel and broadcast info for a program. From left to right it shows the
 * channel logo, the start time, a progress bar, the end time and, for live programs only, a live
 * badge. Every value is read from the passed ProgramComponent, and the row keeps no state of its
 * own.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

@Composable
fun VideoDetailChannelInfo(
    modifier: Modifier,
    programComponent: ProgramComponent
) {
    // The fixed 48dp height minus 8dp of padding above and below leaves 32dp for the children,
    // which are centred vertically.
    Row(
        modifier = modifier
            .height(48.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is decorative, so it has an empty content description and is hidden from
        // accessibility. When the channel or its icon is null, the safe-call chain passes an empty
        // source rather than skipping the image call.
        SubcomposeImageWithPlaceholder(
            Modifier
                .height(16.dp)
                .semantics(mergeDescendants = false) { hideFromAccessibility() },
            imageData = programComponent.channel?.icon?.src.orEmpty(),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            widthInDp = 100.dp,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The start and end labels both convert their broadcast bound with toLong before
        // DateTimeUtil formats it.
        Text(
            text = DateTimeUtil.getTimeFromEpoch(programComponent.broadcastTime.start.toLong()),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body14regular
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Progress is passed as a lambda, so Compose reads getProgress while drawing. weight(1f)
        // gives the bar all the width left between the two time labels. The empty stop indicator
        // and zero gap draw a plain bar with no end dot.
        LinearProgressIndicator(
            progress = {
                programComponent.getProgress()
            },
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(2.dp)),
            color = CtTheme.colors.live,
            trackColor = CtTheme.colors.onSurfaceLight,
            strokeCap = StrokeCap.Square,
            gapSize = 0.dp,
            drawStopIndicator = { }
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = DateTimeUtil.getTimeFromEpoch(programComponent.broadcastTime.end.toLong()),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body14regular
        )
        // The badge and its 16dp spacer appear only for live programs; otherwise the end time is
        // the last item in the row.
        if (programComponent.isLive) {
            val prefix = ColoredPrefix(
                stringResource(id = R.string.tv_section_button_live).uppercase(),
                ColoredPrefix.PrefixType.LIVE
            )
            Spacer(modifier = Modifier.width(16.dp))
            ColoredPrefixComponent(
                prefixData = prefix,
                size = ColoredPrefixSize.SIZE_20,
            )
        }
    }
}
