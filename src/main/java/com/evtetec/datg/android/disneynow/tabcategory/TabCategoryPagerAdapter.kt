/*
 * Supplies one category list fragment per presenter menu item to a view pager and records each
 * fragment it creates by position. currentFragment is called with the visible position. It sets
 * the focus on every recorded fragment and sends view and click tracking for the visible one. The
 * count, titles and menu items all come from the presenter.
 */
package com.evtetec.datg.android.disneynow.tabcategory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.categorylist.CategoryListFragment
import com.evtetec.datg.android.disneynow.categorylist.MobileCategoryListFragment

class TabCategoryPagerAdapter(
    fm: FragmentManager,
    val presenter: TabCategoryPage.Presenter,
    val type: String
) : FragmentStatePagerAdapter(fm) {

    /**
     * Counts selections of a recorded fragment. At 0, the first selection sends only the module
     * view. From then on each selection also sends click tracking, for example on a swipe from
     * position 0 to 1.
     */
    private var visitCounter = 0

    // Fragments created by getItem(), keyed by position
    private val fragmentsMap = HashMap<Int?, Fragment>()

    fun currentFragment(position: Int) {
        for (key in fragmentsMap.keys) {

            // Every stored fragment must implement CategoryList.View, or this cast throws. A
            // position not yet created by getItem gets no focus change and no tracking.
            var fragment = fragmentsMap[key] as CategoryList.View

            if (key != position) {
                fragment.focused(false)
            } else {
                fragment.focused(true)
                val label = getPageTitle(key).toString()
                presenter.onTrackModuleView(label, presenter.getMenuItemAt(key))
                if (visitCounter > 0) {
                    presenter.handleClickTracking(label)
                }
                visitCounter++
            }
        }
    }

    fun disableTileAnimation() {
        for (key in fragmentsMap.keys) {
            // Here each stored fragment must be a MobileCategoryListFragment. A fragment with no
            // tile adapter is skipped by the safe call.
            var fragment =
                fragmentsMap[key] as MobileCategoryListFragment

            fragment.tileAdapter?.stopAnimations()
        }
    }

    override fun getItem(position: Int): Fragment {
        val fragment = CategoryListFragment.newInstance(
                presenter.getMenuItemAt(position),
                type,
                MobileCategoryListFragment::class.java,
                null,
                presenter.getParentLayoutTitle(),
                presenter.getParentLayoutType(),
                position
        )

        // A later getItem for the same position replaces the earlier fragment in the map.
        fragmentsMap[position] = fragment

        return fragment
    }

    override fun getCount(): Int {
        return presenter.filterCount
    }

    override fun getPageTitle(position: Int): CharSequence {
        return presenter.getMenuItemAt(position).title
    }
}
