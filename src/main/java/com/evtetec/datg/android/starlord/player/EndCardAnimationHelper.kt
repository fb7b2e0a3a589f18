package com.evtetec.datg.android.starlord.player

import android.view.View
import android.view.ViewGroup

/**
 * Moves the player view between fullscreen and its place on the end card.
 */
internal object EndCardAnimationHelper {

    private const val ANIMATION_DURATION = 300L

    /**
     * fitToHeight gives the view the end card's size and margins; otherwise it fills its parent.
     */
    fun resize(view: View, height: Double, width: Double, marginLeft: Double, marginTop: Double, fitToHeight: Boolean) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (fitToHeight) {
            params.height = height.toInt()
            params.width = width.toInt()
            params.setMargins(marginLeft.toInt(), marginTop.toInt(), 0, 0)
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.setMargins(0, 0, 0, 0)
        }
        view.layoutParams = params
    }

    /**
     * Slides the view to the end card position, kept within the screen.
     */
    fun toEndcard(view: View, screenWidth: Double, screenHeight: Double, horizontalPosition: Int, verticalPosition: Int) {
        view.animate()
            .x(horizontalPosition.toDouble().coerceIn(0.0, screenWidth).toFloat())
            .y(verticalPosition.toDouble().coerceIn(0.0, screenHeight).toFloat())
            .setDuration(ANIMATION_DURATION)
            .start()
    }

    fun toFullscreen(view: View) {
        view.animate()
            .x(0f)
            .y(0f)
            .setDuration(ANIMATION_DURATION)
            .start()
    }
}
