package com.evtetec.datg.android.starlord.home.modules

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

import com.evtetec.datg.android.starlord.common.extensions.isTablet

/**
 * Hosts one module's tiles; on tablets it pauses the surrounding ModulesViewPager while a finger
 * is in the list so horizontal swipes scroll the list, not the pager.
 */
class ModuleRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    var modulesViewPager: ModulesViewPager? = null

    init {
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        isFocusable = false
        layoutManager = if (context.isTablet) {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            // Phones lay tiles out two per row; tablets use a single horizontal row instead.
            GridLayoutManager(context, SHOWS_COLUMNS_NUMBER)
        }
    }

    // On tablets the pager is locked while a touch gesture runs inside this list
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The pager stays disabled until the gesture ends with ACTION_UP or ACTION_CANCEL, seen in
        // dispatchTouchEvent even when a child consumes the gesture.
        if (context.isTablet && e.action == MotionEvent.ACTION_DOWN) {
            modulesViewPager?.setDisabled(true)
        }

        return super.onInterceptTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (context.isTablet &&
            (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL)) {
            modulesViewPager?.setDisabled(false)
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (context.isTablet && e.action == MotionEvent.ACTION_UP) {
            modulesViewPager?.setDisabled(false)
        }

        return super.onTouchEvent(e)
    }

    companion object {

        private const val SHOWS_COLUMNS_NUMBER = 2

    }
}
