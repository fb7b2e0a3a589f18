package com.evtetec.datg.android.starlord.common.ui.appbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * This class adds a callback hook on CollapsingToolbarLayout's setScrimsShown method so
 * that its implementers can run their custom logic before the super implementation
 * is executed.
 */
class ScrimAnimationNotifierCollapsingToolbarLayout(context: Context, attrs: AttributeSet?) : CollapsingToolbarLayout(context, attrs) {

    interface AppBarScrimAnimationCallback {
        fun onScrimAnimationStart(shown: Boolean)
    }

    private var scrimsAreShown = false
    var appBarScrimAnimationCallback: AppBarScrimAnimationCallback? = null

    /**
     * The callback fires only on a real change of scrim state and only when animated, before the
     * superclass starts its own scrim animation.
     */
    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        if (scrimsAreShown != shown) {
            if (animate) {
                appBarScrimAnimationCallback?.onScrimAnimationStart(shown)
            }
            scrimsAreShown = shown
        }

        // Called every time, so the superclass behaviour is unchanged by the hook.
        super.setScrimsShown(shown, animate)
    }
}
