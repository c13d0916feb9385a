/*
 * Builds a track picker dialog for one renderer from the selector's mapped tracks and current
 * parameters, using ExoPlayer's TrackSelectionView with a bitrate ordering. The view's listener
 * keeps each pending choice in two fields. Only the OK button writes those choices into the
 * selector's parameters; Cancel leaves the parameters untouched.
 */
package cz.calvotia.videoplayer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Track selection list of one renderer with its tracks ordered by bitrate, highest first.
 */
public class OrderTrackSelectionView extends TrackSelectionView {
    /**
     * Pending state shared by the view's listener and the OK handler: whether the track type is
     * turned off, and the chosen overrides keyed by group. getDialog starts both from the
     * selector's current parameters.
     */
    private boolean disabled;
    private Map<TrackGroup, TrackSelectionOverride> overrides = Collections.emptyMap();

    public OrderTrackSelectionView(Context context) {
        super(context);
    }

    public OrderTrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A dialog that lists the tracks of the renderer at rendererIndex and, on OK, applies the
     * choice to trackSelector for that renderer's track type.
     */
    public static Pair<AlertDialog, OrderTrackSelectionView> getDialog(Activity activity, CharSequence title,
                                                                       DefaultTrackSelector trackSelector, int rendererIndex) {
        // Expects trackSelector to have already mapped tracks for the current media.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        int trackType = info.getRendererType(rendererIndex);
        TrackGroupArray groups = info.getTrackGroups(rendererIndex);
        List<Tracks.Group> trackGroups = new ArrayList<>();
        Map<TrackGroup, TrackSelectionOverride> current = new HashMap<>();
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            int[] support = new int[group.length];
            for (int t = 0; t < group.length; t++) {
                support[t] = info.getTrackSupport(rendererIndex, g, t);
            }
            // Each group of the renderer becomes a Tracks.Group with its support flags. It is
            // adaptive when it has more than one track, and none of its tracks is marked selected,
            // because the view takes the checked state from the overrides.
            trackGroups.add(new Tracks.Group(group, group.length > 1, support, new boolean[group.length]));
            // Only overrides whose group belongs to this renderer are carried into the view.
            TrackSelectionOverride override = trackSelector.getParameters().overrides.get(group);
            if (override != null) current.put(group, override);
        }

        OrderTrackSelectionView view = new OrderTrackSelectionView(activity);
        view.disabled = trackSelector.getParameters().disabledTrackTypes.contains(trackType);
        view.overrides = current;
        // Formats are sorted by descending bitrate, so 5000000 comes before 2000000; tracks with
        // an unknown bitrate report -1 (Format.NO_VALUE) and sort last.
        view.init(trackGroups, view.disabled, current, (a, b) -> Integer.compare(b.bitrate, a.bitrate),
                (isDisabled, newOverrides) -> {
                    view.disabled = isDisabled;
                    view.overrides = newOverrides;
                });

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
                    // All overrides of this track type are cleared, including those of other
                    // renderers of the same type, before the pending ones are added back, so a
                    // deselected track leaves no override behind.
                    builder.clearOverridesOfType(trackType);
                    builder.setTrackTypeDisabled(trackType, view.disabled);
                    for (TrackSelectionOverride override : view.overrides.values()) {
                        builder.addOverride(override);
                    }
                    trackSelector.setParameters(builder);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }
}
