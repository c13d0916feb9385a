/*
 * Renders one feed link as a full-width clickable row on the surface colour, with an uppercased
 * label above the link's title and an optional photo beside them. The display mode decides where
 * the photo goes: SPECIAL puts it before the text column, STANDARD after it, and a mode other than
 * these two shows no photo. Tapping anywhere in the row calls onLinkClick with the same link.
 * LinkImage draws the photo in a fixed-size cropped box.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.LinkComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import java.util.Locale

@Composable
fun LinkView(link: LinkComponent, modifier: Modifier = Modifier, onLinkClick: (component: LinkComponent) -> Unit) {
    // The caller's modifier comes first in the chain, and clickable is applied before padding, so
    // the 16 dp inset is part of the touch area.
    Row(
        modifier.background(CtTheme.colors.surface).fillMaxWidth().clickable { onLinkClick(link) }.padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // This is null when the link has no photo or the photo has no 3:2 source, and then neither
        // mode draws an image.
        val imgSrc = link.photo?.prefferedSrc_3_2
        // Special links show the image before the text, standard links after it
        if (link.linkDisplayMode == LinkComponent.LinkComponentDisplayMode.SPECIAL) {
            imgSrc?.let { src ->
                LinkImage(src, link)
            }
        }
        // weight(1f) gives the text all the width left after the image and the 8 dp spacing, so
        // the image keeps its fixed width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null flag falls back to the localized default link label, which is then uppercased
            // with the device's default locale.
            val text = link.flag ?: LocalContext.current.getString(R.string.article_detail_link)
            // In SPECIAL mode the label becomes a chip, with the accent colour at 10% alpha behind
            // it and 6 by 2 dp padding.
            if (link.linkDisplayMode == LinkComponent.LinkComponentDisplayMode.SPECIAL) {
                Text(
                    text = text.uppercase(Locale.getDefault()),
                    modifier = Modifier
                        .background(CtTheme.colors.accent.copy(alpha = 0.1f))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = CtTheme.colors.accent,
                    style = CtTheme.typography.caption12semibold,
                )
            } else {
                Text(
                    text = text.uppercase(Locale.getDefault()),
                    color = CtTheme.colors.accent,
                    style = CtTheme.typography.caption12semibold,
                )
            }
            // The 16 dp end padding adds to the 8 dp row spacing, so in STANDARD mode the title
            // stays 24 dp from the image.
            Text(
                text = link.title,
                modifier = Modifier.padding(top = 4.dp).padding(end = 16.dp),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header16,
            )
        }
        if (link.linkDisplayMode == LinkComponent.LinkComponentDisplayMode.STANDARD) {
            imgSrc?.let { src ->
                LinkImage(src, link)
            }
        }
    }
}


@Composable
private fun LinkImage(imgSrc: String, link: LinkComponent) {
    // Crop fills the fixed 108 by 81 dp box, so a photo of another ratio loses its edges.
    // widthInDp repeats the box width.
    ImageWithPlaceholder(
        Modifier
            .width(108.dp).height(81.dp),
        imageData = imgSrc, contentDescription = "",
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
        widthInDp = 108.dp
    )
}
