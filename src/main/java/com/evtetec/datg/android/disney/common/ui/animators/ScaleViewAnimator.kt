/*
 * Reads float values from resources to raise a view's elevation or to run a uniform scale
 * animation on it. Every value is looked up through the view's own context, and getValue resolves
 * resource references first.
 */
package com.evtetec.datg.android.disney.common.ui.animators

import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object ScaleViewAnimator {
    /**
     * Sets translationZ from the resource's raw float data, so resId must point at a float-typed
     * value (or at a reference to one).
     */
    fun elevateView(view: View, resId: Int) {
        val value = TypedValue()
        view.context.resources.getValue(resId, value, true)
        view.translationZ = value.float
    }

    fun scaleViewProportionally(view: View,
                                scaleFrom: Int,
                                scaleTo: Int,
                                pivotXResId: Int,
                                pivotYResId: Int,
                                listener: Animation.AnimationListener? = null) {
        val scaleFromVal = TypedValue()
        val scaleToVal = TypedValue()
        val pivotXVal = TypedValue()
        val pivotYVal = TypedValue()
        view.context.resources.getValue(scaleFrom, scaleFromVal, true)
        view.context.resources.getValue(scaleTo, scaleToVal, true)
        view.context.resources.getValue(pivotXResId, pivotXVal, true)
        view.context.resources.getValue(pivotYResId, pivotYVal, true)

        // The same from and to values are used for both X and Y, so the view keeps its aspect
        // ratio. The pivots are fractions of the view's own size: 0.5 and 0.5 scale it around its
        // centre.
        val scaleAnimation = ScaleAnimation(scaleFromVal.float,
                                            scaleToVal.float,
                                            scaleFromVal.float,
                                            scaleToVal.float,
                                            Animation.RELATIVE_TO_SELF,
                                            pivotXVal.float,
                                            Animation.RELATIVE_TO_SELF,
                                            pivotYVal.float)

        // Keeps the final scale applied after the animation ends; without it the view would snap
        // back to its original size.
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        if (listener != null) {
            scaleAnimation.setAnimationListener(listener)
        }
        view.startAnimation(scaleAnimation)
    }
}
