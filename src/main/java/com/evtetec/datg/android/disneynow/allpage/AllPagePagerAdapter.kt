/*
 * Pager adapter that creates one AllPageListFragment per presenter menu item and titles each page
 * with that item's title. It remembers each fragment it creates by position. When a page is
 * selected, it focuses that fragment, unfocuses the others and sends tracking through the
 * presenter.
 */
package com.evtetec.datg.android.disneynow.allpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListFragment

class AllPagePagerAdapter(fm: FragmentManager,
                          val presenter: AllPage.Presenter,
                          val type: String) : FragmentStatePagerAdapter(fm) {

    /**
     * Counts the selections handled so far. The first one sends only the module view; later ones
     * also send a click. For example, on the first call the count is 0, so no click is sent and
     * the count becomes 1; on the next call a click is sent.
     */
    private var visitCounter = 0

    private val fragmentsMap: HashMap<Int, Fragment> = HashMap()

    override fun getItem(position: Int): Fragment {
        val menuItem = presenter.getMenuItemAt(position)
        val result = AllPageListFragment.newInstance(menuItem, type)

        // When a position is created again, its entry is overwritten, so the map keeps at most one
        // fragment per position.
        fragmentsMap.put(position, result)

        return result
    }

    override fun getPageTitle(position: Int): CharSequence {
        return presenter.getMenuItemAt(position).title
    }

    override fun getCount(): Int {
        return presenter.filterCount
    }

    /**
     * Only fragments in the map are visited. If the selected position has no fragment yet, nothing
     * is tracked and the counter does not advance.
     */
    fun currentFragment(position: Int) {
        fragmentsMap.keys.forEach {
            (fragmentsMap[it] as AllPageListFragment).apply {
                if (it == position) {
                    focused(true)
                    val title = getPageTitle(it).toString()
                    presenter.onTrackModuleView(title, this@AllPagePagerAdapter.presenter.getMenuItemAt(it))

                    if (visitCounter > 0) {
                        this@AllPagePagerAdapter.presenter.handleClickTracking(title)
                    }
                    visitCounter++
                } else {
                    focused(false)
                }
            }
        }
    }

    fun disableTileAnimation() {
        fragmentsMap.keys.forEach {
            val fragment = (fragmentsMap[it] as AllPageListFragment)
            // A fragment whose tileAdapter is null is skipped.
            fragment.tileAdapter?.stopAnimations()
        }
    }
}
