/*
 * Shows a modal bottom sheet for one article, with a preview header, a row that saves or removes
 * the article from favorites, and a row that shares its link. The favorites row and the snackbar
 * take their wording and icons from `isFavorite` as it was when the row was composed, and report
 * the change through the caller's callbacks. Tapping that row starts hiding the sheet, then
 * dismisses it and shows a success snackbar once the hide ends. The share row opens the system
 * share chooser and leaves the sheet open.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import kotlinx.coroutines.launch

/**
 * Nothing is drawn while `article` is null, so the caller opens the sheet by passing an article
 * and closes it by passing null again after `onDismissRequest`.
 * `componentAnalyticsInteractionListener` is accepted but never read in this body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleBottomSheet(
    article: ArticleToShare?,
    isFavorite: Boolean,
    onDismissRequest: () -> Unit,
    onArticleSaveToFavorites: (Int?) -> Unit,
    onArticleRemoveFromFavorites: (Int?) -> Unit,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener?,
    showSnackbar: (SnackBarModel) -> Unit,
) {

    // This scope is tied to the composition, so a hide launched from it is cancelled if the sheet
    // leaves composition partway through.
    val scope = rememberCoroutineScope()
    // Used where composable resource helpers can't run: in the completion callback for snackbar
    // text and for `startActivity`.
    val context = LocalContext.current
    if (article != null) {
        // With `skipPartiallyExpanded` set, the sheet opens straight to full height and has no
        // half-open state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = CtTheme.colors.surface
        ) {
            Column(
                modifier = Modifier.padding(top = 5.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The box is 108×81, which is 4:3, but the source is the 16:9 one, so `Crop`
                    // scales it to fill. At height 81 the image is 144 wide, and the sides are
                    // clipped to 108. A null source becomes an empty string.
                    ImageWithPlaceholder(
                        modifier = Modifier
                            .width(108.dp)
                            .height(81.dp),
                        imageData = article.articleItem.previewImage.prefferedSrc_16_9 ?: "",
                        contentDescription = "",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        widthInDp = 108.dp
                    )
                    Text(
                        text = article.articleItem.mainTitle  ?: "",
                        style = CtTheme.typography.header16,
                        color = CtTheme.colors.onBg,
                        modifier = Modifier.padding(start = 12.dp)
                    )
                }
                // `height(1.dp)` comes after the 21dp top padding, so the line itself stays 1dp
                // and the slot is 22dp tall.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 21.dp)
                        .height(1.dp),
                    color = CtTheme.colors.onSurfaceDisabled
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                )
                // `clickable` comes before the padding, so the whole 56dp full-width row reacts to
                // taps, including the 16dp side gutters.
                Row(
                    modifier = Modifier
                        .clickable {
                            // Hide the sheet first, then dismiss it and confirm the change with a snackbar
                            scope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // `invokeOnCompletion` also runs when the hide is cancelled.
                                    // This check dismisses only if the sheet really became
                                    // invisible, while the snackbar below is shown in every case.
                                    if (!sheetState.isVisible) {
                                        onDismissRequest()
                                    }
                                    // `isFavorite` is the value captured before the toggle. When
                                    // it is true the action was a removal, so the "removed"
                                    // message is picked, and otherwise the "saved" one.
                                    val snackMessage =
                                        if (isFavorite) context.getString(R.string.article_detail_article_removed_from_my)
                                        else context.getString(R.string.article_detail_article_saved_to_my)
                                    showSnackbar(
                                        SnackBarModel(
                                            snackMessage,
                                            SnackBarModel.SnackBarType.SUCCESS
                                        )
                                    )
                                }
                            // This runs at once after `launch`, so the favorite change is
                            // requested before the hide animation finishes. The id is passed on as
                            // the nullable value it is.
                            if (isFavorite) onArticleRemoveFromFavorites(article.articleItem.id)
                            else onArticleSaveToFavorites(article.articleItem.id)
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(56.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its spoken label follow the current state. A filled bookmark
                    // with "remove" means the article is already a favorite.
                    Image(
                        painter = painterResource(if (isFavorite) R.drawable.ic_bookmark else R.drawable.ic_bookmark_outline),
                        contentDescription = stringResource(if (isFavorite) R.string.accessibility_remove_from_favorites else R.string.accessibility_save_to_favorites),
                        colorFilter = ColorFilter.tint(color = CtTheme.colors.accent)
                    )
                    Text(
                        text = stringResource(if (isFavorite) R.string.general_remove_article_from_my else R.string.general_add_article_to_my),
                        style = CtTheme.typography.body18regular,
                        color = CtTheme.colors.onBg,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                )
                // This is read here in composition because `stringResource` can't be called inside
                // the semantics lambda below.
                val shareArticleText = stringResource(R.string.general_share_article)
                Row(
                    modifier = Modifier
                        .clickable {
                            // A plain-text ACTION_SEND carrying the article's share URL lets any
                            // app that accepts text receive it.
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, article.articleItem.getShareUrl(context))
                                type = "text/plain"
                            }
                            // Wrapping the intent in a chooser with a null title makes the system
                            // show its picker each time instead of reusing a default app.
                            val shareIntent = Intent.createChooser(sendIntent, null)
                            context.startActivity(shareIntent)
                        }
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp)
                        .clearAndSetSemantics {
                            // `clearAndSetSemantics` drops the child semantics, so accessibility
                            // services announce this row once with this label rather than reading
                            // the icon and text separately.
                            contentDescription = shareArticleText
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically

                ){
                    // The empty description is hidden anyway by the row's cleared semantics.
                    Image(
                        painter = painterResource(R.drawable.ic_share),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color = CtTheme.colors.accent)
                    )
                    Text(
                        text = stringResource(R.string.general_share_article),
                        style = CtTheme.typography.body18regular,
                        color = CtTheme.colors.onBg,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
        }
    }
}
