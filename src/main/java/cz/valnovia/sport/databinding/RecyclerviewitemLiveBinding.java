/*
 * Binds a row with a title, a time, a thumbnail, a channel name and a progress bar inside a
 * LinearLayout root. inflate creates the tree, optionally attaches it, then delegates to bind.
 * bind looks up the five children one by one, and the first missing one aborts with a
 * NullPointerException carrying its resource name. A binding therefore never holds a null view.
 */
package cz.valnovia.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.valnovia.sport.R;

/**
 * Holds the views of R.layout.recyclerviewitem_live that the older screens use.
 */
public final class RecyclerviewitemLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ProgressBar progress;

  private RecyclerviewitemLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView thumbnail, @NonNull TextView channelName, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.title = title;
    this.time = time;
    this.thumbnail = thumbnail;
    this.channelName = channelName;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewitemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewitemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment to the addView below lets the root receive
    // layout params from that container. The parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recyclerviewitem_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewitemLiveBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup break to one shared error path after the block.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The layout ID is snake_case while the field is camelCase. If this view is absent, title,
      // time and thumbnail were already found, yet the message names only channel_name.
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new RecyclerviewitemLiveBinding((LinearLayout) rootView, title, time, thumbnail, channelName, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
