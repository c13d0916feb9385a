/*
 * Connects the attachment download manager to the system permission dialog: each value emitted by
 * requestPermission launches a WRITE_EXTERNAL_STORAGE request, and the user's answer is passed
 * back to onPermissionResult.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import android.Manifest

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import eu.inmite.prj.ct.ct4.android.utils.AttachmentDownloadManager

import org.koin.compose.koinInject

@Composable
fun AttachmentPermissionHandler(manager: AttachmentDownloadManager = koinInject()) {

    val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = remember(manager) { { isGranted: Boolean -> manager.onPermissionResult(isGranted) } }
    )

    // Keyed on Unit, collection starts once on entering composition and is cancelled on leaving,
    // so requests are served only while this composable is shown.
    LaunchedEffect(Unit) {
        manager.requestPermission.collect {
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
