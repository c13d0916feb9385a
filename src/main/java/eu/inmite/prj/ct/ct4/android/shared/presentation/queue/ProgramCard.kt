/*
 * Renders a program card for a queue list in a side-by-side or a stacked arrangement, plus
 * matching loading placeholders. ProgramCard builds one rounded, surface-colored, clickable
 * container. In the wide form it puts ProgramCardContent and a 260dp PreviewImageWithButtons side
 * by side; in the compact form it stacks the image above the content. ProgramCardContent draws the
 * section and title block, an optional progress bar, a status, time and channel row, and an
 * optional info box. ProgramCardShimmer mirrors both arrangements with shimmering boxes. Every
 * callback is only passed down to child composables, and no state is held here.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.DotDivider
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControls
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButtonStyle
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.colorsOverride
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffect
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.TabletPreview
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

/**
 * Public entry point. A tap anywhere on the card calls onShowDetailClick, but the image area has
 * its own nested clickable, and the innermost clickable receives the tap, so tapping the image
 * calls onPlayLiveClick instead. When showImage is false, no image is drawn, so the three play
 * callbacks have nothing to be attached to. The reminder button appears only when
 * onSetReminderClick is non-null.
 */
@Composable
fun ProgramCard(
    programComponent: ProgramComponent,
    onPlayLiveClick: () -> Unit = {},
    onAudioOnlyClick: () -> Unit = {},
    onPlayFromStartClick: () -> Unit = {},
    onShowDetailClick: () -> Unit = {},
    hasReminder: Boolean,
    showProgressBar: Boolean,
    showInfoBox: Boolean,
    showImage: Boolean,
    modifier: Modifier = Modifier,
    videoControls: VideoControlsVo = VideoControlsVo.LiveProgram(),
    onSetReminderClick: ((ProgramComponent) -> Unit)? = null,
    showLongDate: Boolean = false,
    isWideLayout: Boolean = false,
) {
    // Modifier order matters here: clip comes before background so that the fill takes the 4dp
    // rounded shape, and clickable comes after clip so that its ripple stays inside the rounded
    // corners.
    val cardModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .background(CtTheme.colors.surface)
        .clickable(onClick = onShowDetailClick)
    // The caller's isWideLayout flag alone decides between the horizontal and the vertical
    // arrangement; nothing here measures the available width.
    if (isWideLayout) {
        // Content goes on the left and the image on the right, separated by a 12dp gap and aligned
        // to the top.
        Row(
            modifier = cardModifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column whatever width is left after the fixed 260dp image
            // and the 12dp gap. The 146dp height matches the image: 260 × 9 / 16 = 146.25dp for
            // the 16:9 preview, so both columns end at about the same line.
            ProgramCardContent(
                component = programComponent,
                hasReminder = hasReminder,
                showProgressBar = showProgressBar,
                showInfoBox = showInfoBox,
                modifier = Modifier
                    .weight(1f)
                    .height(146.dp),
                onSetReminderClick = onSetReminderClick,
                showImage = showImage,
                showLongDate = showLongDate,
                isWideLayout = true
            )
            // Without an image, the weighted content column takes the full row width.
            if (showImage) {
                PreviewImageWithButtons(
                    videoControls = videoControls,
                    onPlayLiveClick = onPlayLiveClick,
                    onAudioOnlyClick = onAudioOnlyClick,
                    onPlayFromStartClick = onPlayFromStartClick,
                    previewImage = programComponent.previewImage,
                    recommended = programComponent.recommended,
                    modifier = Modifier.width(260.dp)
                )
            }
        }
    } else {
        // In the compact form, height is not fixed; it is the image height plus whatever the
        // content needs.
        Column(
            modifier = cardModifier
        ) {
            // The image spans the full card width, so its 16:9 aspect ratio sets its height from
            // that width.
            if (showImage) {
                PreviewImageWithButtons(
                    videoControls = videoControls,
                    onPlayLiveClick = onPlayLiveClick,
                    onAudioOnlyClick = onAudioOnlyClick,
                    onPlayFromStartClick = onPlayFromStartClick,
                    previewImage = programComponent.previewImage,
                    recommended = programComponent.recommended,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // isWideLayout = false keeps the title area at its fixed 72dp instead of stretching.
            ProgramCardContent(
                component = programComponent,
                hasReminder = hasReminder,
                showProgressBar = showProgressBar,
                showInfoBox = showInfoBox,
                modifier = Modifier.fillMaxWidth(),
                onSetReminderClick = onSetReminderClick,
                showImage = showImage,
                showLongDate = showLongDate,
                isWideLayout = false
            )
        }
    }
}

/**
 * Lays out the text side of the card from top to bottom. With isWideLayout, the title area takes
 * weight(1f) inside the caller's 146dp-high column, so it absorbs the spare height and pushes the
 * time row and the info box to the bottom.
 */
@Composable
private fun ProgramCardContent(
    component: ProgramComponent,
    hasReminder: Boolean,
    showProgressBar: Boolean,
    showInfoBox: Boolean,
    modifier: Modifier = Modifier,
    onSetReminderClick: ((ProgramComponent) -> Unit)? = null,
    showImage: Boolean = true,
    showLongDate: Boolean = false,
    isWideLayout: Boolean = false
) {
    // Every child here is stacked vertically; the caller's modifier supplies the width and, in
    // wide mode, the fixed height.
    Column(modifier = modifier) {
        // Title Area
        Column(
            modifier = Modifier
                .height(72.dp)
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 12.dp)
                .then(if (isWideLayout) Modifier.weight(1f) else Modifier), // Take available space on wide layout
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Recommended label and section name row
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // A null mainSection leaves categoryName null, which hides the section label
                // below.
                val categoryName = component.mainSection?.name
                // The text "recommended" label is drawn only when there is no image, because with
                // an image PreviewImageWithButtons draws the same label as an overlay badge.
                if (component.recommended && !showImage) {
                    // The label is uppercased at runtime from the string resource and colored with
                    // the warning color, which sets it apart from the accent-colored section name.
                    Text(
                        stringResource(R.string.general_recommended).uppercase(),
                        style = CtTheme.typography.label12small,
                        color = CtTheme.colors.warning
                    )
                    // The dot separator is drawn only when a section name will follow, so the
                    // recommended label never ends with a dangling dot.
                    if (!categoryName.isNullOrEmpty()) {
                        DotDivider(modifier = Modifier.padding(horizontal = 4.dp))
                    }
                }
                // The section name is limited to one line with an ellipsis, so a long name cannot
                // push the title out of the 72dp area.
                if (categoryName != null) {
                    Text(
                        categoryName.uppercase(),
                        style = CtTheme.typography.label12small,
                        color = CtTheme.colors.accent,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Title
            Text(
                text = component.title,
                style = CtTheme.typography.header16,
                color = CtTheme.colors.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The progress lambda is read when the bar is drawn, so getProgress is evaluated at draw
        // time rather than captured once during composition. An empty drawStopIndicator and a zero
        // gapSize turn the bar into a plain solid fill over the track.
        if (showProgressBar) {
            LinearProgressIndicator(
                progress = { component.getProgress() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(2.dp)),
                color = CtTheme.colors.live,
                trackColor = CtTheme.colors.onSurfaceLight,
                strokeCap = StrokeCap.Square,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
        // Time, Channel Icon, and Reminder Button Row
        val startsSoon = DateTimeUtil.startsSoon(startTimeEpoch = component.broadcastTime.start.toLong())
        // When the leading element is a text badge (starts soon or live), the row gets 12dp
        // padding on both sides. In every other case it gets only end padding, and the start
        // margin comes from the leading element itself: the 48dp button, the 12dp spacer, the
        // icon's 8dp padding, or the preparing badge's own 12dp padding.
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .then(
                    if (startsSoon || component.isLive) {
                        Modifier.padding(horizontal = 12.dp)
                    } else {
                        Modifier.padding(end = 12.dp)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The leading element is chosen by first match in this order: expired, being prepared,
            // starts soon, live, then the reminder button or a spacer. For example, a program that
            // is both live and expired shows only the restricted icon, and one that both starts
            // soon and is live shows the "starting soon" badge.
            if (component.isExpired()) {
                // 8dp padding around a 24dp icon gives a 40dp box that fits inside the 48dp row. A
                // null content description keeps the icon out of accessibility announcements.
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_restricted),
                    contentDescription = null,
                    tint = CtTheme.colors.onSurfaceDisabled,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp),
                )
            } else if (component.isBeingPrepared()) {
                // This badge carries 12dp padding on both sides because, unless startsSoon or
                // isLive is also true, the row adds none at the start.
                ColoredPrefixComponent(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    prefixData = ColoredPrefix(stringResource(R.string.general_preparing), ColoredPrefix.PrefixType.ORANGE),
                    size = ColoredPrefixSize.SIZE_18
                )
            } else if (startsSoon) {
                // The 8dp end padding separates the badge from the time text that follows.
                ColoredPrefixComponent(
                    modifier = Modifier.padding(end = 8.dp),
                    prefixData = ColoredPrefix(stringResource(R.string.tv_section_starting_soon).uppercase(), ColoredPrefix.PrefixType.RED),
                    size = ColoredPrefixSize.SIZE_20
                )
            } else if (component.isLive) {
                // Same layout as the starting-soon badge, but with the live label and the LIVE
                // prefix style.
                ColoredPrefixComponent(
                    modifier = Modifier.padding(end = 8.dp),
                    prefixData = ColoredPrefix(stringResource(R.string.tv_section_button_live).uppercase(), ColoredPrefix.PrefixType.LIVE),
                    size = ColoredPrefixSize.SIZE_20
                )
            } else {
                // The reminder toggle appears only for programs that reach this last branch and
                // only when a handler was passed; without one, a 12dp spacer supplies the start
                // margin instead.
                if (onSetReminderClick != null) {
                    // hasReminder selects, together, the icon, its tint and the accessibility
                    // text: solid accent with the "reminder set" text, or outline on-surface with
                    // the "set reminder" text.
                    val (notificationIcon, tintColor, description) = if (hasReminder) {
                        Triple(R.drawable.ic_notification_solid, CtTheme.colors.accent, stringResource(R.string.tvp_reminder_set))
                    } else {
                        Triple(R.drawable.ic_notification_outline, CtTheme.colors.onSurface, stringResource(R.string.tvp_set_reminder))
                    }
                    // The LARGE_48 style matches the 48dp row height. The click hands the whole
                    // component back to the caller, so one shared handler can serve every card.
                    CtIconButton(
                        buttonStyle = CtIconButtonStyle.LARGE_48,
                        iconResId = notificationIcon,
                        onClick = { onSetReminderClick(component) },
                        colors = CtButtonType.TEXT.colorsOverride(content = tintColor),
                        contentDescription = description
                    )
                } else {
                    // Add spacing (12dp) to match horizontal padding when no button is displayed
                    Spacer(modifier = Modifier.size(12.dp))
                }
            }
            
            // The long date form is used only when showLongDate is set and DateTimeUtil.isLive
            // reports the broadcast as not currently running; otherwise the short time string is
            // shown. Start and end are converted to Long from broadcastTime before each call.
            val timeText = if (showLongDate && !DateTimeUtil.isLive(startTimeEpoch = component.broadcastTime.start.toLong(), endTimeEpoch = component.broadcastTime.end.toLong())) {
                // LocalContext.current is read during composition and passed in for the long date
                // formatting.
                DateTimeUtil.getLongDateWithTime(component.broadcastTime.start.toLong(), component.broadcastTime.end.toLong(), LocalContext.current)
            } else {
                 DateTimeUtil.getTimeString(component.broadcastTime.start.toLong(), component.broadcastTime.end.toLong())
            }
            
            // weight(1f) lets the time text fill the width between the leading element and the
            // channel logo, pushing the logo to the end of the row. One line with an ellipsis
            // keeps a long date from wrapping past the 48dp height.
            Text(
                text = timeText,
                style = CtTheme.typography.number14,
                color = CtTheme.colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f)
            )
            // The channel logo is 12dp high with a 100dp width hint and ContentScale.Fit. A
            // missing channel or icon passes null for the image data and the content description.
            SubcomposeImageWithPlaceholder(
                imageData = component.channel?.icon?.src,
                contentDescription = component.channel?.name,
                modifier = Modifier.height(12.dp),
                contentScale = ContentScale.Fit,
                widthInDp = 100.dp,
            )
        }
        // InfoBox (conditionally shown)
        if (showInfoBox) {
            // Even when showInfoBox is true, nothing is drawn if the component has no infoBox.
            component.infoBox?.let { infoBox ->
                val borderColor = if (infoBox.type == ProgramComponent.InfoBox.Type.ERROR) infoBox.type.toColor() else CtTheme.colors.onSurfaceLight
                // The padding, border, padding order gives a 12dp margin outside the border and
                // 8dp inside it. Only the ERROR type takes its border color from its type; every
                // other type uses the light on-surface border.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 12.dp)
                        .border(0.5.dp, borderColor, RoundedCornerShape(2.dp))
                        .padding(8.dp)
                ) {
                    // The icon is treated as decorative (empty description), and its tint comes
                    // from the info box type's color filter.
                    SubcomposeImageWithPlaceholder(
                        imageData = infoBox.icon?.src,
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        widthInDp = 16.dp,
                        modifier = Modifier.size(16.dp),
                        colorFilter = infoBox.type.getIconColorFilter()
                    )
                    // A colon is appended only to a non-blank title: "Asd" becomes "Asd:", while a
                    // null or whitespace-only title becomes an empty string.
                    Text(
                        text = infoBox.title?.takeIf { it.isNotBlank() }?.let { "$it:" } ?: "",
                        style = CtTheme.typography.caption12semibold,
                        color = CtTheme.colors.onSurface
                    )
                    // A null description renders as an empty text rather than removing the
                    // element, so the row layout stays the same.
                    Text(
                        text = infoBox.description ?: "",
                        style = CtTheme.typography.caption12,
                        color = CtTheme.colors.onSurfaceSecondary
                    )
                }
            }
        }
    }
}

/**
 * Stacks the preview image, an optional recommended badge and the video controls in one box. The
 * box's default BottomStart alignment places VideoControls at the lower left, and the whole box is
 * announced as a button that plays live.
 */
@Composable
private fun PreviewImageWithButtons(
    videoControls: VideoControlsVo,
    onPlayLiveClick:() -> Unit,
    onAudioOnlyClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    previewImage: PreviewImage?,
    recommended: Boolean,
    modifier: Modifier = Modifier,
) {
    // This clickable sits inside the card's clickable, so taps on the image reach onPlayLiveClick
    // rather than onShowDetailClick.
    Box(
        modifier = modifier.clickable(
            role = Role.Button,
            onClick = onPlayLiveClick
        ),
        contentAlignment = Alignment.BottomStart,
    ) {
        // The image is cropped to 16:9 at full width. widthInDp stays at 260dp even when the
        // compact layout makes the image wider.
        ImageWithPlaceholder(
            imageData = previewImage?.prefferedSrc_16_9,
            contentDescription = previewImage?.title,
            contentScale = ContentScale.Crop,
            widthInDp = 260.dp,
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth()
        )
        // The badge overrides the box's BottomStart alignment to sit at the top start. The order
        // is an 8dp outer margin, then clip and a 60%-alpha overlay background, then 4dp/2dp inner
        // padding around the text.
        if (recommended) {
            Text(
                stringResource(R.string.general_recommended).uppercase(),
                style = CtTheme.typography.label12small,
                color = CtTheme.colors.onOverlay,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopStart)
                    .clip(RoundedCornerShape(2.dp))
                    .background(CtTheme.colors.overlay.copy(alpha = 0.6f))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
        // The play action here is the same onPlayLiveClick used for the whole image box, so both
        // trigger the same handler.
        VideoControls(
            model = videoControls,
            onPlayClick = onPlayLiveClick,
            onPlayAudioClick = onAudioOnlyClick,
            onReplayClick = onPlayFromStartClick
        )
    }
}

/**
 * Loading placeholder matching ProgramCard. The caller should pass the same isWideLayout value
 * that the real cards use, so the layout does not jump when data arrives.
 */
@Composable
fun ProgramCardShimmer(
    modifier: Modifier = Modifier,
    isWideLayout: Boolean = false,
) {
    // The choice between the two placeholder arrangements mirrors ProgramCard's own isWideLayout
    // branch.
    if (isWideLayout) {
        WideProgramCardShimmer(modifier = modifier)
    } else {
        CompactProgramCardShimmer(modifier = modifier)
    }
}

/**
 * Compact placeholder: a 150dp image block, two title bars and a row of two equal bars for time
 * and logo.
 */
@Composable
private fun CompactProgramCardShimmer(
    modifier: Modifier = Modifier,
) {
    // Unlike the real card, this column is not clipped, rounded or given a surface background.
    Column(modifier = modifier) {
        // Image placeholder
        Box(
            modifier = Modifier
                .height(150.dp)
                .fillMaxWidth()
                .shimmerEffect()
        )

        // The vertical 16dp padding separates the text placeholders from the image block and from
        // the next item.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
        ) {
            // Title
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .shimmerEffect()
            )
            // The second title bar is 60% wide, like the shorter last line of a wrapped title.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(20.dp)
                    .fillMaxWidth(0.6f)
                    .shimmerEffect()
            )

            // Time and Channel logo/Reminder
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Time placeholder
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .shimmerEffect()
                )

                // Channel logo placeholder
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .shimmerEffect()
                )
            }
        }
    }
}

/**
 * Wide placeholder with the same 146dp height, 12dp gap and 260dp right-hand image as the wide
 * ProgramCard.
 */
@Composable
private fun WideProgramCardShimmer(
    modifier: Modifier = Modifier,
) {
    // A fixed row height is needed because the image block uses fillMaxHeight, which would
    // otherwise have no bounded height to fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(146.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Left side - content
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // Title
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(20.dp)
                    .shimmerEffect()
            )
            // This bar and the next two form a three-line title block: two full-width lines, then
            // a 60%-wide line.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(20.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            // Second full-width title line.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(20.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            // The shorter last line; the weighted spacer that follows pushes the time row to the
            // bottom of the 146dp height.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(20.dp)
                    .fillMaxWidth(0.6f)
                    .shimmerEffect()
            )

            // Spacer to push time row to bottom
            Spacer(modifier = Modifier.weight(1f))

            // Time and Channel logo/Reminder - always at bottom
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Time placeholder
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .shimmerEffect()
                )

                // Channel logo placeholder
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp)
                        .shimmerEffect()
                )
            }
        }

        // Right side - image
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(260.dp)
                .shimmerEffect()
        )
    }
}

/**
 * Compact preview with no image, so the recommended label appears as text next to the missing
 * section. BroadcastTime(0, 3600, 3600.0) gives a one-hour slot starting at epoch zero, and the
 * info box is built but hidden because showInfoBox is false.
 */
@ComponentPreview
@Composable
fun ProgramCardPreview() {
    // PreviewSurface wraps the card for preview rendering.
    PreviewSurface {
        // showProgressBar is true, so the preview also shows the live progress bar.
        ProgramCard(
            programComponent = ProgramComponent(
                id = null,
                idec = null,
                broadcastTime = ProgramComponent.BroadcastTime(0, 3600, 3600.0),
                broadcastStatus = null,
                description = null,
                mainSection = null,
                sections = null,
                tags = null,
                previewImage = null,
                channel = null,
                slug = null,
                title = "Program Title",
                recommended = true,
                infoBox = ProgramComponent.InfoBox(
                    type = ProgramComponent.InfoBox.Type.ERROR,
                    title = "Asd",
                    description = "Asddddddd",
                    icon = null
                )
            ),
            hasReminder = false,
            showProgressBar = true,
            showImage = false,
            showLongDate = false,
            showInfoBox = false
        )

    }
}

/**
 * Shows the image with an overlaid recommended badge and a long title that exercises the two-line
 * ellipsis. isWideLayout is left at its default, so the compact arrangement is rendered.
 */
@TabletPreview
@Composable
fun ProgramCardTabletPreview() {
    // Same surface wrapper as the compact preview.
    PreviewSurface {
        // Same data as the compact preview except for the longer title and showImage = true.
        ProgramCard(
            programComponent = ProgramComponent(
                id = null,
                idec = null,
                broadcastTime = ProgramComponent.BroadcastTime(0, 3600, 3600.0),
                broadcastStatus = null,
                description = null,
                mainSection = null,
                sections = null,
                tags = null,
                previewImage = null,
                channel = null,
                slug = null,
                title = "Program Title very long long long long long",
                recommended = true,
                infoBox = ProgramComponent.InfoBox(
                    type = ProgramComponent.InfoBox.Type.ERROR,
                    title = "Asd",
                    description = "Asddddddd",
                    icon = null
                )
            ),
            hasReminder = false,
            showProgressBar = true,
            showImage = true,
            showLongDate = false,
            showInfoBox = false
        )

    }
}

/**
 * Preview of the compact placeholder.
 */
@ComponentPreview
@Composable
fun ProgramCardShimmerPreview() {
    // Same surface wrapper as the card previews.
    PreviewSurface {
        // Uses the default isWideLayout = false.
        ProgramCardShimmer()
    }
}

/**
 * Preview of the wide placeholder, selected with isWideLayout = true.
 */
@TabletPreview
@Composable
fun WideProgramCardShimmerPreview() {
    // Same surface wrapper as the other previews.
    PreviewSurface {
        // Passes isWideLayout = true to select the wide placeholder.
        ProgramCardShimmer(isWideLayout = true)
    }
}
