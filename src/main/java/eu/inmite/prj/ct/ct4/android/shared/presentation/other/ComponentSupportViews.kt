/*
 * Composables that lay dialogs and a bottom sheet over a component screen, and a separate cookie
 * consent dialog. ComponentSupportViews reads ComponentScreenState and shows each overlay whose
 * state field is set. Every user action goes back to the view model through a callback. The
 * notification permission flow runs in a fixed order: the state raises a request flag, the
 * launcher asks the system, and the result returns to the view model while the reminder dialog
 * stays hidden. CookiesDialog uses no view model and only reports button presses and back presses.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Browser
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components.ReminderDialog
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.epochToLocalDateTime
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getPainterWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.GalleryDialogShowcase
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Shows a photo dialog, a gallery dialog, a reminder dialog and an article bottom sheet for
 * whichever matching fields are set in the given state. Every dismissal and action goes back to
 * the view model, so the state must change for an overlay to disappear.
 */
@Composable
fun ComponentSupportViews(
    viewModel: BaseComponentViewModel<ComponentScreenState>,
    state: ComponentScreenState,
    bottomPadding: Dp
) {
    // Captured here because the reminder type callback needs a Context outside composition.
    val context = LocalContext.current
    // The launcher must be registered during composition, even when no request is pending, so it
    // is ready when the LaunchedEffect below calls launch. A denial, including a dismissed prompt,
    // reaches the view model as denied.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.onNotificationPermissionGranted()
        } else {
            viewModel.onNotificationPermissionDenied()
        }
    }

    // The photo dialog stays on screen as long as photoDetailDialog is non-null.
    state.photoDetailDialog?.let {
        FullScreenImageDialog(onClose = { viewModel.onPhotoDialogClose() }, photoComponent = it)
    }
    // The gallery dialog can open further photo or video actions while it stays visible, because
    // its own state field is separate from photoDetailDialog.
    state.galleryDetailDialog?.let {
        GalleryDialogShowcase(
            galleryComponent = it,
            onClose = { viewModel.onGalleryDialogClose() },
            onPhotoClick = viewModel::onPhotoClick,
            onVideoClick = {
                viewModel.onVideoClick(it)
            },
            bottomPadding = bottomPadding,
            onPlayAudioClick = viewModel::onPlayAudioOnlyClick,
            onPlayFromStartClick = { component ->
                component.timeshiftStartTime?.let { viewModel.onPlayFromStartClick(component, it) }
            }
        )
    }
    // The reminder dialog is hidden while a permission request is pending, so the system prompt
    // never sits on top of it. It reappears once the flag clears, provided reminderDialogData is
    // still set.
    if (state.reminderDialogData != null && !state.requestNotificationPermission) {
        ReminderDialog(
            onDismiss = viewModel::onReminderDialogDismiss,
            onReminderTypeSelected = { viewModel.onReminderTypeSelected(it, context) },
            programStart = state.reminderDialogData?.broadcastTime?.start?.let { it.epochToLocalDateTime() }
        )
    }
    // Keyed on the flag, this effect restarts only when the flag changes. It therefore asks once
    // each time the flag turns true, or on first composition if it is already true. A change back
    // to false does nothing.
    LaunchedEffect(state.requestNotificationPermission) {
        if (state.requestNotificationPermission) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
            // versions the request is reported as granted without showing a prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.onNotificationPermissionGranted()
            }
        }
    }
    // The sheet is composed on every pass, even when the article is null. isFavorite is looked up
    // again on each recomposition and may receive a null id.
    val articleState = state.articleBottomSheetData
    ArticleBottomSheet(
        article = articleState,
        isFavorite = viewModel.isArticleInFavorites(state.articleBottomSheetData?.articleItem?.id),
        onDismissRequest = viewModel::onArticleBottomSheetDismiss,
        onArticleSaveToFavorites = viewModel::saveArticleToMy,
        onArticleRemoveFromFavorites = viewModel::removeArticleFromMy,
        componentAnalyticsInteractionListener = viewModel,
        showSnackbar = viewModel::showSnackbar
    )
}

/**
 * Full-screen photo viewer with a dimmed backdrop, a loading spinner, pinch zoom and panning. A
 * double tap on the backdrop closes it.
 */
@Composable
private fun FullScreenImageDialog(
    onClose: () -> Unit,
    photoComponent: PhotoComponent,
) {
    // Turning off the platform default width lets the dialog content fill the whole window instead
    // of a narrow card.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // These values are remembered inside the dialog content, so each opening of the dialog
        // starts again at 1x scale with no offset.
        val scale = remember { mutableStateOf(1f) }
        val offsetX = remember { mutableStateOf(0f) }
        val offsetY = remember { mutableStateOf(0f) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .pointerInput(Unit) {
                    detectTapGestures(
                        onDoubleTap = { onClose() },
                    )
                },
        ) {
            // The spinner is declared before the image, so the image draws on top of it. The
            // spinner shows only where the image does not cover it, for example while it loads.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = CtTheme.colors.onBg
            )

            // The painter comes from the image source with a placeholder, and the title doubles as
            // the accessibility description.
            val photo = photoComponent.image.src.getPainterWithPlaceholder()
            Image(
                painter = photo,
                contentDescription = photoComponent.image.title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .graphicsLayer(
                        scaleX = scale.value,
                        scaleY = scale.value,
                        translationX = offsetX.value,
                        translationY = offsetY.value,
                    )
                    // Pinch to zoom (up to 3x) and pan
                    .pointerInput(Unit) {
                        // Zoom multiplies the current scale and is held within 1x to 3x. For
                        // example, a scale of 2.5 with a zoom of 1.5 gives 3.75, which is cut to
                        // 3, and pinching in from 1.0 stays at 1.0. Pan adds to the offsets with
                        // no bound and does not reset when the scale returns to 1.
                        detectTransformGestures(
                            panZoomLock = true,
                            onGesture = { _, pan, zoom, _ ->
                                scale.value = (scale.value * zoom).coerceIn(1f, 3f)
                                offsetX.value += pan.x
                                offsetY.value += pan.y
                            }
                        )
                    },
            )
        }
    }
}

/**
 * Consent dialog with a title, scrollable explanatory text, a document link and three buttons,
 * each button mapped to one callback. Back press calls onBackPressed, and taps outside the dialog
 * are ignored.
 */
@Composable
fun CookiesDialog(
    onAcceptAll: () -> Unit,
    onRejectAll: () -> Unit,
    onSettings: () -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // Tablets get a fixed 400dp dialog width, while phones span the full width.
    val isTablet = context.isTablet()
    Dialog(
        onDismissRequest = { onBackPressed() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier.then(
                if (isTablet) Modifier.width(400.dp) else Modifier.fillMaxWidth()
            )
        ) {
            // The padding sits outside the Surface, so it acts as a 16dp margin around the rounded
            // card rather than as inner spacing.
            Surface(
                modifier = Modifier.padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                color = CtTheme.colors.surface,
                shadowElevation = 8.dp
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.cookies_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = CtTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = CtTheme.typography.header21
                    )
                    Spacer(Modifier.height(16.dp))

                    // weight with fill = false lets this text block take only the height it needs.
                    // When the screen is short, the block shrinks and scrolls, so the buttons
                    // below stay visible.
                    Column(
                        modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())
                    ) {
                        Text(
                            text = stringResource(R.string.cookies_description_part1),
                            modifier = Modifier.fillMaxWidth(),
                            color = CtTheme.colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = CtTheme.typography.body16regular
                        )
                        Spacer(Modifier.height(20.dp))
                        Text(
                            text = stringResource(R.string.cookies_description_part2),
                            modifier = Modifier.fillMaxWidth(),
                            color = CtTheme.colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = CtTheme.typography.body16regular
                        )
                        // Tapping the underlined text opens the linked document in whichever app
                        // handles ACTION_VIEW for that URI.
                        Text(
                            text = stringResource(R.string.cookies_description_part3_link),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://img.tvstation.example/boss/document/1236.pdf")
                                    ).apply {
                                        // Passing the package name as the browser application id
                                        // lets a browser identify the caller and reuse the same
                                        // tab when the link is opened again.
                                        putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                                    }

                                    context.startActivity(intent)
                                },
                            color = CtTheme.colors.onSurface,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center,
                            style = CtTheme.typography.body16semibold
                        )
                    }

                    Spacer(Modifier.height(32.dp))

                    // Accept uses the default primary colors. Reject and settings share a muted
                    // container color, so the three stay visually different while keeping the same
                    // 40dp minimum height.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        PrimaryButton(
                            Modifier.fillMaxWidth().heightIn(min = 40.dp),
                            text = stringResource(R.string.cookies_button_agree),
                            onClick = { onAcceptAll() }
                        )
                        PrimaryButton(
                            Modifier.fillMaxWidth().heightIn(min = 40.dp),
                            text = stringResource(R.string.cookies_button_decline_all),
                            onClick = { onRejectAll() },
                            colors = ButtonDefaults.buttonColors(containerColor = CtTheme.colors.onSurfaceDisabled),
                            textColor = CtTheme.colors.onSurface
                        )
                        PrimaryButton(
                            Modifier.fillMaxWidth().heightIn(min = 40.dp),
                            text = stringResource(R.string.cookies_button_settings),
                            onClick = { onSettings() },
                            colors = ButtonDefaults.buttonColors(containerColor = CtTheme.colors.onSurfaceDisabled),
                            textColor = CtTheme.colors.onSurface
                        )
                    }
                }
            }
        }
    }
}
