/*
 * Builds the tabbed pages of a show's details screen from the presenter's layout modules. Page 0
 * is an "All" page built from the whole layout and its first module, and each later page n shows
 * module n-1, so page positions run one ahead of module indices. Kid-safe profiles get one page.
 * Other profiles get one tab per module plus "All", unless there is at most one module.
 * fragmentFor picks each later page's fragment by module type.
 */
package com.evtetec.datg.android.disneynow.show

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistFragment
import com.evtetec.datg.android.disneynow.playlists.MultiplePlaylistFragment
import com.evtetec.datg.android.starlord.common.extensions.isShow
import com.evtetec.datg.android.starlord.show.AboutFragment
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.About
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User

class ShowDetailsPageAdapter constructor(
        fm: FragmentManager,
        private val context: Context,
        private val presenter: ShowDetails.Presenter,
        private val collectionName: String?,
        private val profileType: User.Group,
        private val themeColor: Int)
    : FragmentPagerAdapter(fm) {

    /**
     * Example: with 3 modules a non-kid profile gets 4 pages (All plus 3 modules); with 1 module
     * it gets 1 page, only All; with 0 modules it gets no pages.
     */
    override fun getCount(): Int {
        return when {
            profileType != User.Group.KID_SAFE -> {
                if(presenter.getDetailCount() <= 1)
                    presenter.getDetailCount()
                else
                    presenter.getDetailCount() + 1
            }
            else -> 1
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if(position == 0) {
            context.resources.getString(R.string.all)
        } else {
            // The index shifts by one because page 0 is the All page, so page 2 takes its title
            // from module 1.
            presenter.getDetailAt(position-1).title
        }
    }

    override fun getItem(position: Int): Fragment {
        return if(position == 0)
            // Position is 0 in this branch, so the All page receives the first module.
            fragmentForAll(presenter.showDetails, presenter.getDetailAt(position))
        else
            fragmentFor(presenter.getDetailAt(position-1))
    }

    /**
     * About modules get the about page, tile groups get a playlist page tinted with themeColor,
     * and any other module type gets the fallback fragment.
     */
    private fun fragmentFor(detail: LayoutModule): Fragment {
        return when (detail) {
            is About -> AboutFragment.newInstance(detail)
            is TileGroup -> MultiplePlaylistFragment.newInstance(detail, presenter.showDetails.isShow(), presenter.analyticsLayoutData, themeColor)
            else -> ShowDetailsFallbackFragment.newInstance()
        }
    }

    private fun fragmentForAll(showDetails: Layout?, firstModule: LayoutModule): Fragment {
        return AllPlaylistFragment.newInstance(showDetails, firstModule, presenter.showDetails.isShow(), presenter.analyticsLayoutData, themeColor)
    }
}
