/*
 * Material 3 top app bars and toolbar buttons, styled from CtTheme colors, typography and window
 * size. All three bars share one back-button slot built with ToolbarIcon. By default it calls
 * navController.navigateUp() and is labeled with the localized general_back string, and callers
 * can replace either. Ct4CommonTopAppBar picks a centered or a start-aligned layout. The two
 * collapsible bars read scrollBehavior.state.collapsedFraction on each recomposition to choose the
 * title style, the title line count and the opacity of the actions. ToolbarDropdownButton is a
 * separate text-and-chevron button whose semantics are replaced by a single button node.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * @param onNavigateBackAlternative Custom navigation back, pass your own logic or just use [navController]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Ct4CommonTopAppBar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    hasNavigateBack: Boolean = false,
    navController: NavController,
    onNavigateBackAlternative: () -> Unit = { navController.navigateUp() },
    navigateBackAlternativeDescription: String? = null,
    @DrawableRes backIcon: Int = R.drawable.ic_arrow_left,
    centeredTitleForExpandedSize: Boolean = false,
) {
    // Only the container color is themed; this bar gets no scroll behavior, so every other color
    // slot keeps its Material default.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = CtTheme.colors.bg
    )
    // Both conditions must hold. For example, centeredTitleForExpandedSize = true on a
    // non-Expanded window falls through to the start-aligned bar below.
    if (centeredTitleForExpandedSize && CtTheme.windowSize == WindowSize.Expanded) {
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    style = CtTheme.typography.header21,
                    color = CtTheme.colors.onBg
                )
            },
            navigationIcon = {
                if (hasNavigateBack) {
                    // The caller's description wins; stringResource is reached only when
                    // navigateBackAlternativeDescription is null. The label ends up on the
                    // button's merged semantics inside ToolbarIcon.
                    ToolbarIcon(
                        iconResId = backIcon,
                        contentDescription = navigateBackAlternativeDescription
                            ?: stringResource(R.string.general_back),
                        onClick = onNavigateBackAlternative
                    )
                }
            },
            actions = actions,
            colors = colors,
        )
    } else {
        // In this start-aligned branch, the title gets an extra 8dp start padding only when the
        // window size is Expanded.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    style = CtTheme.typography.header21,
                    color = CtTheme.colors.onBg,
                    modifier = if (CtTheme.windowSize == WindowSize.Expanded) Modifier.padding(start = 8.dp) else Modifier
                )
            },
            navigationIcon = {
                if (hasNavigateBack) {
                    ToolbarIcon(
                        iconResId = backIcon,
                        contentDescription = navigateBackAlternativeDescription
                            ?: stringResource(R.string.general_back),
                        onClick = onNavigateBackAlternative
                    )
                }
            },
            actions = actions,
            colors = colors,
        )
    }
}

/**
 * This is a medium bar that shrinks as the content scrolls. It needs a scrollBehavior because its
 * state drives the title style, the title line count and the fading of the actions. Unlike the
 * other bars, the back icon is fixed to ic_arrow_left here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Ct4MediumCollapsibleTopAppBar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    hasNavigateBack: Boolean = false,
    navController: NavController,
    onNavigateBackAlternative: () -> Unit = { navController.navigateUp() },
    navigateBackAlternativeDescription: String? = null,
    scrollBehavior: TopAppBarScrollBehavior,
    windowInsets: WindowInsets? = null,
    iconSrc: String? = null
) {
    // While collapsed or scrolled, the container shifts from the bg color to the surface color.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = CtTheme.colors.bg,
        scrolledContainerColor = CtTheme.colors.surface
    )

    MediumTopAppBar(
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The optional leading icon is loaded by Coil from iconSrc with an SVG decoder and
                // tinted onBg. Its empty description leaves the title text as the only readable
                // content.
                if (iconSrc != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(iconSrc)
                            .decoderFactory(SvgDecoder.Factory())
                            .crossfade(true)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .padding(start = 4.dp)
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(CtTheme.colors.onBg),
                    )
                }
                // The style interpolates from header28 at collapsedFraction 0 to header21 at 1, so
                // at 0.5 the sizes sit halfway between. Two lines are allowed only at exactly 1f,
                // the fully collapsed state; any other fraction gives one line with an ellipsis.
                Text(
                    modifier = Modifier,
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (scrollBehavior.state.collapsedFraction == 1f) 2 else 1,
                    style = lerp(
                        start = CtTheme.typography.header28,
                        stop = CtTheme.typography.header21,
                        fraction = scrollBehavior.state.collapsedFraction
                    )
                )
            }
        },
        navigationIcon = {
            if (hasNavigateBack) {
                ToolbarIcon(
                    iconResId = R.drawable.ic_arrow_left,
                    contentDescription = navigateBackAlternativeDescription
                        ?: stringResource(R.string.general_back),
                    onClick = onNavigateBackAlternative
                )
            }
        },
        actions = {
            val alpha = 1 - scrollBehavior.state.collapsedFraction

            if (alpha != 0f) {
                // Alpha is the inverse of collapse: a fraction of 0.25 gives 0.75. At full
                // collapse alpha is 0, so the Row is not composed at all and the actions can no
                // longer be clicked or focused, rather than sitting invisible.
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .graphicsLayer {
                            // Here this.alpha is the graphics layer property and is set from the
                            // local val of the same name. The fade is applied at draw time and
                            // does not change the layout.
                            this.alpha = alpha
                        }
                ) {
                    // The caller's actions run in this Row's RowScope, so they take on its top
                    // alignment and the faded layer.
                    actions.invoke(this)
                }
            }
        },
        windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * This is a small bar with a scroll behavior. The caller's flags control whether the title shows,
 * and the scroll state only decides how many lines the title may take.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Ct4CommonCollapsibleTopAppBar(
    title: String,
    animateTitle: Boolean = false,
    isTitleVisible: Boolean = false,
    isListInitialized: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    hasNavigateBack: Boolean = false,
    navController: NavController,
    onNavigateBackAlternative: () -> Unit = { navController.navigateUp() },
    navigateBackAlternativeDescription: String? = null,
    scrollBehavior: TopAppBarScrollBehavior,
    containerColor: Color = CtTheme.colors.bg,
    scrolledContainerColor: Color = CtTheme.colors.bg,
    @DrawableRes navigateBackIconId: Int = R.drawable.ic_arrow_left,
) {
    // Both colors default to bg, so the bar changes color on scroll only when the caller passes
    // two different values.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor
    )
    TopAppBar(
        title = {
            if (animateTitle) {
                // With animateTitle set, no title is drawn until isListInitialized is true. After
                // that, the title fades in while isTitleVisible is false and fades out when it
                // becomes true.
                if (isListInitialized) {
                    AnimatedVisibility(
                        visible = !isTitleVisible,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier,
                            style = CtTheme.typography.header21,
                            color = CtTheme.colors.onBg,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (scrollBehavior.state.collapsedFraction == 1f) 2 else 1,
                        )
                    }
                }
            } else {
                // Without animation the title is always shown. It uses the same rule as the medium
                // bar: two lines only when fully collapsed, otherwise one.
                Text(
                    text = title,
                    modifier = Modifier,
                    style = CtTheme.typography.header21,
                    color = CtTheme.colors.onBg,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (scrollBehavior.state.collapsedFraction == 1f) 2 else 1,
                )
            }
        },
        navigationIcon = {
            if (hasNavigateBack) {
                // This bar takes its back icon from navigateBackIconId, so callers can swap the
                // arrow while keeping the same label fallback.
                ToolbarIcon(
                    iconResId = navigateBackIconId,
                    contentDescription = navigateBackAlternativeDescription
                        ?: stringResource(R.string.general_back),
                    onClick = onNavigateBackAlternative
                )
            }
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}


/**
 * This is the shared back and action button. The content description sits on the IconButton with
 * mergeDescendants, so the whole button is announced as one element; a null description becomes an
 * empty string.
 */
@Composable
fun ToolbarIcon(
    @DrawableRes iconResId: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier.semantics(mergeDescendants = true) {
            this.contentDescription = contentDescription ?: ""
        },
        onClick = onClick,
    ) {
        // The image's own description is empty so that only the button's label is read. The tint
        // uses the accent color whatever colors the drawable contains.
        Image(
            painter = painterResource(iconResId),
            contentDescription = "",
            colorFilter = ColorFilter.tint(CtTheme.colors.accent),
        )
    }
}

/**
 * This is a clickable text label with a chevron, drawn in the accent color. It is announced only
 * through contentDescription.
 */
@Composable
fun ToolbarDropdownButton(
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String
) {
    // Because padding comes after clickable in the chain, the 4dp padding is inside the touch
    // target.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(4.dp) // make the actual clickable area a bit bigger
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the Text's own semantics, so the visible text is read
                // only if the caller repeats it in contentDescription; a null description leaves
                // the node with an empty label.
                this.contentDescription = contentDescription ?: ""
                // The Button role is set by hand because a plain Row with clickable carries no
                // role.
                this.role = Role.Button
            },
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            color = CtTheme.colors.accent,
            style = CtTheme.typography.body16regular
        )
        // A 5dp gap separates the label from the chevron.
        Spacer(modifier = Modifier.width(5.dp))
        // The chevron is fixed at 20dp and tinted to match the label. Its empty description has no
        // effect, since the parent clears all child semantics.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.accent),
        )
    }
}
