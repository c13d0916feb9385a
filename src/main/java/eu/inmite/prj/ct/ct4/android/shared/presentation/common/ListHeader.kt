/*
 * Draws a full-width section header row whose text style and colour come from the model's size
 * variant, with optional uppercasing and an optional trailing icon. Passing onClick makes the
 * whole row clickable and is also the only way the end icon appears. Without onClick the row
 * ignores taps and any icon in the model is dropped. The preview stacks the three variants, with
 * only the small one clickable.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import java.util.Locale

@ComponentPreview
@Composable
fun ListHeaderPreview() {
    PreviewSurface {
        Column {
            ListHeader(
                model = ListHeaderVo(
                    variant = ListHeaderVo.Variant.S,
                    title = StringModel.String("Small"),
                    isUppercase = false,
                    endIcon = IconVo(resId = R.drawable.ct_ic_chevron_right_24, tint = CtTheme.colors.accent),
                ),
                onClick = {}
            )
            ListHeader(
                model = ListHeaderVo(
                    variant = ListHeaderVo.Variant.M,
                    title = StringModel.String("Medium"),
                ),
            )
            ListHeader(
                model = ListHeaderVo(
                    variant = ListHeaderVo.Variant.L,
                    title = StringModel.String("Large"),
                ),
            )
        }
    }
}

@Composable
fun ListHeader(
    model: ListHeaderVo,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Only L uses the primary onBg colour. M and S share the secondary colour and differ only in
    // type style.
    val (style, styleColor) = when (model.variant) {
        ListHeaderVo.Variant.L -> CtTheme.typography.header21 to CtTheme.colors.onBg
        ListHeaderVo.Variant.M -> CtTheme.typography.label16large to CtTheme.colors.onBgSecondary
        ListHeaderVo.Variant.S -> CtTheme.typography.label14medium to CtTheme.colors.onBgSecondary
    }

    // The row stays at least 48dp tall even for a one-line title. clickable comes before padding,
    // so taps on the padding area also count. With enabled false the row takes no clicks.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Locale.ROOT keeps the uppercase result independent of the device language. Under a
        // Turkish locale, for example, i would otherwise become a dotted İ.
        model.title.getString().let {
            if (model.isUppercase) {
                it.uppercase(Locale.ROOT)
            } else it
        }.let {
            // weight(1f) gives the title whatever width the icon leaves. The title wraps to at
            // most two lines and then ends in an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = it,
                color = styleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style
            )
        }
        // The end icon is shown only for clickable headers
        model.endIcon?.takeIf { onClick != null }?.apply {
            // A null contentDescription marks the icon as decorative. Its size and tint come from
            // the model's IconVo.
            Icon(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = tint,
            )
        }
    }
}
