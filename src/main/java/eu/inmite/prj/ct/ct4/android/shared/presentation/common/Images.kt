/*
 * Renders an image above an optional caption and an optional source line, stacked in one column.
 * The title does two jobs: it is the image's content description and, when not null, the visible
 * caption.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun ImageWithDescription(
    modifier: Modifier,
    imgSrc: String?,
    title: String?,
    ratio: Float = 16 / 9f,
    source: String? = null
) {
    Column(modifier) {
        // aspectRatio sets the box height from the available width, so with the default 16/9f a
        // 360dp width gives a 202.5dp tall box.
        ImageWithPlaceholder(
            modifier = Modifier
                .aspectRatio(ratio)
                .fillMaxWidth(),
            imageData = imgSrc,
            contentDescription = title,
            contentScale = ContentScale.FillWidth
        )
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body14regular,
            )
        }
        // The source is inserted into a string resource. A null source drops the whole line
        // instead of showing the label without a value.
        source?.let {
            Text(
                text = stringResource(id = R.string.article_detail_source, it),
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body14regular
            )
        }
    }
}
