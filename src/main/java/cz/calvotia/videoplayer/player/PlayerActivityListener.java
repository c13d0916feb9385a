/*
 * A single callback that passes the activity's new Configuration on to the player.
 */
package cz.calvotia.videoplayer.player;

import android.content.res.Configuration;

/**
 * Hands the hosting activity's configuration changes to the player.
 */
public interface PlayerActivityListener {
    void onConfigurationChange(Configuration newConfig);
}
