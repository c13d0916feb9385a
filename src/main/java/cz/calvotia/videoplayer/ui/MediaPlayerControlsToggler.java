/*
 * Shows one text button whose click asks the ControllerListener to toggle the player's bars, while
 * the owner sets the button's label through setState.
 */
package cz.calvotia.videoplayer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.ui.overlay.ControllerListener;

/**
 * A view with a single button that toggles the player's control bars.
 */
public class MediaPlayerControlsToggler extends FrameLayout {
    protected Context mContext;

    protected View mRoot;
    protected TextView mToggleButton;

    protected ControllerListener listener;

    public MediaPlayerControlsToggler(Context context) {
        super(context);
        mContext = context;
        initControllerView();
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRoot = inflate.inflate(R.layout.video_toggler, this, true);
        return mRoot;
    }

    protected void initControllerView() {
        View v = makeControllerView();

        mToggleButton = (TextView) v.findViewById(R.id.toggler);
        if (mToggleButton != null) {
            mToggleButton.requestFocus();
            mToggleButton.setOnClickListener(mToggleListener);
        }
    }

    /**
     * True picks the first label and false the second; the toggler id must be present in the
     * inflated layout for this call to work.
     */
    public void setState(boolean state) {
        mToggleButton.setText(state ? "Skrýt panel" : "Zobrazit panel");
    }

    private OnClickListener mToggleListener = new OnClickListener() {
        // Without a listener the click is ignored.
        public void onClick(View v) {
            if (listener != null) {
                listener.toggleBars();
            }
        }
    };

}
