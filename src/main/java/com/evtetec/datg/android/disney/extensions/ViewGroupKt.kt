/*
 * Hosts an MRAID banner web view inside a view group and reads the screen height.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.mraid.MraidWebView

/**
 * Clears existing children first, sizes the view from the banner dimensions pinned to the top, and
 * runs action only after the view is attached.
 */
fun ViewGroup.createMraidWebView(action: (MraidWebView) -> Unit) {
    val mraidWebView = MraidWebView(context)
    removeAllViews()

    val height = context.resources.getDimension(R.dimen.banner_ad_height).toInt()
    val width = context.resources.getDimension(R.dimen.banner_ad_width).toInt()
    val layoutParams = RelativeLayout.LayoutParams(width, height).apply {
        addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }
    mraidWebView.layoutParams = layoutParams

    addView(mraidWebView)
    action(mraidWebView)
}

/**
 * Reads the default display's metrics, not this group's own height.
 */
fun ViewGroup.getScreenHeight(): Int {
    val displayMetrics = DisplayMetrics()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}
