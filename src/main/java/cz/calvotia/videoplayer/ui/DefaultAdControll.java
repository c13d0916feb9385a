/*
 * Shows an ad overlay with a skip countdown and a clickable container that reports skip requests.
 * updateState stores the latest AdControllerState and calls show or hide when its visibility
 * differs from the showing flag. show starts a self-rescheduling handler message that refreshes
 * the countdown text every 500 ms, and hide removes that message. Clicks reach the listener only
 * after a tick has seen the state allow skipping.
 */
package cz.calvotia.videoplayer.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.ui.overlay.AdControllerInterface;
import cz.calvotia.videoplayer.ui.overlay.AdControllerListener;
import cz.calvotia.videoplayer.ui.overlay.AdControllerState;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 *
 * default implementation
 *
 */
public class DefaultAdControll extends FrameLayout implements AdControllerInterface{

    private static final int FADE_OUT = 1;

    /**
     * Message code for the countdown tick; hide removes pending messages with this code to stop
     * the loop.
     */
    private static final int SHOW_COUNTDOWN = 3;

    /**
     * Static handler holding this view through a weak reference, so queued messages don't keep a
     * strong reference to it.
     */
    private Handler mHandler = new MessageHandler(this);

    private View mRoot;

    private ViewGroup adContainer;

    private TextView adLabel;
    private TextView adTime;

    private AdControllerListener listener;

    private AdControllerState state = new AdControllerState();
    /**
     * Copy of state.canSkipNow(), refreshed only on countdown ticks; the click listener reads this
     * copy, not the state.
     */
    private boolean canSkipNow = false;
    private boolean showing = false;

    public DefaultAdControll(Context context) {
        super(context);
        setVisibility(GONE);
        makeAdControllerView();
    }

    protected View makeAdControllerView() {
        LayoutInflater inflate = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view passed as root, inflate attaches the layout to it and returns this view
        // itself, so mRoot and later adContainer are this FrameLayout.
        mRoot = inflate.inflate(R.layout.default_ad_controller, this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRoot.setLayoutParams(params);
        initAdControllerView(mRoot);
        return mRoot;
    }


    private void initAdControllerView(View root) {
        adContainer = (ViewGroup) root;
        adLabel = (TextView) root.findViewById(R.id.ad_text);
        adTime = (TextView) root.findViewById(R.id.ad_time);
        // Since adContainer is this view, this repeats the constructor's GONE; show sets the same
        // view VISIBLE.
        adContainer.setVisibility(GONE);
        OnClickListener mClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("onAdMarked click");
                // Clicks before skipping is allowed are logged but otherwise ignored.
                if (listener != null && canSkipNow) {
                    listener.onSkipClick();
                }
            }
        };
        adContainer.setOnClickListener(mClickListener);
    }

    @Override
    public void setListener(AdControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateState(AdControllerState newState) {
        this.state = newState;
        // Only changes of visibility trigger show or hide, so repeated visible states don't queue
        // extra countdown messages.
        if(showing && !newState.isVisible()){
            hide();
        }else if(!showing && newState.isVisible()){
            show();
        }
    }


    @Override
    public void show() {
        Timber.d("showAdView()");
        setVisibility(VISIBLE);
        showing = true;
        // The first tick runs right away; each tick then posts the next one 500 ms later.
        mHandler.sendEmptyMessage(SHOW_COUNTDOWN);
    }

    @Override
    public void hide() {
        Timber.d("hideAdView()");
        setVisibility(GONE);
        showing = false;
        mHandler.removeMessages(SHOW_COUNTDOWN);
    }

    public boolean isShowing(){
        return showing;
    }

    private void updateCountdown(){
        if(state == null) return;
        if (adTime != null) {
            // Example: canSkipIn 5 shows "5 s" beside the skip-in label; at 0 the time is hidden
            // and the plain skip label shown.
            if(state.canSkipIn() == 0){
                adTime.setVisibility(GONE);
                adLabel.setText(R.string.skip_advertisement);
            }else{
                adTime.setVisibility(VISIBLE);
                adTime.setText(String.format("%s s", state.canSkipIn()));
                adLabel.setText(R.string.skip_advertisement_in);
            }
            if(state.canSkipNow() && !canSkipNow) {
                canSkipNow = true;
            }else if(!state.canSkipNow() && canSkipNow){
                canSkipNow = false;
            }
        }
    }

    /**
     * Handler for periodic countdown updates
     */
    private static class MessageHandler extends Handler{
        private final WeakReference<DefaultAdControll> mView;

        MessageHandler(DefaultAdControll view) {
            mView = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            DefaultAdControll view = mView.get();
            // Stops the loop without rescheduling if the view was collected or has no state.
            if (view == null || view.state == null) return;

            if (msg.what == SHOW_COUNTDOWN) {
                view.updateCountdown();
                Message newMsg = obtainMessage(SHOW_COUNTDOWN);
                // Reposts itself, so ticks continue until hide removes the pending message.
                sendMessageDelayed(newMsg, 500);
            }
        }
    }

}
