/*
 * Renders one 56dp row of the menu-ordering list in two variants: a favorite row that can be
 * removed and dragged, and a standard row that can be added to favorites. Outside edit mode,
 * tapping a row routes by the item's destination: sections and tags go to the navigator; a URL
 * whose last hyphen-separated part parses as an integer is treated as a tag id; any other URL
 * opens through an ACTION_VIEW intent. In edit mode the tap handler is replaced, and an animated
 * leading button calls the view model to remove or add the item. Icons load through Coil with an
 * SVG decoder and fall back to a bundled drawable.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDestinationDTO
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.MenuOrderingViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Favorite row: in edit mode the caller's draggableHandleModifier is applied to the whole row, so
 * a drag can start anywhere on it, not only on the drag icon; Section and Tag navigation pass the
 * destination's own title.
 */
@Composable
@SuppressLint("ModifierParameter")
fun ReordableMenuListItem(modifier: Modifier, viewModel: MenuOrderingViewModel, item: MenuItem, editMode: Boolean, draggableHandleModifier: Modifier, standardNavigator: StandardNavigator) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .height(56.dp)
            .animateContentSize()
            .then(
                if (editMode) {
                    // The drag modifier takes the place of the click, so tapping the row in edit
                    // mode never navigates.
                    draggableHandleModifier
                } else {
                    Modifier.clickable(role = Role.Button, onClick = {

                        when (item.destination) {
                            is MenuItemDestinationDTO.Section -> standardNavigator.onSectionNavigate((item.destination as MenuItemDestinationDTO.Section).id, (item.destination as MenuItemDestinationDTO.Section).title)
                            is MenuItemDestinationDTO.Tag -> standardNavigator.onTagNavigate((item.destination as MenuItemDestinationDTO.Tag).id, (item.destination as MenuItemDestinationDTO.Tag).title)
                            is MenuItemDestinationDTO.Url -> {
                                val destinationUrl = (item.destination as MenuItemDestinationDTO.Url).urlString
                                // Example: "/news/sport-42" splits into ["/news/sport", "42"], so
                                // 42 becomes a tag id and navigation happens without a title;
                                // "/about" yields no number and falls through to the browser
                                // branch.
                                val id = destinationUrl.split("-").lastOrNull()?.toIntOrNull()

                                if (id != null) {
                                    standardNavigator.onTagNavigate(id)
                                } else {
                                    val urlString = buildString {
                                        append(if (destinationUrl.startsWith("http")) destinationUrl else Environment.current.webHost + destinationUrl)
                                    }
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                                    // Uses the context captured from LocalContext during
                                    // composition to hand the URI to whichever app handles
                                    // ACTION_VIEW.
                                    context.startActivity(intent)
                                }
                            }
                        }
                    })
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The spacer sits inside the animated block, so the button's 16dp gap also expands from
        // the start and pushes the icon and title to the right as edit mode turns on.
        AnimatedVisibility(
            visible = editMode,
            enter = fadeIn().plus(expandHorizontally(expandFrom = Alignment.Start)),
            exit = shrinkHorizontally(shrinkTowards = Alignment.Start).plus(fadeOut()),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Tapping this icon removes the item from favorites through the view model; it has
                // no content description or button role.
                Image(
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = { viewModel.removeFavoriteItem(item) }),
                    painter = painterResource(R.drawable.ic_edit_icon_remove),
                )

                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        // A remote icon is drawn at 24dp, with the fallback drawable as both placeholder and error
        // image; without iconSrc the fallback is drawn at its own size. Both are tinted onBg so
        // single-colour icons follow the theme.
        if (item.iconSrc != null) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(item.iconSrc).decoderFactory(SvgDecoder.Factory()).crossfade(true).build(),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                placeholder = painterResource(R.drawable.ic_menu_fallback),
                error = painterResource(R.drawable.ic_menu_fallback),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg),
            )
            Spacer(modifier = Modifier.width(16.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.ic_menu_fallback),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg),
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // Weight 1 gives the title all remaining width, which keeps the drag handle at the row's
        // end.
        Text(
            item.title,
            modifier = Modifier.weight(1f),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body18regular,
        )

        // The handle only fades and is purely visual; the drag gesture itself comes from
        // draggableHandleModifier on the row.
        AnimatedVisibility(
            visible = editMode,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_edit_icon_drag),
                contentDescription = "Drag Handle",
            )
        }
    }
}

/**
 * Standard row: same layout on the theme background but without a drag handle; Section and Tag
 * navigation pass the item's title, not the destination's.
 */
@Composable
fun StandardMenuListItem(modifier: Modifier, viewModel: MenuOrderingViewModel, item: MenuItem, editMode: Boolean, standardNavigator: StandardNavigator) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .background(CtTheme.colors.bg)
            .height(56.dp)
            .animateContentSize()
            .then(
                if (editMode) {
                    // In edit mode the row itself does nothing, leaving the add button as the only
                    // interactive part.
                    Modifier
                } else {
                    Modifier.clickable(role = Role.Button, onClick = {

                        when (item.destination) {
                            is MenuItemDestinationDTO.Section -> standardNavigator.onSectionNavigate((item.destination as MenuItemDestinationDTO.Section).id, item.title)
                            is MenuItemDestinationDTO.Tag -> standardNavigator.onTagNavigate((item.destination as MenuItemDestinationDTO.Tag).id, item.title)
                            is MenuItemDestinationDTO.Url -> {
                                val destinationUrl = (item.destination as MenuItemDestinationDTO.Url).urlString
                                // Same rule as the favorite row: a trailing integer after the last
                                // "-" means tag navigation, otherwise the URL is opened
                                // externally.
                                val id = destinationUrl.split("-").lastOrNull()?.toIntOrNull()

                                if (id != null) {
                                    standardNavigator.onTagNavigate(id)
                                } else {
                                    val urlString = buildString {
                                        append(if (destinationUrl.startsWith("http")) destinationUrl else Environment.current.webHost + destinationUrl)
                                    }
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                                    context.startActivity(intent)
                                }
                            }
                        }
                    })
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        AnimatedVisibility(
            visible = editMode,
            enter = fadeIn().plus(expandHorizontally(expandFrom = Alignment.Start)),
            exit = shrinkHorizontally(shrinkTowards = Alignment.Start).plus(fadeOut()),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping this icon adds the item to favorites through the view model.
                Image(
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = { viewModel.addFavoriteItem(item) }),
                    painter = painterResource(R.drawable.ic_edit_icon_add),
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // Same icon rules as the favorite row: 24dp remote icon with fallback, or the unsized
        // fallback drawable when iconSrc is null.
        if (item.iconSrc != null) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(item.iconSrc).decoderFactory(SvgDecoder.Factory()).crossfade(true).build(),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                placeholder = painterResource(R.drawable.ic_menu_fallback),
                error = painterResource(R.drawable.ic_menu_fallback),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg)
            )
            Spacer(modifier = Modifier.width(16.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.ic_menu_fallback),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(CtTheme.colors.onBg)
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // The title fills the rest of the row; nothing follows it in this variant.
        Text(
            item.title,
            modifier = Modifier.weight(1f),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body18regular
        )
    }
}
