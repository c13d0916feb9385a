/*
 * Builds the Compose rows, labels and tiles of a settings screen from string and drawable resource
 * ids, painted with CtTheme colors and typography. Clickable items take an onClick lambda and hold
 * no state, so the caller decides what a tap does. Icons are decorative. Each item either merges
 * its children's semantics or replaces them with one formatted description plus the Button role,
 * so a screen reader announces the item as a single button. Rows use 12dp vertical padding, a 24dp
 * icon and a 16dp gap before the text.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Row with an icon and a single line of text; the whole row is one tap target.
 */
@Composable
internal fun SettingsItemOneLine(
    @StringRes title: Int,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
) {
    // Merging descendants lets the text and the click action be read as one node. Padding comes
    // after clickable, so the 12dp sits inside the touch area and enlarges the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps the icon out of accessibility, so only the title is
        // read.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(width = 24.dp, height = 24.dp),
            tint = CtTheme.colors.onBg,
        )

        Text(
            text = stringResource(title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body20,
        )
    }
}

/**
 * Text-only variant where the Text itself is the clickable node, so no merging is needed.
 */
@Composable
internal fun SettingsItemOneLineNoIcon(
    @StringRes title: Int,
    onClick: () -> Unit,
) {
    Text(
        text = stringResource(title),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = 12.dp),
        color = CtTheme.colors.onBg,
        style = CtTheme.typography.body20,
    )
}

/**
 * Two-line row with the title above the currently selected option, read aloud as one combined
 * sentence.
 */
@Composable
internal fun SettingsItemTwoLinesOptions(
    @StringRes titleResId: Int,
    @StringRes selectedOptionResId: Int,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
) {
    val title = stringResource(titleResId)
    val selectedOption = stringResource(selectedOptionResId)
    // Both resolved strings fill the format resource's arguments, title first and option second,
    // so the spoken wording lives in resources.
    val description = stringResource(R.string.settings_accessibility_item_description, title, selectedOption)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // Clearing the child semantics stops the two Texts from being read again after
                // this combined description.
                contentDescription = description
                // Role is set here alongside the description so the replaced node is still
                // announced as a button.
                role = Role.Button
            }
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(width = 24.dp, height = 24.dp),
            tint = CtTheme.colors.onBg,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body20,
            )
            // The secondary line uses onBgSecondary and a smaller style, 2dp below the title.
            Text(
                text = selectedOption,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body14regular,
            )
        }
    }
}

/**
 * Same layout as the option row but with a fixed description text. titleResId and descriptionResId
 * are both Int and onClick sits before iconResId, so named arguments help avoid swapping them.
 */
@Composable
internal fun SettingsItemButtonWithDescription(
    @StringRes titleResId: Int,
    @StringRes descriptionResId: Int,
    onClick: () -> Unit,
    @DrawableRes iconResId: Int,
) {
    val title = stringResource(titleResId)
    val descriptionText = stringResource(descriptionResId)
    // Uses a different format resource from the option row, again with title then description text
    // as arguments.
    val description = stringResource(R.string.settings_accessibility_item_button, title, descriptionText)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
            }
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(width = 24.dp, height = 24.dp),
            tint = CtTheme.colors.onBg,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body20,
            )
            Text(
                text = descriptionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body14regular,
            )
        }
    }
}

/**
 * Non-clickable header above a group of items. Kotlin's uppercase() is locale-invariant, so the
 * label is capitalised the same way in every locale.
 */
@Composable
internal fun SettingsSectionLabel(@StringRes label: Int) {
    Text(
        text = stringResource(label).uppercase(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        color = CtTheme.colors.onBgSecondary,
        style = CtTheme.typography.label14medium,
    )
}

/**
 * Card showing a large number beside an icon, with the title underneath. The modifier has no
 * default, so the caller must supply one, for example to size the tile within a row.
 */
@Composable
internal fun SettingsNumberedTile(
    modifier: Modifier,
    @StringRes title: Int,
    number: Int,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
) {
    // The same format resource receives a String in SettingsItemButtonWithDescription but an Int
    // here, so its second placeholder has to accept both. For example, 3 is read as the title
    // followed by 3.
    val description = stringResource(
        R.string.settings_accessibility_item_button,
        stringResource(title),
        number,
    )
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
            }
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(size = 12.dp),
        colors = CardDefaults.cardColors(containerColor = CtTheme.colors.surface),
    ) {
        Column(modifier = Modifier.padding(all = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The number is drawn as plain digits in the large score style, followed by a 4dp
                // gap and a 32dp accent-tinted icon.
                Text(
                    text = number.toString(),
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.score48,
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(width = 32.dp, height = 32.dp),
                    tint = CtTheme.colors.accent,
                )
            }
            // 16dp separates the number row from the title below it.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(title),
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onSurface,
                style = CtTheme.typography.body18regular,
            )
        }
    }
}
