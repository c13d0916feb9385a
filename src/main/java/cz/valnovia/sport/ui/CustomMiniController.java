/*
 * Cast mini controller fragment that keeps the superclass layout but tints the icon of each button
 * slot light grey.
 */
package cz.valnovia.sport.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import cz.valnovia.sport.R;

public class CustomMiniController extends MiniControllerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = super.onCreateView(inflater, container, bundle);

        for (int i = 0; i < getButtonSlotCount(); i++) {
            ImageView imageView = getButtonImageViewAt(i);
            // MULTIPLY scales each icon pixel by the tint, so white parts take the grey and
            // transparent parts stay transparent.
            imageView.setColorFilter(ContextCompat.getColor(this.getContext(), R.color.colorVeryLightGrey), PorterDuff.Mode.MULTIPLY);
        }

        return root;
    }
}
