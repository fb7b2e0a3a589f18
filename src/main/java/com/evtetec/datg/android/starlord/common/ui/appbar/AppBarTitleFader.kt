/*
 * Shows the toolbar title at once when the AppBarLayout is fully collapsed, and fades it out when
 * the bar opens past the toolbar's height. Between those two offsets nothing changes, which keeps
 * the title from flickering near full collapse.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evtetec.datg.videoplatforms.android.watchdc.R
import com.google.android.material.appbar.AppBarLayout

class AppBarTitleFader(private val toolbar: Toolbar) : AppBarLayout.OnOffsetChangedListener {

    companion object {
        private const val FULLY_OPAQUE_ALPHA = 1F
        private const val FULLY_TRANSPARENT_ALPHA = 0F
        private const val FADE_OUT_DURATION_IN_MILLIS = 200L
    }

    private val appBarTitle: TextView = toolbar.findViewById(R.id.appBarTitle)

    /**
     * Starts true so the first full collapse makes the title opaque.
     */
    private var isTitleInvisibleOrFadingOut = true

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Cancels any running fade-out before forcing alpha to 1, or the animation would keep
        // lowering it.
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange && isTitleInvisibleOrFadingOut) {
            appBarTitle.run {
                animate().cancel()
                alpha = FULLY_OPAQUE_ALPHA
            }
            isTitleInvisibleOrFadingOut = false
        }

        // With totalScrollRange 600 and toolbar height 56, the fade starts only below |offset|
        // 544.
        if (Math.abs(verticalOffset) < appBarLayout.totalScrollRange - toolbar.height && !isTitleInvisibleOrFadingOut) {
            appBarTitle.animate().alpha(FULLY_TRANSPARENT_ALPHA).duration = FADE_OUT_DURATION_IN_MILLIS
            isTitleInvisibleOrFadingOut = true
        }
    }
}
