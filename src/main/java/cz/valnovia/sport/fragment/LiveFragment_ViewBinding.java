/*
 * Binds LiveFragment's recycler view, the current item's wrap, titles, type, time, image and
 * channel, and the play button. Clicks on play, audio_stop and switch_video go to playVideo,
 * stopAudio and switchToVideo. Each clicked view is held in its own field so that unbind can
 * remove its listener after nulling the fragment's fields. tabletWrap and audioActiveWrap may be
 * missing from the layout, but every other id must exist. LivePlayFragment's binding extends this
 * class and runs this constructor first.
 */
package cz.valnovia.sport.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * The three click-target views are kept only so that unbind can clear their listeners.
   */
  private View viewAudioStop;

  private View viewSwitchVideo;

  private View viewPlay;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so any view type at the current id is accepted.
    target.currentWrap = Utils.findRequiredView(source, R.id.current, "field 'currentWrap'");
    target.currentTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'currentTitle'", TextView.class);
    target.nextTitle = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextTitle'", TextView.class);
    target.currentType = Utils.findRequiredViewAsType(source, R.id.type, "field 'currentType'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'currentTime'", TextView.class);
    target.currentImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'currentImage'", ImageView.class);
    target.currentChannel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'currentChannel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'playVideo'");
    target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", ImageButton.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo();
      }
    });
    // Optional: null when the layout has no tablet_wrap, so code that uses tabletWrap must check
    // for null. A view with that id but of another type still throws.
    target.tabletWrap = Utils.findOptionalViewAsType(source, R.id.tablet_wrap, "field 'tabletWrap'", LinearLayout.class);
    // A direct findViewById with no description: it yields null when audio_active_wrap is absent
    // and, unlike the Utils lookups, reports nothing.
    target.audioActiveWrap = source.findViewById(R.id.audio_active_wrap);
    // Only a method uses audio_stop, so no fragment field is set, and the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.audio_stop, "method 'stopAudio'");
    viewAudioStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_video, "method 'switchToVideo'");
    viewSwitchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToVideo();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.currentWrap = null;
    target.currentTitle = null;
    target.nextTitle = null;
    target.currentType = null;
    target.currentTime = null;
    target.currentImage = null;
    target.currentChannel = null;
    target.playButton = null;
    target.tabletWrap = null;
    target.audioActiveWrap = null;

    // Each listener holds the fragment, so all three are removed in the order they were set.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewAudioStop.setOnClickListener(null);
    viewAudioStop = null;
    viewSwitchVideo.setOnClickListener(null);
    viewSwitchVideo = null;
  }
}
