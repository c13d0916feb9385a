/*
 * Extends LiveFragment's binding with LivePlayFragment's video view. The parent constructor binds
 * every shared view first, and then the video id is looked up.
 */
package cz.valnovia.sport.fragment;

import android.view.View;

import butterknife.internal.Utils;

import cz.valnovia.sport.R;
import cz.calvotia.videoplayer.ui.VideoView;

public class LivePlayFragment_ViewBinding extends LiveFragment_ViewBinding {
  private LivePlayFragment target;

  public LivePlayFragment_ViewBinding(LivePlayFragment target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    LivePlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // Runs after this class clears its own field. A second unbind throws here before it reaches
    // the parent.
    super.unbind();
  }
}
