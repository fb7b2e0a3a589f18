/*
 * Builds a media route button, from XML or from code, whose context is themed first with AppCompat
 * and then with the media router theme.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.app.MediaRouteButton

import com.evtetec.datg.android.disney.ott.R

class StyledMediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mediaRouteButtonStyle
) : MediaRouteButton(getThemedContext(context), attrs, defStyleAttr) {

    companion object {
        /**
         * The helper is in the companion because the constructor's superclass call cannot use
         * instance members. Theme_MediaRouter is layered over Theme_AppCompat, so its attributes
         * win wherever both define one.
         */
        private fun getThemedContext(context: Context): Context {
            var themedContext = ContextThemeWrapper(context, com.airbnb.lottie.R.style.Theme_AppCompat)
            themedContext = ContextThemeWrapper(themedContext, R.style.Theme_MediaRouter)
            return themedContext
        }
    }
}
