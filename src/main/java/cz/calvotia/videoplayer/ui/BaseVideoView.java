/*
 * Abstract FrameLayout that fixes the contract a video view offers: access to its rendering
 * surface, surface holder and controller overlay, plus fullscreen switching and aspect-ratio
 * updates. The four constructors only forward to FrameLayout, so subclasses supply all behavior.
 */
package cz.calvotia.videoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import cz.calvotia.videoplayer.ui.overlay.ControllerOverlay;

/**
 * Base Video View Class
 */
public abstract class BaseVideoView extends FrameLayout {

    /**
     * Nothing in this class assigns it; subclasses are left to set it.
     */
    protected ControllerOverlay controllerOverlay;

    public abstract VideoSurface getVideoSurface();

    public abstract SurfaceHolder getHolder();

    public abstract ControllerOverlay getControllerOverlay();

    public abstract void toggleFullscreen(boolean onFullscreen, DisplayMetrics metrics);

    public abstract void updateAspect(String ratio);

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
