/*
 * Resets a view's transform, alpha and pivots to their defaults so later animations begin from a
 * neutral state.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.view.View

object DATGAnimationUtils {
    fun clearView(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        // Pivots come from the measured size, so they are 0 until the view has been measured.
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        v.animate().setInterpolator(null).startDelay = 0
    }
}
