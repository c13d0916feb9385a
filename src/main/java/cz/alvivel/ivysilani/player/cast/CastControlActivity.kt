/*
 * Provides the expanded cast controller screen, which adds a cast route button to its options
 * menu.
 */
package cz.alvivel.ivysilani.player.cast

import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import cz.alvivel.ivysilani.player.R

class CastControlActivity : ExpandedControllerActivity() {
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_control, menu)
        // Binds the menu item inflated just before it to the cast framework. Returning true lets
        // the menu show.
        CastButtonFactory.setUpMediaRouteButton(this, menu,
            R.id.media_route_menu_item)
        return true
    }
}
