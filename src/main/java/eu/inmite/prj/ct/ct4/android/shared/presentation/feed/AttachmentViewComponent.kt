/*
 * Renders a "to download" card for a feed attachment component, with one row per published
 * attachment showing a file icon, its name, a type and size caption, and a download button. The
 * top composable collects the download manager's state flow as Compose state, so each emission
 * recomposes the list, and each row's loading flag is looked up in that map by attachment id. The
 * context's tablet check picks a side-by-side row layout over a stacked phone layout, and both
 * layouts share the same description composable and download callback. A private helper turns byte
 * counts into short strings using 1024-based units.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.AttachmentComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButtonWithIcon
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.AttachmentDownloadManager
import kotlin.math.roundToInt
import org.koin.compose.koinInject

@Composable
fun AttachmentViewComponent(
    modifier: Modifier = Modifier,
    attachmentComponent: AttachmentComponent,
    downloadManager: AttachmentDownloadManager = koinInject()
) {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    // Reading through the delegate ties this composable to the flow, so a change in any
    // attachment's state recomposes all rows.
    val downloadStates by downloadManager.downloadStates.collectAsState()

    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .background(CtTheme.colors.surface)
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.general_to_download).uppercase(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.caption12semibold
            )
            Spacer(modifier = Modifier.height(24.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // A null list renders nothing, and unpublished entries are skipped, so the card
                // can show only its header.
                attachmentComponent.attachments?.forEach { attachment ->
                    if (attachment.published) {
                        if (isTablet) {
                            TabletAttachment(
                                attachment = attachment,
                                onDownloadClick = { downloadManager.downloadAttachment(attachment) },
                                isDownloading = downloadStates[attachment.id] == true
                            )
                        } else {
                            PhoneAttachment(
                                attachment = attachment,
                                onDownloadClick = { downloadManager.downloadAttachment(attachment) },
                                isDownloading = downloadStates[attachment.id] == true
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PhoneAttachment(
    attachment: AttachmentComponent.Attachment,
    onDownloadClick: (AttachmentComponent.Attachment) -> Unit,
    isDownloading: Boolean
) {
    // On phones the description spans the full width, with the button below it after a 16dp gap.
    Column(modifier = Modifier.fillMaxWidth()) {
        AttachmentDescription(Modifier.fillMaxWidth(), attachment)
        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButtonWithIcon(
            text = stringResource(R.string.general_download),
            onClick = { onDownloadClick(attachment) },
            colors = ButtonDefaults.buttonColors(
                containerColor = CtTheme.colors.onSurfaceLight,
                contentColor = CtTheme.colors.onSurface
            ),
            iconResId = R.drawable.ic_download,
            iconSize = 24.dp,
            isLoading = isDownloading,
        )
    }
}

@Composable
private fun TabletAttachment(
    attachment: AttachmentComponent.Attachment,
    onDownloadClick: (AttachmentComponent.Attachment) -> Unit,
    isDownloading: Boolean
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // A weight of 1f gives the description only the width left after the button is measured,
        // so a long name wraps instead of pushing the button off the row.
        AttachmentDescription(Modifier.weight(1f), attachment)
        PrimaryButtonWithIcon(
            text = stringResource(R.string.general_download),
            onClick = { onDownloadClick(attachment) },
            colors = ButtonDefaults.buttonColors(
                containerColor = CtTheme.colors.onSurfaceLight,
                contentColor = CtTheme.colors.onSurface
            ),
            iconResId = R.drawable.ic_download,
            iconSize = 24.dp,
            isLoading = isDownloading,
        )
    }
}

@Composable
private fun AttachmentDescription(modifier: Modifier, attachment: AttachmentComponent.Attachment) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.ic_file),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.onBg)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = attachment.displayName,
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header16
            )
            // The caption is the uppercased type, plus the formatted size when one is present. For
            // example, type "pdf" with 2,500,000 bytes gives "PDF, 2 MB", and with no size gives
            // "PDF".
            val description = buildString {
                append(attachment.type.uppercase())
                attachment.size?.let { append(", ${formatFileSize(it)}") }
            }
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.caption12
            )
        }
    }
}

/**
 * Picks the largest unit whose 1024-based threshold the value reaches and rounds to a whole
 * number. For example, 1536 bytes is 1.5 kB, which rounds to "2 kB". Negative input falls into the
 * bytes branch unchanged.
 */
private fun formatFileSize(bytes: Int): String {
    val kb = 1024.0
    val mb = kb * 1024
    val gb = mb * 1024
    return when {
        // Values under 1024 are printed as exact byte counts, so 1023 gives "1023 B".
        bytes < kb -> "$bytes B"
        bytes < mb -> "${(bytes / kb).roundToInt()} kB"
        // Because an Int tops out near 2.1 billion, the largest possible result is "2 GB".
        bytes < gb -> "${(bytes / mb).roundToInt()} MB"
        else -> "${(bytes / gb).roundToInt()} GB"
    }
}
