/*
 * Reads the icon that the MediaRouter theme's mediaRouteButtonStyle sets as
 * externalRouteEnabledDrawable, so the Cast button drawable can be used outside a
 * MediaRouteButton.
 */
package cz.alvivel.ivysilani.player.cast

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.R

internal object ColorCastUtil {

    fun getMediaRouteButtonDrawable(context: Context): Drawable? {
        val contextWrapper = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
        val attr = contextWrapper.obtainStyledAttributes(
            null, R.styleable.MediaRouteButton,
            R.attr.mediaRouteButtonStyle, 0,
        )

        val drawable: Drawable? = attr.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        // The typed array must be recycled after reading. The result is null if the style sets no
        // such drawable.
        attr.recycle()
        return drawable
    }
}
