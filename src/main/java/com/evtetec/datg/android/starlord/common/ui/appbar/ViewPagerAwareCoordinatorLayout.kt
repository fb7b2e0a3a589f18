/*
 * Keeps CoordinatorLayout from intercepting touches while the assigned ViewPager is being dragged
 * by the user. Dragging state comes from a page-change listener that the setter adds to the pager.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

class ViewPagerAwareCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    var viewPager: ViewPager? = null
        set(value) {
            value?.let {
                it.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageScrollStateChanged(state: Int) {
                        // True only in the DRAGGING state, so SETTLING and IDLE let interception
                        // resume.
                        isBeingDragged = state == ViewPager.SCROLL_STATE_DRAGGING
                    }
                })
            }
        }

    private var isBeingDragged = false

    // Touch events are not intercepted while the ViewPager is being dragged
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isBeingDragged) {
            false
        } else super.onInterceptTouchEvent(event)
    }
}
