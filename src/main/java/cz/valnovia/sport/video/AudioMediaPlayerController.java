/*
 * Supplies the on-screen controls for audio playback by inflating its own layout into the shared
 * base player controller and adding two click targets. After the base setup runs, the close button
 * is tied to the listener and a tap on the background posts a tab-navigation event on the app bus;
 * hide is overridden to do nothing, so the controls stay visible.
 */
package cz.valnovia.sport.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import cz.valnovia.sport.R;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.events.NavigationTabRequestedEvent;
import cz.calvotia.videoplayer.ui.DefaultMediaPlayerControll;

public class AudioMediaPlayerController extends DefaultMediaPlayerControll {
    private ImageButton closeButton;

    public AudioMediaPlayerController(Context context) {
        // Passes false as the compact flag, which the video controller forwards from its own
        // isCompact.
        super(context, false);
    }

    @Override
    protected View makeControllerView() {
        // With attachToRoot set to true, inflate returns the root it was given, so mRoot is this
        // controller and the layout becomes its children.
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.audio_player_controller, this, true);
        return mRoot;
    }

    @Override
    protected void initControllerView() {
        super.initControllerView();

        closeButton = (ImageButton) mRoot.findViewById(R.id.close);
        // The close button is optional in the layout, so a missing id just leaves it unwired.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing; hide() is the no-op override below,
                    // so the controls remain on screen after closing.
                    if (listener != null) {
                        listener.onClose();
                        hide();
                    }
                }
            });
        }

        // click on background switches to the live tab
        View root = findViewById(R.id.root);
        // The layout must contain a view with id root, since its click listener is set without a
        // null check.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getInstance().postEvent(new NavigationTabRequestedEvent(R.id.live_dest));
            }
        });
    }

    /**
     * Disables hiding, so the audio controls never auto-hide through this method.
     */
    @Override
    public void hide() {
        //NO-OP override
    }
}
