/*
 * Stops upward list scrolls while the AppBarLayout is still partly shown, and re-expands a
 * collapsed bar once a fling comes to rest at the top of the RecyclerView. The two flags are
 * written only by the offset listener registered in init. The scroll callbacks only read them, so
 * their values reflect the last offset the AppBarLayout reported.
 */
package com.evtetec.datg.android.starlord.common.ui.appbar

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.starlord.common.extensions.isScrolledToTop
import com.google.android.material.appbar.AppBarLayout

class AppBarAwareScrollListener(
    private val appBarLayout: AppBarLayout,
    private val toolbar: Toolbar
) : RecyclerView.OnScrollListener() {

    /**
     * True only when the offset leaves exactly the toolbar's height showing: with totalScrollRange
     * 600 and toolbar height 56, only at |offset| 544.
     */
    private var isAppBarCollapsed = false
    /**
     * True at every offset except full collapse: with totalScrollRange 600, false only at |offset|
     * 600.
     */
    private var isAppBarNotCollapsedAndHidden = false

    init {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            isAppBarCollapsed = Math.abs(verticalOffset) == appBarLayout.totalScrollRange - toolbar.height
            isAppBarNotCollapsedAndHidden = Math.abs(verticalOffset) != appBarLayout.totalScrollRange
        })
    }

    private fun expandAppBarWhenFlingReachesTopOfRecyclerView(view: RecyclerView, scrollState: Int) {
        // All three must hold, so a drag that stops partway down the list, or a bar that is not at
        // the toolbar-height position, leaves the bar as it is.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && view.isScrolledToTop() && isAppBarCollapsed) {
            appBarLayout.setExpanded(true, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While the AppBar is not fully collapsed, a positive vertical scroll of the RecyclerView is stopped,
        // so the touch is handled by the AppBar first.
        if (isAppBarNotCollapsedAndHidden && dy > 0) {
            recyclerView.stopScroll()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        expandAppBarWhenFlingReachesTopOfRecyclerView(recyclerView, newState)
    }
}
