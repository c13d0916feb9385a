/*
 * Binds HomeActivity's views from its layout into the activity's fields and sends live button
 * clicks to liveButtonClick. Each id is looked up under the source view, and a required id that is
 * absent or of another view type throws at once. The clicked view is kept so that unbind can
 * detach its listener. unbind nulls every bound field and may run only once.
 */
package cz.valnovia.sport.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.ui.FakeVideoView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewLiveButton;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNav'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.liveButton, "field 'liveButton' and method 'liveButtonClick'");
    target.liveButton = Utils.castView(view, R.id.liveButton, "field 'liveButton'", ImageView.class);
    viewLiveButton = view;
    // The listener is debounced: a tap that lands before the main thread re-enables the shared
    // flag is dropped, so a double tap runs liveButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.liveButtonClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.podcastVideoView = Utils.findRequiredViewAsType(source, R.id.podcastWrap, "field 'podcastVideoView'", FakeVideoView.class);
    target.audioWidgetView = Utils.findRequiredViewAsType(source, R.id.audioWidget, "field 'audioWidgetView'", FakeVideoView.class);
    target.http500widget = Utils.findRequiredView(source, R.id.http500Widget, "field 'http500widget'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNav = null;
    target.liveButton = null;
    target.toolbar = null;
    target.podcastVideoView = null;
    target.audioWidgetView = null;
    target.http500widget = null;

    viewLiveButton.setOnClickListener(null);
    viewLiveButton = null;
  }
}
