/*
 * Frame layout whose whole content is the masked_logo_progress layout, inflated into itself; only
 * the XML-style constructor exists.
 */
package cz.valnovia.sport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cz.valnovia.sport.R;

public class MaskedLogoProgress extends FrameLayout {
    public MaskedLogoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.masked_logo_progress, this);
    }
}
