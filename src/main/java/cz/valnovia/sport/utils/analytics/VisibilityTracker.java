package cz.valnovia.sport.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells its listener which of the added views are on screen by at least their minimum percentage
 * of area, and which are not. It checks after each draw of the activity's window, at most every
 * 100 ms, while any of its views is on that window.
 */
public class VisibilityTracker {

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    private static final long CHECK_DELAY_MS = 100;

    private final Map<View, Integer> trackedViews = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect rect = new Rect();
    private VisibilityTrackerListener listener;
    private boolean checkScheduled;
    private View root;

    private final ViewTreeObserver.OnPreDrawListener preDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            scheduleCheck();
            // once none of its views is on the window (its screen was left), it stops listening
            // after this last check; a view added or attached again starts it again
            for (View view : trackedViews.keySet()) if (view.isAttachedToWindow()) return true;
            root.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
    };

    private final View.OnAttachStateChangeListener reattach = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            listen();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkScheduled = false;
            List<View> visible = new ArrayList<>();
            List<View> invisible = new ArrayList<>();
            for (Map.Entry<View, Integer> entry : trackedViews.entrySet()) {
                (isVisible(entry.getKey(), entry.getValue()) ? visible : invisible).add(entry.getKey());
            }
            if (listener != null) listener.onVisibilityChanged(visible, invisible);
        }
    };

    public VisibilityTracker(Context context) {
        if (context instanceof Activity) {
            root = ((Activity) context).getWindow().getDecorView();
        }
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        this.listener = listener;
    }

    public void addView(View view, int minPercentageViewed) {
        trackedViews.put(view, minPercentageViewed);
        view.removeOnAttachStateChangeListener(reattach);
        view.addOnAttachStateChangeListener(reattach);
        listen();
        scheduleCheck();
    }

    private void listen() {
        if (root == null) return;
        root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        root.getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    public void clearViews() {
        trackedViews.clear();
        handler.removeCallbacks(check);
        checkScheduled = false;
    }

    private void scheduleCheck() {
        if (checkScheduled) return;
        checkScheduled = true;
        handler.postDelayed(check, CHECK_DELAY_MS);
    }

    private boolean isVisible(View view, int minPercentageViewed) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) return false;
        if (!view.getGlobalVisibleRect(rect)) return false;
        long total = (long) view.getHeight() * view.getWidth();
        return total > 0 && 100L * rect.height() * rect.width() >= minPercentageViewed * total;
    }
}
