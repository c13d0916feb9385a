/*
 * Video view with no video surface that shows only the player's controller overlay with a tinted
 * loader. getHolder and getVideoSurface return null, and aspect and fullscreen changes are
 * ignored.
 */
package cz.valnovia.sport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import cz.valnovia.sport.R;
import cz.calvotia.videoplayer.ui.BaseVideoView;
import cz.calvotia.videoplayer.ui.VideoSurface;
import cz.calvotia.videoplayer.ui.overlay.ControllerOverlay;

public class FakeVideoView extends BaseVideoView {
    public FakeVideoView(Context context) {
        super(context);
        initView(context);
    }

    public FakeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FakeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor after super, so exactly one overlay is built per view. It
     * fills the width, wraps its height and is centred; controllerOverlay is the inherited field
     * that getControllerOverlay returns.
     */
    private void initView(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        controllerOverlay = new ControllerOverlay(context);
        controllerOverlay.setLayoutParams(params);
        controllerOverlay.initChildren();
        // The loader view is fetched only after initChildren has run.
        controllerOverlay.getLoaderView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorVeryLightGreyVariable));

        addView(controllerOverlay);
    }

    @Override
    public void updateAspect(String aspect) {

    }

    @Override
    public void toggleFullscreen(boolean isFullscreen, DisplayMetrics displayMetrics) {

    }

    @Override
    public ControllerOverlay getControllerOverlay() {
        return controllerOverlay;
    }

    @Override
    public SurfaceHolder getHolder() {
        return null;
    }

    @Override
    public VideoSurface getVideoSurface() {
        return null;
    }
}
