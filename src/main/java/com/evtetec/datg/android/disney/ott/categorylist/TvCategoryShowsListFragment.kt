/*
 * Shows a category's show tiles in a vertical grid built for TV remote navigation. The arguments
 * set in newInstance are read back in onCreate and decide the column count, which is set before
 * the base view setup. The grid's layout manager intercepts up and down focus moves at the grid's
 * edges. A full-width sponsorship header can be inserted at position 0 once the presenter reports
 * both the sponsor and the logo, and addTiles keeps asking the presenter for more tiles while too
 * few are shown.
 */
package com.evtetec.datg.android.disney.ott.categorylist

import android.os.Bundle
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.categorylist.CategoryListFragment
import com.evtetec.datg.android.disney.common.SponsorTile
import com.evtetec.datg.android.disney.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.firstChild
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.module.AdMarker

class TvCategoryShowsListFragment : CategoryListFragment(), TvCategoryShowsList.View {

    /**
     * Selects the single-category column count, and makes a category logo alone enough to add a
     * header.
     */
    private var isSingleCategory = false
    override var showSponsorLogo = false

    companion object {
        private const val ARG_SINGLE_CATEGORY = "com.evtetec.datg.android.disney.ott.categorylist.singlecategory"
        private const val ARG_FIRST_LAUNCH = "com.evtetec.datg.android.disney.ott.categorylist.firstLaunch"

        /**
         * The two flags travel in the extra Bundle and are read back in onCreate, defaulting to
         * false when arguments are missing.
         */
        fun newInstance(menuItem: MenuItem, type: String, isSingle: Boolean, firstLaunch: Boolean, enableProxyComponent: Int): Fragment = CategoryListFragment.newInstance(menuItem, type, TvCategoryShowsListFragment::class.java, Bundle().apply {
            putBoolean(ARG_SINGLE_CATEGORY, isSingle)
            putBoolean(ARG_FIRST_LAUNCH, firstLaunch)
        }, proxyComponent = enableProxyComponent)
    }


    private var firstLaunch: Boolean = false

    override fun onResume() {
        super.onResume()
        focused(true)
    }

    override fun inject() {
        // Injection is skipped when there is no menu item, because the module is built from one.
        menuItem?.let { menuItem ->
            (getApplicationComponent() as DisneyApplicationComponent)
                .plus(TvCategoryShowsListModule(context!!, this, menuItem))
                .inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSingleCategory = arguments?.getBoolean(ARG_SINGLE_CATEGORY) ?: false
        firstLaunch = arguments?.getBoolean(ARG_FIRST_LAUNCH) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val columnCount: Int = when (isSingleCategory) {
            true -> resources.getInteger(R.integer.allshows_poster_column_count_single_category)
            false -> resources.getInteger(R.integer.allshows_poster_column_count)
        }
        // This is assigned before the base onViewCreated runs. setupLayoutManager reads spanCount
        // with !!, so it must already be set when the grid is built.
        spanCount = columnCount
        super.onViewCreated(view, savedInstanceState)
    }

    override fun requestFocus() {
        // Focuses the first fully visible tile. If there is no grid layout manager, or no view at
        // that position, nothing gets focus.
        val gridLayoutManager = (requireView().findViewById(R.id.showTilesRecyclerView) as? RecyclerView)?.layoutManager as? GridLayoutManager?
        gridLayoutManager?.findFirstCompletelyVisibleItemPosition()?.let { firstVisibleItem ->
            gridLayoutManager.findViewByPosition(firstVisibleItem)?.requestFocus()
        }
    }

    override fun addTiles(tiles: List<Any>) {

        tiles.forEach { tile ->
            factory.createAdapterItem(tile, startSource)?.also { item ->
                tileAdapter?.addItem(item)
            }
        }

        // Example: with a minimum of 12 and 8 items after this batch, the presenter is asked for
        // the next tiles. With a null adapter, no request is made.
        if (tileAdapter?.let { it.itemCount < resources.getInteger(viewProvider.minimumTileCountRes) } == true) {
            presenter.requestNextTiles()
        }
    }

    override fun setupLayoutManager() {
        val rootView = activity?.window?.decorView?.rootView as? ViewGroup
        val layoutManager = object : GridLayoutManager(activity, spanCount!!, RecyclerView.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

                //Up Direction
                if (direction == View.FOCUS_UP) {
                    // When a header sits above the grid, a tile in the top row gives up focus
                    // before the default search runs.
                    if (showSponsorLogo or isSingleCategory) {
                        //Above the first row of the content
                        if (getPosition(focused) <= spanCount) {
                            focused.clearFocus()
                        }
                    } else {
                        //Above the first row of the content
                        if (getPosition(focused) <= spanCount) {
                            (rootView?.let { FocusFinder.getInstance()?.findNextFocus(it, focused, direction) }
                                ?.id?.takeIf { it == com.evtetec.datg.videoplatforms.android.watchdc.R.id.navigationBarProfileImageView }
                                ?.run { activity as? TvDisneyMainActivity }
                                ?.run { fillerSpaceRequestFocus() })
                        }
                    }
                }

                //Down Direction
                else if (direction == View.FOCUS_DOWN && itemCount - getPosition(focused) < spanCount) {
                    // Keeps focus in place when fewer than spanCount items remain from here to the
                    // end. With 10 items and 4 columns, position 7 gives 3 and stays put, while
                    // position 6 gives 4 and moves on.
                    return focused
                }

                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = when (tileAdapter?.getItemViewType(position)) {
                // The sponsorship header fills the whole row, and every other tile takes one
                // column.
                R.layout.item_sponsorship_all_shows -> layoutManager.spanCount
                else -> 1
            }
        }

        tileGroupRecycleView.layoutManager = layoutManager
    }

    override val adapter: AnimatedItemAdapter
        get() = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory(), onAnimationEnd = {
            if (firstLaunch) {
                // On first launch, the grid's first child takes focus once the item animation
                // finishes.
                tileGroupRecycleView.firstChild.requestFocus()
            }
        })

    override fun addHeaderItem(ad: Ad?, categoryLogoUrl: String?) {

        // showSponsorLogo defines whether an advert should be shown.
        showSponsorLogo = ad?.assetUrl != null
        // Example: no ad, a non-empty logo URL and a single category still give a header, but with
        // several categories the logo alone does not.
        val hasHeader = showSponsorLogo or (!categoryLogoUrl.isNullOrEmpty() and isSingleCategory)
        // If position 0 already holds a sponsorship item, the header was added earlier. Since the
        // handler can call this method again, this check keeps a second header out.
        val hasSponsorshipHeader = tileAdapter?.getItemViewType(0) == R.layout.item_sponsorship_all_shows

        if (hasHeader and !hasSponsorshipHeader) {
            factory.createAdapterItem(SponsorTile(isSingleCategory, showSponsorLogo, ad, categoryLogoUrl, viewProvider.disneyNowLogoRes), startSource)
                ?.let { tileAdapter?.addItemAt(0, it) }
        }

        requestFocus()
    }

    override fun showErrorMessage(header: String?, message: String?) {
        super.showErrorMessage(header, message)
        // Extends the base error display by also making the error header text visible.
        requireView().findViewById<TextView?>(R.id.tilesErrorHeader)?.run { setVisible(true) }
    }

    // no op for tv
    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {}

    // no op for tv
    override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {}

    // no op for tv
    override fun loadGoogleSponsorshipLogo(adMarker: AdMarker) {}
}
