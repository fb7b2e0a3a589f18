/*
 * Serves a single page that is always the same given fragment. It fills the pager when no show
 * details exist.
 */
package com.evtetec.datg.android.starlord.show

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ShowDetailsFallbackPageAdapter(
    fm: FragmentManager,
    val fragment: Fragment
) : FragmentPagerAdapter(fm) {

    override fun getCount() = 1

    override fun getItem(position: Int) = fragment
}
