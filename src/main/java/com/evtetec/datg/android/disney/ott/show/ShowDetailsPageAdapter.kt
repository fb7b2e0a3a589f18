/*
 * Supplies the pages of a show-details pager: page 0 shows the first detail module through an "all
 * playlists" fragment, and each later page shows one module from the presenter. When the presenter
 * reports more than one module, the extra "All" page shifts detail pages by one index. Each
 * created fragment's id argument is recorded with its position so that getItemPosition can keep
 * pages that are still known and mark the rest for rebuilding. Calling refresh forgets every
 * recorded id, so the next data-set change rebuilds all pages.
 */
package com.evtetec.datg.android.disney.ott.show

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.playlists.TvAllPlaylistFragment
import com.evtetec.datg.android.disney.ott.playlists.TvMultiplePlaylistFragment
import com.evtetec.datg.android.disney.playlists.AllPlaylistFragment
import com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment
import com.evtetec.datg.android.starlord.common.extensions.isShow
import com.evtetec.datg.android.starlord.show.AboutFragment
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.About
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.profile.model.User

class ShowDetailsPageAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val presenter: ShowDetails.Presenter,
    private val profileType: User.Group,
    private val themeColor: Int,
    private val videoStartSource: String? = null
) : FragmentPagerAdapter(fm) {

    /**
     * Maps a fragment's id argument to the pager position it was instantiated at; entries are
     * added in instantiateItem and removed in destroyItem or refresh.
     */
    private val detailsMap = mutableMapOf<String, Int>()

    /**
     * Holds the fragment most recently built by getItem, which can be a preloaded neighbour rather
     * than the page on screen.
     */
    var currentFragment: Fragment? = null
        private set

    /**
     * Picks the page fragment by module type: About modules get an about page, TileGroup modules
     * get the TV playlist page, and any other module type gets a fallback page.
     */
    private fun fragmentFor(module: LayoutModule): Fragment {
        return when (module) {
            is About -> {
                AboutFragment.newInstance(module)
            }
            is TileGroup -> {
                MultiplePlaylistFragment.newInstance(
                    playlist = module,
                    showHeaderText = presenter.showDetails.isShow(),
                    analyticsLayoutData = presenter.analyticsLayoutData,
                    themeColor = themeColor,
                    multiplePlaylistFragment = TvMultiplePlaylistFragment::class.java
                )
            }
            else -> {
                ShowDetailsFallbackFragment.newInstance()
            }
        }
    }

    private fun fragmentForAll(layout: Layout, module: LayoutModule): Fragment {
        return AllPlaylistFragment.newInstance(
            layout = layout,
            playlist = module,
            flag = presenter.showDetails.isShow(),
            analyticsLayoutData = presenter.analyticsLayoutData,
            themeColor = themeColor,
            videoStartSource = videoStartSource,
            allPlaylistFragment = TvAllPlaylistFragment::class.java
        )
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Reads the same id argument used as the detailsMap key, so the mapping is dropped along
        // with the page.
        val fragmentId = (obj as? Fragment)?.arguments?.getString("com.evtetec.datg.android.starlord.playlists.fragmentId")
        if (fragmentId != null && detailsMap.containsKey(fragmentId)) {
            detailsMap.remove(fragmentId)
        }
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        // An "All" page is added only when there are at least two modules; for example 3 modules
        // give 4 pages, while 1 module gives a single page.
        return if (presenter.getDetailCount() > 1) presenter.getDetailCount() + 1 else presenter.getDetailCount()
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        // Position 0 always uses the all-playlists fragment with the first module; with 3 modules,
        // positions 1 to 3 map to modules 0 to 2.
        if (position == 0) {
            presenter.showDetails.let {
                fragment = fragmentForAll(it, presenter.getDetailAt(position))
                currentFragment = fragment
            }
        } else {
            fragment = fragmentFor(presenter.getDetailAt(position - 1))
            currentFragment = fragment
        }
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        val fragmentId = (obj as? Fragment)?.arguments?.getString("com.evtetec.datg.android.starlord.playlists.fragmentId")
        return if (fragmentId != null && detailsMap.containsKey(fragmentId)) {
            // A recorded id keeps the page at its stored position; an unknown id returns
            // POSITION_NONE, which makes the pager destroy and recreate that page.
            detailsMap.getValue(fragmentId)
        } else POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            // Position 0 is titled "All" even when it is the only page; detail pages with no title
            // get an empty string.
            context.resources.getString(R.string.all)
        } else {
            presenter.getDetailAt(position - 1).title ?: ""
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This fragment is built only to read its id; the superclass call still decides which
        // instance is attached, reusing an existing one when present.
        val fragment = getItem(position)
        val fragmentId = fragment.arguments?.getString("com.evtetec.datg.android.starlord.playlists.fragmentId")
        fragmentId?.run { detailsMap.put(this, position) }
        return super.instantiateItem(container, position)
    }

    fun refresh() {
        // Clearing first makes getItemPosition return POSITION_NONE for every page during the
        // following change notification.
        detailsMap.clear()
        notifyDataSetChanged()
    }
}
