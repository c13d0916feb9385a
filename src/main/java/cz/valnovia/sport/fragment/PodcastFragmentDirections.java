/*
 * Supplies the navigation action from the podcast list destination to the podcast detail fragment
 * as static NavDirections; the private constructor keeps the class from being instantiated.
 */
package cz.valnovia.sport.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.valnovia.sport.R;

public class PodcastFragmentDirections {
    private PodcastFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionPodcastDestToPodcastDetailFragment() {
        return new ActionOnlyNavDirections(R.id.action_podcast_dest_to_podcastDetailFragment);
    }
}
