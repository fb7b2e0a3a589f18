/*
 * A ViewPager for CircularPagerAdapter content that starts at a large position aligned to page 0,
 * so it can page either way, and that can ignore touch. The first setAnimationSpeed call swaps in
 * a DurationScroller through reflection, and every later scroll uses its fixed duration. Both
 * setAdapter overloads funnel the adapter through a type check into the one that picks the start
 * item.
 */
package com.evtetec.dtci.guardians.ui.carousel.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtetec.dtci.guardians.ui.carouselview.CircularPagerAdapter

class CarouselPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * When false, both touch methods return false, so the pager neither intercepts nor handles
     * touches and only programmatic page changes move it.
     */
    var swipeable = false
    /**
     * Stays null until the first setAnimationSpeed call; until then ViewPager's own scroller and
     * durations are used.
     */
    private var scroller: DurationScroller? = null

    // Replaces ViewPager's private scroller so the page animation duration can be changed.
    private fun installScroller() {
        // The scroller is looked up by the field name "mScroller", so the lookup fails with
        // NoSuchFieldException if ViewPager's field is named differently at runtime.
        val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
        scrollerField.isAccessible = true
        scroller = DurationScroller(context, DecelerateInterpolator())
        scrollerField.set(this, scroller)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter != null && adapter !is CircularPagerAdapter) {
            throw IllegalArgumentException("Adapter must be of type CircularPagerAdapter.")
        }
        // The safe cast gives the argument the static type CircularPagerAdapter?, so this resolves
        // to the overload below rather than to this one.
        @Suppress("USELESS_CAST")
        setAdapter(adapter as? CircularPagerAdapter)
    }

    fun setAnimationSpeed(millis: Int) {
        if (scroller == null) {
            installScroller()
        }

        scroller?.setDuration(millis)
    }

    override fun getAdapter(): CircularPagerAdapter? {
        return super.getAdapter() as CircularPagerAdapter?
    }

    fun setAdapter(adapter: CircularPagerAdapter?) {
        super.setAdapter(adapter)

        // Start near the middle of the range, aligned to the first page, so both directions can scroll.
        val pageCount = adapter?.pageCount ?: 0
        // Example: with 3 pages, MIDDLE_POSITION % 3 is 2, so the pager starts at 1073741820, a
        // multiple of 3 that maps to page 0; with no pages the raw constant is used.
        val startPosition = if (pageCount == 0) MIDDLE_POSITION else MIDDLE_POSITION - MIDDLE_POSITION % pageCount

        currentItem = startPosition
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeable) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeable) super.onTouchEvent(event) else false
    }

    private inner class DurationScroller @JvmOverloads constructor(context: Context, interpolator: Interpolator? = null, flywheel: Boolean = true)
        : Scroller(context, interpolator, flywheel) {

        private var duration = 500

        /**
         * Both overloads discard the duration ViewPager computes and use the stored one, 500 ms
         * until setDuration is called.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, duration)
        }

        fun setDuration(millis: Int) {
            duration = millis
        }

    }

    companion object {
        private const val MIDDLE_POSITION = 1073741822
    }
}
