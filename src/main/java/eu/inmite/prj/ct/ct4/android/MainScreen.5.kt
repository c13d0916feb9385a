package eu.inmite.prj.ct.ct4.android

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.InAppMessage
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.urlhandler.UrlHandlerFactory

// Content of the in-app message card: the message text, an optional close icon
// and an optional action button that opens the message's link.
@Composable
private fun InAppMessageComponentContent(
    modifier: Modifier,
    message: InAppMessage,
    onCloseClause: () -> Unit,
    displayedMessage: InAppMessage,
    controller: NavController,
    onNavigate: (DeepLinkRoute) -> Unit,
) {
    // Padding before the clip acts as an outer margin around the rounded surface; the vertical
    // padding after the background sits inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = CtTheme.colors.surface)
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight lets the text take the remaining width so the close icon keeps its 24dp slot.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title and body come from displayedMessage, while the close icon and action row
                // follow message. The title is cut to one ellipsized line; the body has no line
                // limit.
                Text(
                    text = displayedMessage.title,
                    style = CtTheme.typography.body16semibold,
                    color = CtTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = displayedMessage.message,
                    modifier = Modifier.padding(top = 4.dp),
                    style = CtTheme.typography.body14regular,
                    color = CtTheme.colors.onSurface,
                )
            }

            if (message.showCloseButton) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.general_close),
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .size(24.dp)
                        .clickable(
                            role = Role.Button,
                            onClick = onCloseClause,
                        ),
                    tint = CtTheme.colors.onBgDisabled,
                )
            }
        }

        // This gap is added even when no action row follows.
        Spacer(Modifier.height(10.dp))
        // Both text and link must be non-null. If either is null, the whole action row is hidden.
        if (message.buttonText != null && message.buttonLink != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                val context = LocalContext.current
                val navigator = controller.asNavigator(context)
                // With no keys the handler is built once and reused on recomposition, keeping the
                // first navigator, onNavigate and context.
                val urlHandler = remember {
                    UrlHandlerFactory(navigator, onNavigate, context).create()
                }

                // The click lambda is remembered and rebuilt only when onCloseClause, urlHandler
                // or message change.
                Text(
                    text = message.buttonText,
                    modifier = Modifier.clickable(
                        onClick = remember(onCloseClause, urlHandler, message) {
                            {
                                // The message is closed before its link is handled, so both run on
                                // a single tap.
                                onCloseClause()
                                urlHandler.handleUrl(message.buttonLink)
                            }
                        },
                    ),
                    color = CtTheme.colors.accent,
                    style = CtTheme.typography.body14semibold,
                )
            }
        }
    }
}
