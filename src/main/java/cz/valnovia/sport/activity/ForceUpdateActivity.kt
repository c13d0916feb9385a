/*
 * Shows an update screen with one button that sends the user to this app's store page. Its title
 * and body text come from the forceUpdate entry of RemoteSettings. onCreate inflates the layout,
 * looks up the three views, wires the button and then fills in the two texts.
 */
package cz.valnovia.sport.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cz.valnovia.sport.R
import cz.valnovia.sport.utils.RemoteSettings

class ForceUpdateActivity : AppCompatActivity() {

    companion object {
        const val RESUME_MODE_KEY = "RESUME_MODE"
    }

    /**
     * These are nullable because the views exist only after setContentView, and findViewById
     * assigns them in onCreate.
     */
    var textView: TextView? = null
    var titleView: TextView? = null
    var updateButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        textView = findViewById(R.id.text)
        titleView = findViewById(R.id.title)
        updateButton = findViewById(R.id.updateButton)
        updateButton?.setOnClickListener {
            try {
                // Tries the store app's page for this package first. If no activity handles that
                // URI, the catch retries with the web store page.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                // Fall back to the web store when no market app is installed
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
        // When the remote settings have no forceUpdate entry, the safe call passes null as the
        // text.
        textView?.let {
            it.text = RemoteSettings.getInstance().forceUpdate?.updateText
        }
        titleView?.let {
            it.text = RemoteSettings.getInstance().forceUpdate?.updateTitle
        }
    }


}
