package com.evtetec.dtci.adnroid.dnow.core.components.carouselview

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Basic implementation of the view pager that allows infinite scrolling through the pages within
 * the view pager. Inherited adapter should implement this abstract class in order to create a
 * looping or infinite paged view pager.
 */
abstract class BasePagerAdapter : PagerAdapter() {

    /**
     * Called to create the page at the specified position. The inherited adapter should
     * create the required views for the given page.
     */
    abstract fun createPage(container: ViewGroup, realPosition: Int): View

    /** Returns the real count of the inherited adapter, This value is used to divide the position. */
    abstract fun getRealCount(): Int

    /** Handles removing the view for the container, can be overrided. */
    open fun removeItem(container: ViewGroup, position: Int, view: View) =
        container.removeView(view)

    /** Returns the count of this adapter: none while the real count is 0, so no page is built. */
    override fun getCount(): Int = if (getRealCount() == 0) 0 else Integer.MAX_VALUE

    /**
     * Pages are keyed by their own view, so the object returned from instantiateItem must be the
     * page view itself.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    /**
     * POSITION_NONE makes every page rebuild on notifyDataSetChanged, so data changes are always
     * redrawn.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager sees Integer.MAX_VALUE positions and each maps onto a real page, e.g. position
        // 12 with 5 real pages creates page 2.
        return createPage(container, position % getRealCount())
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Uses the same modulo as instantiateItem so the real position passed to removeItem
        // matches the page that was created.
        val realPosition = position % getRealCount()
        removeItem(container, realPosition, any as View)
    }
}
