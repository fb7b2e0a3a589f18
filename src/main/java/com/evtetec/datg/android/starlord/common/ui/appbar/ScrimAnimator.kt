/*
 * Animates a TabLayout's background between the expanded and collapsed colors whenever the
 * collapsing layout reports that a scrim animation is starting. One ValueAnimator is reused for
 * every change. It is retargeted each time from the tab's current color to the new end color, with
 * the collapsing layout's scrim duration.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ScrimAnimator(
    collapsingLayout: CollapsingToolbarLayout,
    private val tabLayout: TabLayout,
    private val collapsedColor: Int,
    private val expandedColor: Int
) : ScrimAnimationNotifierCollapsingToolbarLayout.AppBarScrimAnimationCallback {

    /**
     * The expanded-to-collapsed values here are replaced by setIntValues before every start.
     */
    private var scrimAnimator = ValueAnimator.ofObject(ArgbEvaluator(), expandedColor, collapsedColor).apply {
        duration = collapsingLayout.scrimAnimationDuration
        interpolator = FastOutSlowInInterpolator()
        addUpdateListener { valueAnimator -> tabLayout.setBackgroundColor(valueAnimator.animatedValue as Int) }
    }

    override fun onScrimAnimationStart(shown: Boolean) {
        if (scrimAnimator.isRunning) {
            scrimAnimator.cancel()
        }

        val finalScrimColor = if (shown) collapsedColor else expandedColor

        // The tab background must be a ColorDrawable, or this cast throws.
        val colorDrawable = tabLayout.background as ColorDrawable
        // Starting from the tab's current color lets a reversal during a running change continue
        // smoothly instead of jumping.
        scrimAnimator.setIntValues(colorDrawable.color, finalScrimColor)
        scrimAnimator.start()
    }
}
