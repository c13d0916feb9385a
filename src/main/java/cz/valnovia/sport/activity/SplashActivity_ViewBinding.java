/*
 * Binds SplashActivity's banner image and text, and sends a click on the banner to toWeb. The
 * banner view is kept in viewBanner so that unbind can remove its listener after nulling the
 * activity's fields. A second unbind throws.
 */
package cz.valnovia.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.valnovia.sport.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewBanner;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.banner, "field 'imageView' and method 'toWeb'");
    target.imageView = Utils.castView(view, R.id.banner, "field 'imageView'", ImageView.class);
    viewBanner = view;
    // toWeb takes no argument, so the clicked view is not passed on. The debouncing drops a
    // repeated tap that comes before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWeb();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
