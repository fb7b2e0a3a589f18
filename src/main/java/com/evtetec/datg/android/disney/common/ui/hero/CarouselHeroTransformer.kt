/*
 * Cross-fades hero carousel pages as a ViewPager scrolls, instead of letting them slide fully.
 * Each call sets a page's translation and alpha from its offset and updates the shared direction:
 * a page settling at the centre resets it to IDLE, and the first off-screen page seen after that
 * sets LEFT or RIGHT, which decides how pages inside (-1, 1) move.
 */
package com.evtetec.datg.android.disney.common.ui.hero

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CarouselHeroTransformer : ViewPager.PageTransformer {

    var direction: Direction? = null

    override fun transformPage(page: View, offset: Float) {
        // Within 0.01 of the centre the page cancels its remaining slide, so it already appears
        // settled.
        if (offset > -.01f && offset < .01f) {
            page.translationX = if (offset == 0f) 0f else -offset * page.width
            page.alpha = 1f
            direction = Direction.IDLE
        } else if (offset <= -1f || offset >= 1f) {
            when {
                offset > 1f -> {
                    page.translationX = -page.width.toFloat()
                    page.alpha = 0f
                    if (direction == Direction.IDLE) {
                        direction = Direction.LEFT
                    }
                }
                offset < -1f -> {
                    page.translationX = page.width.toFloat()
                    page.alpha = 0f
                    if (direction == Direction.IDLE) {
                        direction = Direction.RIGHT
                    }
                }
                offset < 0f -> {
                    page.translationX = page.width.toFloat()
                    page.alpha = 0f
                    if (direction == Direction.IDLE) {
                        direction = Direction.LEFT
                    }
                }
                else -> // offset > 0f
                {
                    page.translationX = page.width.toFloat()
                    page.alpha = 0f
                    if (direction == Direction.IDLE) {
                        direction = Direction.RIGHT
                    }
                }
            }
        } else { // (-1,1)
            // Fades twice as fast as the offset changes: 0.25 gives alpha 0.5, and 0.5 gives 0.
            page.alpha = (1 - abs(2 * offset))
            // Against the recorded direction the page is held in place. Otherwise it keeps 15% of
            // its slide: offset 0.2 on a 1000 px page shifts it by -170 px, leaving 30 px of
            // movement.
            if (offset > 0 && direction == Direction.LEFT ||
                offset < 0 && direction == Direction.RIGHT
            ) {
                page.translationX = page.width * -offset
            } else {
                page.translationX = -offset * page.width * .85f
            }
        }
    }
}
