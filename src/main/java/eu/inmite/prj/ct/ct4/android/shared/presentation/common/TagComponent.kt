/*
 * Draws a tappable tag: a text label on a light theme background with 2dp rounded corners, exposed
 * to accessibility as a button.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun TagComponent(
	modifier: Modifier = Modifier,
	title: String,
	onClick: () -> Unit,
) {
	// The caller's modifier comes first, so its size and padding sit outside the background and
	// the click area.
	Box(
		modifier = modifier
			.background(
				color = CtTheme.colors.onBgLight,
				shape = RoundedCornerShape(2.dp)
			)
			.clickable(role = Role.Button, onClick = onClick),
		contentAlignment = Alignment.TopStart
	) {
		// Padding sits inside the clickable box, so it enlarges the touch area.
		Text(
			modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
			text = title,
			color = CtTheme.colors.onBg,
			style = CtTheme.typography.body14regular,
		)
	}
}
