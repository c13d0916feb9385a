/*
 * Provides two Compose buttons for homepage menu rows. MenuItemButton shows a menu item's optional
 * SVG icon and its title, and on tap it routes by destination type: a URL string either becomes
 * tag navigation or opens in an outside app, while sections and tags go straight to
 * StandardNavigator. AllMenuItemsButton is a fixed, bordered label with a chevron that only
 * forwards taps to the caller's onClick. Both buttons replace their children's semantics with one
 * content description, so a screen reader announces a single label per button.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDestinationDTO
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Draws a 40 dp rounded row and picks the navigation action from the runtime type of
 * menuItem.destination when tapped.
 */
@Composable
fun MenuItemButton(
    menuItem: MenuItem,
    standardNavigator: StandardNavigator,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true
) {
    val context = LocalContext.current
    // The label is formatted from the item title through a string resource. Because
    // clearAndSetSemantics below removes the Text's own semantics, this string is all that gets
    // announced.
    val accessibilityDescription = stringResource(R.string.accessibility_section, menuItem.title)

    Row(
        modifier = modifier
            .height(40.dp)
            .background(
                color = CtTheme.colors.onBgLight,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(
                role = Role.Button,
                onClick = {
                    when (val destination = menuItem.destination) {
                         is MenuItemDestinationDTO.Url -> {
                             // apply makes the URL string the receiver, so split, startsWith and
                             // this below all refer to it.
                             destination.urlString.apply {
                                 // A numeric last "-" segment of the URL is a tag id
                                 val tagIdInteger = split("-").lastOrNull()?.toIntOrNull()
                                 // Example: "/news-42" splits into ["/news", "42"], so 42 goes to
                                 // tag navigation. "/about" ends in "about", which fails
                                 // toIntOrNull and falls through to opening the link.
                                 if (tagIdInteger != null) {
                                     standardNavigator.onTagNavigate(tagIdInteger)
                                 } else {
                                     // Any string that does not start with "http" is treated as
                                     // relative and prefixed with the current environment's web
                                     // host, so "/page" becomes webHost followed by "/page".
                                     // "https" links also pass the check unchanged.
                                     val fullUrl =
                                         if (!startsWith("http")) "${Environment.current.webHost}$this" else this
                                     // ACTION_VIEW lets the system choose an installed app that
                                     // can handle the parsed URI.
                                     val urlIntent = Intent(Intent.ACTION_VIEW).apply {
                                         data =
                                             android.net.Uri.parse(fullUrl)
                                     }
                                     // startActivity throws ActivityNotFoundException when no app
                                     // matches the intent. Catching it keeps the tap from crashing
                                     // the screen.
                                     try {
                                         context.startActivity(urlIntent)
                                     } catch (e: ActivityNotFoundException) {
                                         // Nothing can open the link, so the tap is ignored.
                                     }
                                 }
                             }
                        }

                        is MenuItemDestinationDTO.Section -> {
                            // Section and Tag destinations pass their ids to the navigator without
                            // any parsing.
                            standardNavigator.onSectionNavigate(destination.id)
                        }

                        is MenuItemDestinationDTO.Tag -> {
                            standardNavigator.onTagNavigate(destination.id)
                        }
                    }
                }
            )
            .padding(8.dp)
            .clearAndSetSemantics { contentDescription = accessibilityDescription },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // With showIcon false, the row holds only the title.
        if (showIcon) {
            // Coil loads iconSrc through an SVG decoder. The fallback drawable appears while
            // loading and on failure, and the tint recolours whatever is drawn. The null
            // description is there because the row's label already covers the icon.
            AsyncImage(
                modifier = Modifier.size(20.dp),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(menuItem.iconSrc)
                    .decoderFactory(SvgDecoder.Factory())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_menu_fallback),
                error = painterResource(R.drawable.ic_menu_fallback),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg)
            )
        }

        Text(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = menuItem.title,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body16semibold
        )
    }
}

/**
 * Renders a bordered 40 dp button with a fixed label and a chevron. It holds no logic of its own.
 */
@Composable
fun AllMenuItemsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val accessibilityDescription =
        stringResource(R.string.settings_menu_order_show_all_menu_items_accessibility)
    // The two padding calls stack, which gives 12 dp at the start, 10 dp at the end and 8 dp at
    // the top and bottom inside the border.
    Row(
        modifier = modifier
            .height(40.dp)
            .clickable(onClick = onClick, role = Role.Button)
            .background(color = CtTheme.colors.bg)
            .border(
                width = 2.dp, color = CtTheme.colors.onBgDisabled, shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 12.dp, end = 10.dp)
            .padding(vertical = 8.dp)
            .clearAndSetSemantics { contentDescription = accessibilityDescription },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = stringResource(R.string.settings_menu_order_all_menu_items),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body16semibold
        )

        // The chevron is decorative. Its padding is applied after size, so the 3 dp top inset sits
        // inside the 20 dp box and moves the glyph down.
        Icon(
            modifier = Modifier.size(20.dp).padding(top = 3.dp),
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            tint = CtTheme.colors.onBg
        )
    }
}
