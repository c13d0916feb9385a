/*
 * Shows a summary of the user's cookie consent: the consent UUID, a status label for each
 * category, and rows that open CookiePrefActivity for one category or for the full SDK list.
 * onCreate sets up the toolbar and the UUID once. onResume rereads the selected categories from
 * SettingsState and rebinds every row, so statuses changed in CookiePrefActivity appear on return.
 * setupItem binds a single category row.
 */
package cz.valnovia.sport.activity.cookie

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cz.valnovia.sport.R
import cz.valnovia.sport.activity.BaseActivity
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.utils.cookies.CookieType

class CookieDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cookie_detail_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // The UUID is read only once here. It is the same value CookiePrefActivity sends as
        // consentId.
        findViewById<TextView>(R.id.uuid)!!.text = SettingsState.getInstance().cookiesUuid
    }

    override fun onResume() {
        super.onResume()

        // This is read on every resume rather than in onCreate, because this one snapshot drives
        // all five status labels below.
        val selectedCookies = SettingsState.getInstance().selectedCookies

        // Setup navigation listeners
        findViewById<View>(R.id.allSdksWrap)!!.setOnClickListener {
            startActivity(CookiePrefActivity.newIntent(this, CookieType.ALL))
        }

        findViewById<TextView>(R.id.link)!!.setOnClickListener {
            // Opens a fixed PDF document in whichever app handles the view intent.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://img.example/boss/document/1236.pdf")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // Setup each cookie type item
        setupItem(
            this, selectedCookies,
            CookieType.TECHNICAL,
            R.id.technicalWrap,
            R.id.technicalStatus
        )
        setupItem(
            this,
            selectedCookies,
            CookieType.ANALYTICS,
            R.id.analyticsWrap,
            R.id.analyticsStatus
        )
        setupItem(
            this,
            selectedCookies,
            CookieType.PREFERENCES,
            R.id.preferencesWrap,
            R.id.preferencesStatus
        )
        setupItem(
            this,
            selectedCookies,
            CookieType.MARKETING,
            R.id.marketingWrap,
            R.id.marketingStatus
        )
        setupItem(
            this,
            selectedCookies,
            CookieType.SOCIAL,
            R.id.socialWrap,
            R.id.socialStatus
        )
    }

    /**
     * The method uses activity as the receiver for findViewById and startActivity. wrapId is the
     * clickable row and statusId is its label. Example: with ANALYTICS in selectedCookies, the
     * analytics label gets the active text in brand1; otherwise it gets the inactive text in
     * onBgSecondary.
     */
    private fun setupItem(
        activity: CookieDetailActivity,
        selectedCookies: Set<CookieType>,
        type: CookieType,
        wrapId: Int,
        statusId: Int
    ) {
        with(activity) {
            // Navigation on click
            findViewById<View>(wrapId)!!.setOnClickListener {
                startActivity(CookiePrefActivity.newIntent(this, type))
            }

            // Set status text and color based on whether type is in selected cookies
            findViewById<TextView>(statusId)!!.apply {
                val isActive = selectedCookies.contains(type)
                text = if (isActive) {
                    "Aktivní"
                } else {
                    "Neaktivní"
                }
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isActive) R.color.brand1 else R.color.onBgSecondary
                    )
                )
            }
        }
    }

    /**
     * The toolbar up arrow only finishes this screen and returns to whatever launched it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
