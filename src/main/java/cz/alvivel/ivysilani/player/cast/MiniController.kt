/*
 * Puts a fragment into Compose: the factory makes a FrameLayout and adds a
 * MiniControllerHostFragment to it, and onRelease removes whatever fragment sits in that
 * container. The composition's context must be an AppCompatActivity, or the cast throws.
 */
package cz.alvivel.ivysilani.player.cast

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun MiniController() {
    val context = LocalContext.current as AppCompatActivity
    val supportFragmentManager = context.supportFragmentManager

    AndroidView(
        factory = {
            FrameLayout(it).apply {
                // Each container gets a new id, so several instances don't share one and onRelease
                // can find its fragment by that id.
                id = View.generateViewId()
                // commitAllowingStateLoss lets the transaction run even after the activity's state
                // has been saved, where plain commit would throw.
                supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(id, MiniControllerHostFragment())
                    .commitAllowingStateLoss()
            }
        },
        onRelease = { frame ->
            supportFragmentManager.findFragmentById(frame.id)?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        },
    )
}
