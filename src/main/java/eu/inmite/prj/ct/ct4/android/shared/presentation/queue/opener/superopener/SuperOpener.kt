/*
 * Renders the super opener, a hero block for one SuperOpenerComponent, with the whole subtree
 * forced into the dark colour palette. Both public entry points check whether the context is a
 * tablet and hand every argument to either the tablet or the phone layout. The tablet branch then
 * chooses landscape or portrait by the theme's window size. The phone layout puts the overlapping
 * title texts on a cropped hero image and then stacks the optional video, text stream and related
 * articles, each only when its field is non-null. No state is held here; all clicks go back out
 * through the navigator and the two listeners passed in.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButtonWithIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.tablet.SuperOpenerTabletLandscape
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.tablet.SuperOpenerTabletPortrait
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeForceType
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeOverride
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Wraps everything in ColorModeOverride(DARK), so child colours read from CtTheme come from the
 * dark palette whatever the system setting is. It then routes to the tablet or phone layout.
 */
@Composable
fun SuperOpenerMainView(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener
) = ColorModeOverride(ColorModeForceType.DARK){

    val context = LocalContext.current

    // The device check is made again on every recomposition, so the layout follows the current
    // context rather than a cached value.
    if (context.isTablet()){
        SuperOpenerTablet(modifier, superOpenerComponent, favoriteArticlesIds, standardNavigator, componentAnalyticsInteractionListener, stateComponentInteractionListener)
    }else{
        SuperMainOpenerMobile(modifier, superOpenerComponent, favoriteArticlesIds, standardNavigator, componentAnalyticsInteractionListener, stateComponentInteractionListener)
    }
}


/**
 * Takes the same parameters and makes the same dark-mode and tablet-or-phone choice as
 * SuperOpenerMainView, so for a given device both entry points render the same layout.
 */
@Composable
fun SuperOpenerInQueueView(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener
) = ColorModeOverride(ColorModeForceType.DARK){

    val context = LocalContext.current

    if (context.isTablet()){
        SuperOpenerTablet(modifier, superOpenerComponent, favoriteArticlesIds, standardNavigator, componentAnalyticsInteractionListener, stateComponentInteractionListener)
    }else{
        SuperMainOpenerMobile(modifier, superOpenerComponent, favoriteArticlesIds, standardNavigator, componentAnalyticsInteractionListener, stateComponentInteractionListener)
    }
}




/**
 * Phone layout, top to bottom: an image with texts laid over it, then the optional video, the text
 * stream, the related articles and a closing 8dp gap.
 */
@Composable
private fun SuperMainOpenerMobile(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener
){

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(CtTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // TRANSPARENT theme takes its own bottom padding constant; every other theme takes the
        // coloured one.
        val bottomPadding = if (superOpenerComponent.theme == SuperOpenerComponent.SuperOpenerTheme.TRANSPARENT) UiDimens.PHONE_SUPER_OPENER_TRANSPARENT_BOTTOM_PADDING else UiDimens.PHONE_SUPER_OPENER_COLORED_BOTTOM_PADDING
        val imageHeight = 450.dp

        // The Box stacks the image column and the text column. The text column is aligned to the
        // bottom, so it overlaps the lower part of the image rather than following it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ){

            // Gives the image part a height of 450dp plus bottomPadding. The Box sizes to its
            // tallest child, so the overlapping texts end at that bottom edge unless they are
            // taller themselves.
            Column(
                modifier = Modifier.height(imageHeight + bottomPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // clipToBounds stops the cropped image from drawing outside the 450dp area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(imageHeight)
                        .background(CtTheme.colors.surface)
                        .clipToBounds()
                ) {
                    // Uses the 4:5 source and crops it to fill the full width at 450dp high.
                    ImageWithPlaceholder(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(imageHeight)
                            .align(Alignment.BottomCenter),
                        imageData = superOpenerComponent.image.prefferedSrc_4_5,
                        contentDescription = "",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )

                    // Declared after the image, so the gradient draws on top of the image's bottom
                    // edge, behind the overlapping texts. Its look depends on the component theme.
                    SuperOpenerBottomSafetyGradient(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        superOpenerTheme = superOpenerComponent.theme
                    )
                }

                // Reserves the theme-dependent space below the image into which the texts extend.
                Spacer(
                    modifier = Modifier.height(bottomPadding)
                )

            }

            // Texts overlap the bottom of the image
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .clickable(role = Role.Button) {
                        // The whole text area is one button that sends the component to the
                        // navigator.
                        standardNavigator.onSuperOpenerClick(superOpenerComponent)
                    }
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // With a coloured prefix, a weighted spacer of at least 32dp pushes the
                        // source caption to the end. The let block ends in a Spacer call that
                        // returns Unit, never null, so the elvis spacer is used only when article
                        // or coloredPrefix is null. Either way the caption stays right-aligned.
                        superOpenerComponent.article?.coloredPrefix?.let { coloredPrefix ->
                            ColoredPrefixComponent(
                                prefixData = coloredPrefix,
                                size = ColoredPrefixSize.SIZE_24
                            )
                            Spacer(
                                modifier = Modifier
                                    .weight(1f, fill = true)
                                    .widthIn(min = 32.dp)
                            )
                        } ?: Spacer(modifier = Modifier.weight(1f))

                        // The source caption appears only when formatted sources exist, and it is
                        // inserted into the article_detail_source string resource.
                        superOpenerComponent.image.sourcesFormatted?.let { sourcesFormatted ->
                            Text(
                                text = stringResource(R.string.article_detail_source, sourcesFormatted),
                                modifier = Modifier,
                                color = CtTheme.colors.onOverlayDisabled,
                                style = CtTheme.typography.caption12
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Passes the navigator click and three text styles: sectionHeader21 and
                    // body16regular twice.
                    SuperOpenerInformation(
                        standardNavigator::onSuperOpenerClick,
                        superOpenerComponent,
                        CtTheme.typography.sectionHeader21,
                        CtTheme.typography.body16regular,
                        CtTheme.typography.body16regular
                    )
                }
            }
        }

        // Play-from-start is forwarded only when the video has a timeshiftStartTime. Without one,
        // that tap does nothing here.
        superOpenerComponent.video?.let { videoComponent ->
            SuperOpenerVideo(
                stateComponentInteractionListener::onVideoClick,
                videoComponent,
                superOpenerComponent.videoTitle,
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                stateComponentInteractionListener::onPlayAudioOnlyClick,
                { video ->
                    video.timeshiftStartTime?.let { timeshiftStartTime ->
                        stateComponentInteractionListener.onPlayFromStartClick(video, timeshiftStartTime)
                    }
                }
            )
        }

        // Shown only when both textStream and its stream are non-null. It receives the whole
        // component, not the stream itself, and is capped at 560dp high.
        superOpenerComponent.textStream?.stream?.let {
            SuperOpenerTextStream(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .heightIn(max = 560.dp),
                superOpenerComponent,
                stateComponentInteractionListener = stateComponentInteractionListener,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                standardNavigator = standardNavigator,
            )
        }

        // The favourite IDs are passed down with the related articles, and long presses go to the
        // state listener.
        superOpenerComponent.relatedArticles?.let { relatedArticles ->
            SuperOpenerRelatedArticles(
                onArticleClick = standardNavigator::onArticleNavigate,
                articles = relatedArticles,
                title = superOpenerComponent.relatedArticlesTitle,
                analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick,
                showAuthors = superOpenerComponent.showAuthors,
                showDatePublished = superOpenerComponent.showDatePublished,
                onLongPress = stateComponentInteractionListener::onArticleLongPress,
                favoriteArticlesIds = favoriteArticlesIds
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

    }

}

/**
 * An Expanded window size selects the landscape layout; any other size selects portrait.
 */
@Composable
private fun SuperOpenerTablet(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener
){
    when (CtTheme.windowSize) {
        WindowSize.Expanded -> SuperOpenerTabletLandscape(
            modifier,
            superOpenerComponent,
            favoriteArticlesIds,
            standardNavigator,
            componentAnalyticsInteractionListener,
            stateComponentInteractionListener
        )
        else -> SuperOpenerTabletPortrait(
            modifier,
            superOpenerComponent,
            favoriteArticlesIds,
            stateComponentInteractionListener,
            standardNavigator,
            componentAnalyticsInteractionListener
        )
    }
}

/**
 * Compact layout: a 3:2 image inside the standard horizontal padding, then a clickable block of
 * information texts.
 */
@Composable
private fun SuperQueueOpenerMobile(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    onOpenerClick: (SuperOpenerComponent) -> Unit
){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
    ) {
        ImageWithPlaceholder(
            modifier = Modifier
                .aspectRatio(1.5f)
                .fillMaxWidth()
                .height(250.dp),
            imageData = superOpenerComponent.image.prefferedSrc_3_2,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) {
                    onOpenerClick(superOpenerComponent)
                }
        ) {
            // mobile = true selects the smaller typography and line limits; colorsForGradient =
            // false selects the colours for the plain background.
            SuperOpenerInformationTablet(true, false, onOpenerClick, superOpenerComponent)
        }
    }
}

/**
 * mobile chooses the typography and the title line limit (header21 and 3 lines versus header28 and
 * 4). colorsForGradient chooses overlay colours instead of background colours.
 */
@Composable
private fun SuperOpenerInformationTablet(
    mobile: Boolean,
    colorsForGradient: Boolean,
    onButtonClick: (SuperOpenerComponent) -> Unit,
    superOpenerComponent: SuperOpenerComponent
){
    Text(
        text = superOpenerComponent.title,
        style = if (mobile) CtTheme.typography.header21 else CtTheme.typography.header28,
        color = if (colorsForGradient) CtTheme.colors.onOverlay else CtTheme.colors.onBg,
        textAlign = TextAlign.Start,
        maxLines = if (mobile) 3 else 4,
        modifier = Modifier.fillMaxWidth()
    )

    superOpenerComponent.lead?.let { lead ->
        Text(
            text = lead,
            style = if (mobile) CtTheme.typography.body16regular else CtTheme.typography.body18regular,
            color = if (mobile) {
                // The lead colour follows colorsForGradient only on mobile. On non-mobile it is
                // always onBgSecondary, whatever the flag says.
                if (colorsForGradient) CtTheme.colors.onOverlay else CtTheme.colors.onBg
            } else {
                CtTheme.colors.onBgSecondary
            },
            textAlign = TextAlign.Start,
            maxLines = 3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        // This 16dp gap is added only when a lead exists, so with no lead the title is followed
        // directly by the button or by nothing.
        Spacer(modifier = Modifier.height(16.dp))
    }

    // The button and its trailing gap appear only when buttonText is non-null. A click passes the
    // whole component to onButtonClick.
    if (superOpenerComponent.buttonText != null) {
        PrimaryButtonWithIcon(
            modifier = Modifier.padding(vertical = 16.dp),
            text = superOpenerComponent.buttonText,
            onClick = { onButtonClick(superOpenerComponent) }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
