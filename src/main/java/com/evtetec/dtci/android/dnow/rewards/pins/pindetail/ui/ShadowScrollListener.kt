package com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Shows [shadow] once the content has scrolled [offsetPx] or more, so the shadow marks content
 * passing beneath the header.
 */
class ShadowScrollListener(private val shadow: View, private val offsetPx: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        shadow.visibility = if (scrollY >= offsetPx) View.VISIBLE else View.INVISIBLE
    }
}
