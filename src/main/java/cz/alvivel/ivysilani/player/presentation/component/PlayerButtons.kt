/*
 * Provides three Compose buttons for the player screen: a forward button with a label and an icon,
 * and two icon-only buttons that differ in tint and in whether they can be disabled. Each one
 * takes a click callback and passes the caller's modifier to the outer Material button. None of
 * them holds state, so what they show depends only on their parameters at each recomposition.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.ui.SourceSansPro

/**
 * Shows the label in white with the forward icon 11dp to its right. Here contentDescription must
 * be supplied, while the other two buttons accept null.
 */
@Composable
internal fun PlayerButtonForward(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String
) {
    TextButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // Gives the Row the Button role, so accessibility services treat the label and icon as a
        // button.
        Row(
            modifier = modifier.semantics { role = Role.Button },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                fontFamily = SourceSansPro,
                lineHeight = 22.sp,
                color = Color.White
            )
            Spacer(
                modifier = Modifier.width(11.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_forward),
                contentDescription = contentDescription
            )
        }
    }
}

/**
 * Draws the icon in its own colours, because no colour filter is set. A null contentDescription
 * leaves the icon with no spoken label.
 */
@Composable
internal fun PlayerPrimaryButton(
    @DrawableRes iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription
        )
    }
}

@Composable
internal fun PlayerSecondaryButton(
    @DrawableRes iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Passing enabled through means the IconButton ignores clicks when it is false.
    IconButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    ) {
        // The white tint replaces the icon's own colours. Alpha is 1 when enabled and 0.5 when
        // disabled, so a disabled button shows at half opacity.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(color = Color.White.copy(alpha = if (enabled) 1f else 0.5f))
        )
    }
}
