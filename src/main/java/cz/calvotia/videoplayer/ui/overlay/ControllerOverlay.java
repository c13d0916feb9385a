/*
 * Android layout that stacks the playback UI layers over a video view: a thumbnail, a message box,
 * a loading spinner, the main controller, the ad controller, a controls toggler and optional debug
 * text. The thumbnail, message and loader layers are built lazily on first access and added only
 * once, so their stacking follows the order in which they are first used. Setters swap the
 * controller, ad controller and toggler, removing the previous view before adding the new one.
 * showLoader and hideLoader call the controller directly, so setController must be called before
 * them.
 */
package cz.calvotia.videoplayer.ui.overlay;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.playback.state.PlaybackDebugInfo;
import cz.calvotia.videoplayer.ui.MediaPlayerControlsToggler;

import timber.log.Timber;

public class ControllerOverlay extends RelativeLayout {
    private ViewGroup loaderView;
    private ViewGroup messageView;
    private ViewGroup thumbnailView;
    private TextView messageViewText;
    private TextView debugOverlay;
    private MediaPlayerControlsToggler toggler;
    private ControllerInteface controller;
    private AdControllerInterface adController;
    /**
     * Gates updateDebugOverlayMsg; the debug view is created only on the first update after this
     * is enabled.
     */
    private boolean debugOverlayEnabled = false;

    public ControllerOverlay(Context context) {
        super(context);
    }

    public ControllerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllerOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ControllerOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * If none of these layers exist yet, this order puts the loader above the message box and both
     * above the thumbnail, because children added later draw on top.
     */
    public void initChildren() {
        getThumbailView();
        getMessageView();
        getLoaderView();
    }

    /**
     * Shows the spinner and hides the main controller so no controls can be used while loading. A
     * controller must already be set.
     */
    public void showLoader() {
        Timber.d("showLoader");
        getLoaderView().setVisibility(View.VISIBLE);
        controller.hide();
    }

    /**
     * Reverse of showLoader: hides the spinner and shows the controller again.
     */
    public void hideLoader() {
        getLoaderView().setVisibility(View.GONE);
        controller.show();
        Timber.d("hideLoader");
    }

    public void showOverlayMessage(CharSequence message){
        // getMessageView runs first because it creates the messageViewText that the next line
        // writes to.
        getMessageView().setVisibility(View.VISIBLE);
        messageViewText.setText(message);
    }

    public void hideOverlayMessage(){
        getMessageView().setVisibility(View.GONE);
    }

    /**
     * Builds the full-size loader layer on first call and adds it once; later calls return the
     * same instance.
     */
    public ViewGroup getLoaderView() {
        if (loaderView == null) {
            createLoaderView();
            addView(loaderView);
        }
        return loaderView;
    }

    /**
     * Uses the same create-once pattern as getLoaderView and also creates messageViewText.
     */
    public ViewGroup getMessageView(){
        if(messageView == null){
            createMessageView();
            addView(messageView);
        }
        return messageView;
    }

    private void createLoaderView(){
        loaderView = new RelativeLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loaderView.setLayoutParams(layoutParams);
        // Starts hidden; showLoader makes it visible.
        loaderView.setVisibility(View.GONE);

        ProgressBar loader = new ProgressBar(getContext());
        // The spinner animates without any progress value.
        loader.setIndeterminate(true);

        LayoutParams loaderLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loaderLayoutParams.addRule(CENTER_IN_PARENT);
        loaderLayoutParams.addRule(CENTER_HORIZONTAL);
        loaderLayoutParams.addRule(CENTER_VERTICAL);
        loader.setLayoutParams(loaderLayoutParams);

        loaderView.addView(loader);
    }

    private void createMessageView(){
        messageView = new RelativeLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        messageView.setLayoutParams(layoutParams);
        // A half-transparent backdrop dims the video behind the message.
        messageView.setBackgroundColor(getResources().getColor(R.color.half_transparent_black));
        messageView.setVisibility(View.GONE);

        messageViewText = new TextView(getContext());
        LayoutParams messageViewTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageViewTextLayoutParams.addRule(CENTER_IN_PARENT);
        messageViewTextLayoutParams.addRule(CENTER_VERTICAL);
        messageViewTextLayoutParams.addRule(CENTER_HORIZONTAL);
        messageViewText.setLayoutParams(messageViewTextLayoutParams);
        messageViewText.setTextColor(getResources().getColor(android.R.color.white));
        messageViewText.setGravity(Gravity.CENTER);

        messageView.addView(messageViewText);
    }

    public void showController() {
        getController().show();
    }

    public ControllerInteface getController() {
        return controller;
    }

    public AdControllerInterface getAdController() {
        return adController;
    }

    /**
     * Removes the previous ad view before adding the new one, and passing null only removes it.
     * The argument is cast to View, so it must be one. The ad view spans the full width and is
     * pinned to the bottom edge.
     */
    public void setAdController(AdControllerInterface adController) {
        if (this.adController != null) {
            this.removeView((View) this.adController);
        }
        this.adController = adController;
        if (adController != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_END);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView((View) this.adController, params);
        }
    }

    /**
     * Uses the same swap pattern as setAdController; the controller view fills the overlay and is
     * aligned to the bottom and both sides.
     */
    public void setController(ControllerInteface controller) {
        if (this.controller != null) {
            this.removeView((View) this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            addView((View) controller, layoutParams);
        }
    }

    /**
     * Uses the same swap pattern; the toggler also fills the overlay and, because it is added
     * later, draws above children added earlier.
     */
    public void setToggler(MediaPlayerControlsToggler toggler) {
        if (this.toggler != null) {
            this.removeView(this.toggler);
        }
        this.toggler = toggler;
        if (toggler != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            addView(this.toggler, layoutParams);
        }
    }

    /**
     * Touches do nothing until a controller is set; after that, each touch flips the controller's
     * visibility.
     */
    public void onVideoViewTouch() {
        if (controller != null) {
            controller.toggle();
        }
    }

    public void showThumbnail() {
        getThumbailView().setVisibility(View.VISIBLE);
    }

    public void hideThumbnail() {
        getThumbailView().setVisibility(View.GONE);
    }

    public void setThumbnailImage(String thumbnailPath) {
        // getThumbailView creates the layer on demand and never returns null, so the parsed path
        // is always loaded into its child with id image.
        if(getThumbailView() != null)
        getThumbnailImageView().setImageURI(Uri.parse(thumbnailPath));
    }

    public ImageView getThumbnailImageView(){
        return (ImageView) getThumbailView().findViewById(R.id.image);
    }

    /**
     * The layer is inflated without being attached, given full-size params and added once. Unlike
     * the loader and message layers it starts visible, so the thumbnail shows until hideThumbnail
     * is called.
     */
    public ViewGroup getThumbailView() {
        if (thumbnailView == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            thumbnailView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.default_thumbnail_view, this, false);
            thumbnailView.setLayoutParams(layoutParams);

            thumbnailView.setVisibility(View.VISIBLE);
            addView(thumbnailView);
        }
        return thumbnailView;
    }

    public void setDebugOverlayEnabled(boolean show) {
        debugOverlayEnabled = show;
    }

    public void updateDebugOverlayMsg(PlaybackDebugInfo debugInfo) {
        // Does nothing while disabled; otherwise debugInfo fills the lazily created debug text
        // view.
        if (debugOverlayEnabled) {
            debugInfo.updateView(getDebugOverlay());
        }
    }

    /**
     * Builds small white 8dp text on a dim background, pinned to the right edge and centred
     * vertically, and adds it to the layout only on first use.
     */
    private TextView getDebugOverlay() {
        if (debugOverlay == null) {
            debugOverlay = new TextView(getContext());
            debugOverlay.setTextColor(getResources().getColor(android.R.color.white));
            debugOverlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

            debugOverlay.setPadding(3, 3, 3, 3);
            debugOverlay.setBackgroundColor(getResources().getColor(R.color.half_transparent_black));

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.addRule(CENTER_VERTICAL);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(debugOverlay, layoutParams);
        }
        return debugOverlay;
    }

    public MediaPlayerControlsToggler getToggler(){
        return toggler;
    }
}
