package com.evtetec.dtci.guardians.ui.carouselview

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class CircularPagerAdapter : PagerAdapter() {
    open fun removeItemView(container: ViewGroup, position: Int, view: View) {
        container.removeView(view)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The raw position is mapped to a page index. A pageCount of 0 makes this throw
        // ArithmeticException.
        removeItemView(container, position % pageCount, obj as View)
    }

    // A practically endless page count lets the pager wrap around in both directions; with no
    // page there is nothing to show.
    override fun getCount(): Int {
        return if (pageCount == 0) 0 else Int.MAX_VALUE
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so changed
        // data always shows.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return createPageView(container, position % pageCount)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    abstract val pageCount: Int
    abstract fun createPageView(container: ViewGroup, position: Int): View
}
