/*
 * Provides a ViewPager whose swipe gestures can be switched off, either in code or through the
 * swipeEnabled XML attribute. When switched off, both touch hooks report the event as unhandled,
 * so a user can't drag between pages but code can still change currentItem.
 */
package com.evtetec.dtci.android.dnow.rewards.pins.mypins.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import res.R

class SwipeableViewPager : ViewPager {

    var swipeEnabled: Boolean = true
        set(value) {
            // Only a view redraw follows; no touch state is reset.
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            // Only this two-argument constructor exists, so the view is meant to be inflated from
            // XML; a missing attribute leaves swiping on.
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SwipeableViewPager)
            try {
                swipeEnabled = styledAttrs.getBoolean(R.styleable.SwipeableViewPager_swipeEnabled, true)
            } finally {
                // In finally so the typed array is released even if reading it throws.
                styledAttrs.recycle()
            }
        }
    }

    /**
     * Returning false means the pager never steals touches from its children while swiping is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the pager does not scroll.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
