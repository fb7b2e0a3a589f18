/*
 * A ViewPager for a circular carousel. It accepts only a BasePagerAdapter and starts at a large
 * middle index aligned to the real item count, so the user can page in both directions. Touch
 * paging is refused unless swipeable is set. setAnimationSpeed injects a fixed-duration scroller
 * through reflection on its first call, and later calls only change that duration.
 */
package com.evtetec.dtci.adnroid.dnow.core.components.carousel.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtetec.dtci.adnroid.dnow.core.components.carouselview.BasePagerAdapter

class CarouselPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * While this is false, every touch event is refused, so pages move only through code such as
     * setCurrentItem.
     */
    var swipeable: Boolean = false
    /**
     * Null until setAnimationSpeed is first called; after that it is the scroller installed inside
     * ViewPager.
     */
    private var scroller: DurationScroller? = null

    companion object {
        private const val MIDDLE_POSITION = 1073741822
    }

    // Replaces ViewPager's private scroller field via reflection so the scroll duration can be controlled
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun injectScroller() {
        // If ViewPager has no field with this name, this throws NoSuchFieldException, which
        // propagates out of setAnimationSpeed.
        val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")

        scrollerField.isAccessible = true
        val interpolator = DecelerateInterpolator()
        scroller = DurationScroller(
            context,
            interpolator
        )
        scrollerField.set(this, scroller)
    }

    /**
     * Uses the same gate as onTouchEvent; returning false leaves the events to the child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return when {
            swipeable && canScroll() -> super.onInterceptTouchEvent(event)
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when {
            swipeable && canScroll() -> super.onTouchEvent(event)
            else -> false
        }
    }

    /**
     * A null adapter passes the check; any adapter of another type makes require throw
     * IllegalArgumentException.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        adapter?.let {
            require(adapter is BasePagerAdapter) {
                "Adapter must be of type CircularPagerAdapter."
            }
        }
        // The cast selects the BasePagerAdapter overload below, so the start position is
        // always applied.
        setAdapter(adapter as? BasePagerAdapter)

    }

    /**
     * The speed is a duration in milliseconds, as Scroller uses.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun setAnimationSpeed(speed: Int) {
        if (scroller == null) {
            injectScroller()
        }
        scroller?.setDuration(speed)
    }

    /**
     * The cast holds because setAdapter admits only a BasePagerAdapter or null.
     */
    override fun getAdapter(): BasePagerAdapter? {
        return super.getAdapter() as BasePagerAdapter?
    }

    fun setAdapter(adapter: BasePagerAdapter?) {
        super.setAdapter(adapter)
        // This rounds down to a multiple of the real count so the pager opens on the first real
        // item. For example, with 5 items: 1073741822 % 5 = 2, so it starts at 1073741820. An
        // empty adapter starts at the raw middle.
        val startPosition = adapter?.getRealCount()?.takeIf { it != 0 }?.let { MIDDLE_POSITION - MIDDLE_POSITION % it } ?: MIDDLE_POSITION
        setCurrentItem(startPosition)
    }

    /**
     * True once any child view is attached or the current item is past 0.
     */
    private fun canScroll(): Boolean {
        return currentItem > 0 || childCount > 0
    }

    private inner class DurationScroller : Scroller {
        /**
         * Defaults to 500 ms until setDuration is called.
         */
        private var duration = 500

        constructor(context: Context, interpolator: Interpolator? = null, flywheel: Boolean = true) : super(
            context,
            interpolator,
            flywheel
        )

        /**
         * The scrollDuration argument is ignored, so every scroll, including the ones ViewPager
         * starts itself, uses the stored duration.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, scrollDuration: Int) {
            super.startScroll(startX, startY, dx, dy, duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, duration)
        }

        fun setDuration(value: Int) {
            duration = value
        }
    }
}
