/*
 * Shrinks a button's compound drawables so each fits within a fraction of the button's size. Each
 * shrunken drawable is centred within its previous position. Drawables that already fit are left
 * as they are.
 */
package cz.valnovia.sport.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * Scales compound drawables of a button down to fit the button size
 */
public final class DroidUtils {

    public static void scaleButtonDrawables(final Button btn, final double scale) {
        final Drawable[] drawables = btn.getCompoundDrawables();
        // getCompoundDrawables orders them left, top, right, bottom. Left and right (0 and 2) are
        // fitted by height to the button height; top and bottom are fitted by width to the button
        // width.
        for (int i = 0; i < drawables.length; ++i) {
            if (drawables[i] == null) continue;

            final int drawableWidth = drawables[i].getIntrinsicWidth();
            final int drawableHeight = drawables[i].getIntrinsicHeight();
            // Empty slots and drawables without an intrinsic size are skipped, which avoids
            // dividing by zero.
            if (drawableHeight <= 0 || drawableWidth <= 0) continue;

            final float desiredSize;
            final float drawableSize;
            if (i == 0 || i == 2) {
                desiredSize = (float) (btn.getHeight() * scale);
                drawableSize = drawableHeight;
            } else {
                desiredSize = (float) (btn.getWidth() * scale);
                drawableSize = drawableWidth;
            }

            // Example: button height 100 and scale 0.5 give a desired size of 50. An 80x80
            // drawable then gets a ratio of 0.625, becomes 50x50 and shifts 15 right and down.
            // Before layout the button size is 0, giving a ratio of 0 and zero-size bounds.
            final float scaleRatio = desiredSize / drawableSize;
            if (scaleRatio < 1) {
                final Rect bounds = drawables[i].getBounds();

                final int adjustedHeight = (int) (drawableHeight * scaleRatio);
                final int adjustedWidth = (int) (drawableWidth * scaleRatio);

                bounds.left += (int) ((drawableWidth - adjustedWidth) * .5);
                bounds.top += (int) ((drawableHeight - adjustedHeight) * .5);
                bounds.right = bounds.left + adjustedWidth;
                bounds.bottom = bounds.top + adjustedHeight;

                drawables[i].setBounds(bounds);
            }
        }
    }
}
