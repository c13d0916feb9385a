/*
 * Renders an HTML string as clickable Compose text. Each variant parses the HTML into an
 * AnnotatedString with parseHtml and builds a URL handler from the navigator, the analytics
 * callback and the context. On a tap, it looks for a "URL" annotation at the tapped character
 * offset and passes its value to the handler. The first HtmlView delegates to the private
 * HtmlText, which picks its colour from invertColors. The second HtmlView takes the style and
 * colour directly and always parses with insideComponent set to false.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.parseHtml
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandlerFactory

/**
 * Wraps HtmlText in a Box so the caller's modifier applies to the container, with the text pinned
 * to the top-start corner; listPosition is forwarded to the URL handler.
 */
@Composable
fun HtmlView(
    modifier: Modifier = Modifier,
    html: String,
    insideComponent: Boolean = false,
    invertColors: Boolean = false,
    analyticsOnLinkClick: (ItemInteractionEvent) -> Unit,
    listPosition: Int? = null,
    standardNavigator: StandardNavigator,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        HtmlText(
            html = html,
            insideComponent = insideComponent,
            invertColors = invertColors,
            analyticsOnLinkClick = analyticsOnLinkClick,
            standardNavigator = standardNavigator,
            listPosition = listPosition,
        )
    }
}

@Composable
fun HtmlView(
    modifier: Modifier = Modifier,
    html: String,
    analyticsOnLinkClick: (ItemInteractionEvent) -> Unit,
    textStyle: TextStyle = CtTheme.typography.body18semibold,
    textColor: Color = CtTheme.colors.onBg,
    standardNavigator: StandardNavigator,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val context = LocalContext.current
        val builder = AnnotatedString.Builder()
        // This variant ignores any component context and always parses as top-level content.
        builder.parseHtml(
            html = html,
            insideComponent = false
        )
        val annotatedString = builder.toAnnotatedString()
        // The keyless remember builds the handler on the first composition and keeps it, so later
        // values of standardNavigator, analyticsOnLinkClick or context do not reach it.
        val urlHandler = remember {
            UrlHandlerFactory(standardNavigator, analyticsOnLinkClick, context).create()
        }

        // The click lambda is rebuilt only when the parsed text or the handler changes. Querying
        // from offset to offset returns annotations covering that one character, so taps outside a
        // link do nothing, and the first match wins when annotations overlap.
        ClickableText(
            text = annotatedString,
            style = textStyle.copy(color = textColor),
            onClick = remember(annotatedString, urlHandler) {
                { offset: Int ->
                    annotatedString
                        .getStringAnnotations("URL", offset, offset)
                        .firstOrNull()?.let { annotation ->
                            urlHandler.handleUrl(annotation.item)
                        }
                }
            }
        )
    }
}

/**
 * Shared body of the first HtmlView, using the regular body style instead of a caller-supplied
 * one.
 */
@Composable
private fun HtmlText(
    html: String,
    insideComponent: Boolean = false,
    invertColors: Boolean = false,
    analyticsOnLinkClick: (ItemInteractionEvent) -> Unit,
    standardNavigator: StandardNavigator,
    listPosition: Int? = null,
) {
    val context = LocalContext.current
    val builder = AnnotatedString.Builder()
    builder.parseHtml(
        html = html,
        insideComponent = insideComponent
    )
    val annotatedString = builder.toAnnotatedString()
    val urlHandler = remember {
        // Unlike the second HtmlView, this one passes listPosition to the factory.
        UrlHandlerFactory(standardNavigator, analyticsOnLinkClick, context, listPosition).create()
    }

    // The text uses onBg normally and switches to overlay when invertColors is true.
    ClickableText(
        text = annotatedString,
        style = CtTheme.typography.body18regular.copy(
            color = if (!invertColors) CtTheme.colors.onBg else CtTheme.colors.overlay,
        ),
        onClick = remember(annotatedString, urlHandler) {
            { offset: Int ->
                annotatedString
                    .getStringAnnotations("URL", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        urlHandler.handleUrl(annotation.item)
                    }
            }
        }
    )
}
