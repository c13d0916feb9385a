/*
 * Adds a VideoSurface that fills the view and a ControllerOverlay on top of it, then on each
 * measure pass shrinks the surface to the largest box of the current aspect ratio. updateAspect
 * changes the ratio from a string, and toggleFullscreen switches the system bars and asks for a
 * new layout.
 */
package cz.calvotia.videoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;

import cz.calvotia.videoplayer.ui.overlay.ControllerOverlay;

/**
 * Player view: a video surface kept at the stream's aspect ratio ("16:9") inside the view, with
 * the controller overlay over it.
 */
public class VideoView extends BaseVideoView {
    private VideoSurface videoSurface;
    /**
     * Width divided by height; stays at 16/9 until updateAspect receives a positive value.
     */
    private float aspect = 16f / 9f;

    public VideoView(Context context) {
        super(context);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        videoSurface = new VideoSurface(context);
        addView(videoSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // controllerOverlay is the field inherited from BaseVideoView; it is added after the
        // surface, so it draws above it.
        controllerOverlay = new ControllerOverlay(context);
        controllerOverlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controllerOverlay.initChildren();
        addView(controllerOverlay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sizes both children to fill the view; the surface is measured again below, so only
        // its size departs from that.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For example, at 16:9 a 1920×1200 view has 1200×16/9 ≈ 2133, which is not below 1920, so
        // the height becomes 1080; a 2400×1080 view is wider than 1920, so the width becomes 1920.
        if (width > 0 && height > 0) {
            // the largest box of the stream's aspect that fits the view
            if (width > height * aspect) {
                width = Math.round(height * aspect);
            } else {
                height = Math.round(width / aspect);
            }
            videoSurface.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public VideoSurface getVideoSurface() {
        return videoSurface;
    }

    @Override
    public SurfaceHolder getHolder() {
        return videoSurface.getHolder();
    }

    @Override
    public ControllerOverlay getControllerOverlay() {
        return controllerOverlay;
    }

    @Override
    public void toggleFullscreen(boolean onFullscreen, DisplayMetrics metrics) {
        // Fullscreen hides the status and navigation bars in sticky immersive mode; leaving it
        // shows them again.
        setSystemUiVisibility(onFullscreen ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_VISIBLE);
        // Runs measurement again under the new system UI state.
        requestLayout();
    }

    @Override
    public void updateAspect(String ratio) {
        if (ratio == null) return;
        String[] parts = ratio.split(":");
        try {
            // "16:9" gives 16/9, and a single number such as "1.85" is used as it is. A string
            // with more colons fails to parse and, like null or a value not above zero, leaves the
            // ratio unchanged.
            float value = parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]) : Float.parseFloat(ratio);
            if (value > 0) {
                aspect = value;
                requestLayout();
            }
        } catch (NumberFormatException ignored) {
            // an aspect the playlist writes in another form keeps the previous one
        }
    }
}
