/*
 * Gives a view focus feedback by scaling and raising it when it gains focus and reversing both
 * when focus leaves.
 */
package com.evtetec.datg.android.disney.extensions

import android.view.View

import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disneynow.R

fun View.setToggleFocusStates() {
    // Clearing the state list animator keeps the default state animation from fighting the manual
    // scale and elevation; the listener replaces any earlier focus listener.
    stateListAnimator = null
    setOnFocusChangeListener { view, focused ->
        if (focused) {
            ScaleViewAnimator.scaleViewProportionally(view,
                    R.dimen.tile_scale_start_factor,
                    R.dimen.tile_scale_end_factor,
                    R.dimen.view_pivot_center,
                    R.dimen.view_pivot_center)
            ScaleViewAnimator.elevateView(view, R.dimen.tile_end_elevation)
        } else {
            ScaleViewAnimator.scaleViewProportionally(view,
                    R.dimen.tile_scale_end_factor,
                    R.dimen.tile_scale_start_factor,
                    R.dimen.view_pivot_center,
                    R.dimen.view_pivot_center)
            ScaleViewAnimator.elevateView(view, R.dimen.tile_start_elevation)
        }

    }
}
