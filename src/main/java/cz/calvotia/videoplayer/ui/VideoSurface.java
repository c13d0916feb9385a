/*
 * Registers itself on its own holder at construction and keeps a ready flag in step with the
 * surface's creation and destruction. It then forwards each event to at most one external
 * callback.
 */
package cz.calvotia.videoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the player renders into. It knows whether its surface exists and passes the
 * holder's callbacks on to the player.
 */
public class VideoSurface extends SurfaceView implements SurfaceHolder.Callback {
    private boolean ready;
    private SurfaceHolder.Callback externalSurfaceCallback;

    public VideoSurface(Context context) {
        this(context, null);
    }

    public VideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * A later call replaces the earlier callback. The callback only receives events that happen
     * after it is set, so a caller that arrives late should check isReady.
     */
    public void setExternalSurfaceCallback(SurfaceHolder.Callback externalSurfaceCallback) {
        this.externalSurfaceCallback = externalSurfaceCallback;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ready = true;
        // ready is set before forwarding, so the external callback already sees isReady true in
        // surfaceCreated and false in surfaceDestroyed.
        if (externalSurfaceCallback != null) externalSurfaceCallback.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (externalSurfaceCallback != null) externalSurfaceCallback.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ready = false;
        if (externalSurfaceCallback != null) externalSurfaceCallback.surfaceDestroyed(holder);
    }
}
