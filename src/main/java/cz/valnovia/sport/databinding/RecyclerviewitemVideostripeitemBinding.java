/*
 * Binds the video stripe item layout, whose ConstraintLayout root carries two TextViews, duration
 * and title, and two ImageViews, image and video_flag. inflate builds the view tree and passes it
 * to bind; bind resolves the four children in turn, each one required, and only then calls the
 * private constructor, so an instance never holds a null view. Nothing is kept beyond these final
 * references.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

public final class RecyclerviewitemVideostripeitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoFlag;

  private RecyclerviewitemVideostripeitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull ImageView image, @NonNull TextView title,
      @NonNull ImageView videoFlag) {
    this.rootView = rootView;
    this.duration = duration;
    this.image = image;
    this.title = title;
    this.videoFlag = videoFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemVideostripeitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters from XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemVideostripeitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in every case; attachToParent is handled by the explicit addView below.
    View root = inflater.inflate(R.layout.recyclerviewitem_videostripeitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemVideostripeitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so when a break leaves the block id names the
    // child that was missing; for a layout lacking only video_flag, the first three lookups pass
    // and the message ends in id/video_flag.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_flag;
      ImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      return new RecyclerviewitemVideostripeitemBinding((ConstraintLayout) rootView, duration, image,
          title, videoFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
