/*
 * Builds a debug screen with four input rows, for article, section, tag and flash news ids,
 * followed by a block of device information. The view model's screen state supplies each field's
 * text. Each edit goes back to the view model through onInputChange, so a typed character appears
 * only after the state stream emits the updated value. A row's button opens the matching content
 * through the navigator built from the nav controller, then asks the view model to save that input
 * type. TextInputWithButton draws one row and holds no state of its own.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.debug.model.DebugInputFieldType
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun DebugScreen(
    viewModel: DebugScreenViewModel = koinViewModel(),
    standardNavController: StandardNavController,
) {
    // Each emission of the stream recomposes the screen, and the last* values read from it become
    // the text shown in the fields.
    val state by viewModel.screenStateStream.collectAsState()
    val context = LocalContext.current
    // Because navigator is a key of the remembered click lambda below, that lambda is rebuilt
    // whenever this call returns a different object.
    val navigator = standardNavController.asNavigator(LocalContext.current)

    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = stringResource(R.string.debug_screen_title),
                hasNavigateBack = true,
                navController = standardNavController.navController,
            )
        },
    ) { innerPadding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .padding(horizontal = CtTheme.windowSize.getStandardHorizontalPadding())
                    .background(CtTheme.colors.bg)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // One input row per navigable id type, prefilled with the last saved value
            val inputStates =
                listOf(
                    DebugInputFieldType.ArticleId to state.lastArticleId,
                    DebugInputFieldType.SectionId to state.lastSectionId,
                    DebugInputFieldType.TagId to state.lastTagId,
                    DebugInputFieldType.FlashNewsId to state.lastFlashNewsId,
                )
            // The order of the list sets the order of the rows on screen. Each pair is split into
            // the field type and its current text.
            inputStates.forEach { (type, value) ->
                val onValueChange = remember(viewModel, type) { { it: String -> viewModel.onInputChange(type, it) } }

                // The value is a remember key so that the lambda captures the current text.
                // Without it, the lambda remembered at first composition would keep navigating
                // with the text from that time, for example an empty string.
                val onButtonClick =
                    remember(
                        type,
                        navigator,
                        value,
                        viewModel,
                    ) {
                        {
                            // The type picks the navigator method, and each method receives the
                            // raw field text with no trimming or validation here.
                            when (type) {
                                DebugInputFieldType.ArticleId -> navigator.onArticleNavigate(value)
                                DebugInputFieldType.SectionId -> navigator.onSectionNavigate(value)
                                DebugInputFieldType.TagId -> navigator.onTagNavigate(value)
                                DebugInputFieldType.FlashNewsId -> navigator.onFlashNewsNavigateWithId(value)
                            }
                            // This runs after the navigation call and passes only the type. What
                            // gets saved therefore depends on what the view model holds for that
                            // type, which onInputChange keeps in step with the field.
                            viewModel.saveInput(type)
                        }
                    }

                // The row's label text comes from the type itself, so adding a type only needs a
                // new list entry and a new branch in the when above.
                TextInputWithButton(
                    modifier = Modifier.fillMaxWidth(),
                    value = value,
                    onValueChange = onValueChange,
                    onButtonClick = onButtonClick,
                    label = type.label,
                )
            }

            // The column already puts 16dp between its children, so this spacer makes the gap
            // above the heading 48dp: 16 + 16 + 16.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.debug_Screen_specification),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.body18semibold,
            )
            // The device info is requested again on every recomposition of this column and is not
            // remembered.
            val debugInfo = viewModel.getDeviceInfo(context)
            Text(
                text = debugInfo,
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body16semibold,
            )
        }
    }
}

/**
 * A stateless row: the caller owns the text, and every change, including clearing, goes through
 * onValueChange.
 */
@Composable
private fun TextInputWithButton(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    label: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f), the field takes whatever width is left after the 8dp spacer and the
        // button are measured.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier =
                Modifier
                    .weight(1f),
            label = { Text(text = label, color = CtTheme.colors.accent) },
            trailingIcon = {
                if (value.isNotEmpty()) {
                    // Clearing uses the same callback as typing, so the empty value comes back
                    // through the caller's state. That hides this icon and disables the button.
                    IconButton(onClick = { onValueChange("") }) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(R.string.dialog_close),
                        )
                    }
                }
            },
            colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = CtTheme.colors.surface,
                    unfocusedContainerColor = CtTheme.colors.surface,
                    focusedIndicatorColor = CtTheme.colors.accent,
                    unfocusedIndicatorColor = Color.Transparent,
                    unfocusedLabelColor = CtTheme.colors.onBg,
                ),
            singleLine = true,
        )

        Spacer(Modifier.width(8.dp))

        // Enabled only for non-empty text, so the button can never start navigation with an empty
        // id.
        OutlinedButton(
            onClick = onButtonClick,
            enabled = value.isNotEmpty(),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    contentColor = CtTheme.colors.accent,
                    disabledContainerColor = Color.Transparent,
                ),
            border =
                BorderStroke(
                    1.dp,
                    if (value.isNotEmpty()) CtTheme.colors.accent else CtTheme.colors.onBgDisabled,
                ),
        ) {
            // The text colour follows the same non-empty check as the border, because the button
            // colours set a content colour only for the enabled state.
            Text(
                text = stringResource(R.string.debug_screen_show),
                color = if (value.isNotEmpty()) CtTheme.colors.accent else CtTheme.colors.onBgDisabled,
                style = CtTheme.typography.body16semibold,
            )
        }
    }
}
