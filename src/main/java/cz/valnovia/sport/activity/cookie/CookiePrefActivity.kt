/*
 * Lets the user view consent for one cookie category, toggle it for most categories, and see the
 * SDKs belonging to that category. newIntent writes the category into the intent as an enum name.
 * onCreate resolves it, fills the RecyclerView through SdkAdapter, picks a CookieConfig for the
 * header and switch, and attaches the switch listener. Each toggle rewrites the selected set in
 * SettingsState. submitChangeToApi then sends the whole saved set with the consent UUID, and an
 * analytics toggle also refreshes the analytics consent.
 */
package cz.valnovia.sport.activity.cookie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.materialswitch.MaterialSwitch

import cz.valnovia.sport.R
import cz.valnovia.sport.activity.BaseActivity
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.data.network.ApiCalls
import cz.valnovia.sport.utils.analytics.AnalyticsProvider
import cz.valnovia.sport.utils.cookies.ConsentPayload
import cz.valnovia.sport.utils.cookies.CookieSDK
import cz.valnovia.sport.utils.cookies.CookieType
import cz.valnovia.sport.utils.cookies.getCookiesForType

class CookiePrefActivity : BaseActivity() {

    /**
     * Holds the header setup for one category. A null description hides the text, showSwitch false
     * hides the toggle, and isChecked is the switch's starting state.
     */
    data class CookieConfig(
        val title: String,
        val description: String?,
        val showSwitch: Boolean,
        val isChecked: Boolean
    )

    /**
     * Both fields are set in onCreate before anything reads them. The switch listener reads
     * cookieType again each time it fires.
     */
    private lateinit var cookieList: List<CookieSDK>
    private lateinit var cookieType: CookieType

    companion object {
        const val EXTRA_COOKIE_TYPE = "extra_cookie_type"

        /**
         * Stores the enum's name, which onCreate turns back into a CookieType with valueOf.
         */
        fun newIntent(context: Context, cookieType: CookieType): Intent =
            Intent(context, CookiePrefActivity::class.java).apply {
                putExtra(EXTRA_COOKIE_TYPE, cookieType.name)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cookie_pref_activity)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // A missing extra falls back to TECHNICAL, whose config shows no switch.
        cookieType = intent.getStringExtra(EXTRA_COOKIE_TYPE)?.let(CookieType::valueOf)
            ?: CookieType.TECHNICAL
        cookieList = getCookiesForType(cookieType)

        findViewById<RecyclerView>(R.id.sdk_recycler)!!.apply {
            layoutManager = LinearLayoutManager(this@CookiePrefActivity)
            adapter = SdkAdapter(cookieList)
        }

        val titleView = findViewById<TextView>(R.id.title)!!
        val descriptionView = findViewById<TextView>(R.id.description)!!
        val cookieSwitch = findViewById<MaterialSwitch>(R.id.cookie_switch)!!
        val selectedCookies = SettingsState.getInstance().selectedCookies

        // ALL and TECHNICAL hide the switch, so only the other four categories can be changed
        // here. Each of those starts checked when SettingsState already holds it. Example: opened
        // for MARKETING with the stored set {ANALYTICS}, the switch starts unchecked.
        val cookieConfig = when (cookieType) {
            CookieType.ALL -> CookieConfig("Seznam sad SDK", null, false, false)
            CookieType.TECHNICAL -> CookieConfig(
                "Technická data",
                "Webové stránky potřebují technická data pro správné fungování. " +
                        "Bez těchto dat by nebylo možné například vyhledávat, přehrát video nebo " +
                        "dokončit objednávku v e-shopu VS.",
                false,
                false
            )

            CookieType.ANALYTICS -> CookieConfig(
                "Analytické a statistické údaje",
                "Analytické a statistické údaje nám pomáhají pochopit, " +
                        "jaké funkce jsou vaše oblíbené, co nám na webu nefunguje, jaké zařízení pro prohlížení " +
                        "stránek používáte a mnoho dalších.",
                true,
                selectedCookies.contains(CookieType.ANALYTICS)
            )

            CookieType.PREFERENCES -> CookieConfig(
                "Preferenční údaje",
                "Preferenční data jsou např. zhlédnutá videa, přečtené články a pod. Určují, které pořady, " +
                        "články nebo třeba kategorie vám zobrazujeme častěji než ostatním.",
                true,
                selectedCookies.contains(CookieType.PREFERENCES)
            )

            CookieType.MARKETING -> CookieConfig(
                "Marketingové údaje",
                "Marketingová data nám prozradí, na které reklamy jste klikli nebo jak jsou naše kampaně " +
                        "na sociálních sítích úspěšné.",
                true,
                selectedCookies.contains(CookieType.MARKETING)
            )

            CookieType.SOCIAL -> CookieConfig(
                "Sociální sítě",
                "Údaje umožňují začlenění externích sociálních sítí do webových stránek, " +
                        "takže můžete stránku nebo pořad Vzorové Stanice okamžitě označit na své oblíbené " +
                        "sociální síti nebo ho sdílet svým kamarádům a známým.",
                true,
                selectedCookies.contains(CookieType.SOCIAL)
            )
        }

        titleView.text = cookieConfig.title

        descriptionView.apply {
            text = cookieConfig.description ?: ""
            // Preserve height by using INVISIBLE when there's no description
            visibility = if (cookieConfig.description != null) View.VISIBLE else View.INVISIBLE
        }

        cookieSwitch.apply {
            // Also preserve switch space using INVISIBLE
            visibility = if (cookieConfig.showSwitch) View.VISIBLE else View.INVISIBLE
            // This is assigned before the listener is attached, so restoring the stored state
            // saves nothing and calls no API.
            isChecked = cookieConfig.isChecked
            tag = cookieType  // Store cookieType as tag

            // Store reference to the class properties for use in the listener
            val currentActivity = this@CookiePrefActivity
            // Each toggle copies the stored set, adds or removes this category, saves the result
            // and reports it. The fresh copy is needed because the selectedCookies read earlier in
            // onCreate would miss changes saved by earlier toggles on this screen.
            setOnCheckedChangeListener { _, isChecked ->
                // Fresh read of current selected cookies
                val currentSelectedCookies =
                    SettingsState.getInstance().selectedCookies.toMutableSet()

                // Example: with {ANALYTICS} stored, turning MARKETING on saves {ANALYTICS,
                // MARKETING}. Adding a type that is already present, or removing one that is
                // absent, leaves the set as it was.
                if (isChecked) {
                    currentSelectedCookies.add(currentActivity.cookieType)
                } else {
                    currentSelectedCookies.remove(currentActivity.cookieType)
                }
                // Mirror the checked state in the selected state
                cookieSwitch.isSelected = isChecked

                // Save and update
                SettingsState.getInstance().saveSelectedCookies(currentSelectedCookies)
                // This runs after the save because submitChangeToApi reads the categories from
                // SettingsState. Calling it first would send the set from before this toggle.
                currentActivity.submitChangeToApi()
                // Only an analytics toggle triggers the consent refresh in AnalyticsProvider;
                // other categories are saved and sent without it.
                if (currentActivity.cookieType == CookieType.ANALYTICS) {
                    AnalyticsProvider.refreshAnalyticsConsent()
                }
            }
        }
    }

    /**
     * Sends every selected category by its typeName, together with the consent UUID. The two
     * callbacks only print a success line or the error description, and the locally saved set
     * stays as it is either way.
     */
    private fun submitChangeToApi() {
        ApiCalls.getInstance().propagateCookieConsent(
            ConsentPayload(
                categories = SettingsState.getInstance().selectedCookies.map { it.typeName },
                consentId = SettingsState.getInstance().cookiesUuid
            ),
            {
                print("COOKIE SUCCESS")
            },
            {
                print("COOKIE ERROR ${it.description}")
            }
        )
    }

    /**
     * The toolbar up arrow finishes this screen, and CookieDetailActivity rebinds its statuses in
     * onResume when it becomes visible again.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
}
