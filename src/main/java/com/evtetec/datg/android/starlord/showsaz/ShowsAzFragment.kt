/*
 * Hosts a list screen whose presenter is injected in onCreate and restored from saved state there.
 * In onViewCreated it builds a tile adapter backed by that presenter and then calls initialize.
 * The presenter calls back through the view methods, which switch among three regions: a progress
 * container, the list or its no-results text, and a fallback message. Search text goes straight to
 * the presenter's filter. Lifecycle hooks hand off to the presenter: onPause cancels pending
 * navigation, onDestroy destroys it, and state is saved and restored through it.
 */
package com.evtetec.datg.android.starlord.showsaz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.android.starlord.common.extensions.isLandscape
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.android.starlord.common.ui.SearchHandler
import com.evtetec.datg.android.starlord.common.ui.SimpleTileAdapter
import javax.inject.Inject

class ShowsAzFragment : NavigationItemFragment(),
        ShowsAz.View, SearchHandler {

    @Inject lateinit var presenter: ShowsAz.Presenter
    private lateinit var adapter: SimpleTileAdapter
    /**
     * Part of the view contract, so it can be set from outside this class; onResume clears it and
     * redraws the list as non-empty.
     */
    override var navigatedAway = false
    private var showListVisible = false

    companion object {
        /**
         * Used only when the device is a tablet in landscape; every other case gets a
         * single-column linear list.
         */
        private const val SHOWS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE = 2

        fun newInstance(): Fragment {
            val bundle = Bundle()
            return ShowsAzFragment().withBundle(bundle)
        }
    }

    private fun inject() {
        // Must run before restoreInstanceState in onCreate, since presenter is lateinit and stays
        // unset until this call.
        getApplicationComponent().plus(ShowsModule(this)).inject(this)
    }

    private fun setShowListVisible(showList: Boolean) {
        // The list takes the given visibility and the no-results text is hidden here;
        // onDataSetChanged later sets them apart.
        requireView().findViewById<RecyclerView>(R.id.showsList).setVisible(showList)
        requireView().findViewById<TextView>(R.id.showsListNoResults).setVisible(false)
    }

    override fun hideProgress() {
        requireView().findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        // Shows the list without refreshing the adapter; onDataSetChanged is what calls
        // notifyDataSetChanged.
        setShowListVisible(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.trackPageExit()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shows_az, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        inject()
        // savedInstanceState is null on first creation and is passed through as is.
        presenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * When empty, the list is hidden and the no-results text shown; otherwise the reverse.
     */
    override fun onDataSetChanged(isEmpty: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        // The adapter is refreshed before the visibility changes; adapter is lateinit and set in
        // onViewCreated, so calling this earlier throws.
        adapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.showsList).setVisible(!isEmpty)
        requireView().findViewById<TextView>(R.id.showsListNoResults).setVisible(isEmpty)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onLoadError() {
        requireView().findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        // Clears the list and the no-results text first, so only the fallback message is left on
        // screen.
        setShowListVisible(false)
        requireView().findViewById<TextView>(R.id.showsListFallback)
                        .text = getString(R.string.shows_list_fallback)
        requireView().findViewById<TextView>(R.id.showsListFallback).setVisible(true)
    }

    override fun onNavigationItemSelected() {
        // Keeps the soft keyboard hidden whenever this navigation item is selected.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onNavigationItemSelected()
        presenter.trackPageExit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_menu_item) {
            presenter.trackClick("search")
            // Returning false after tracking leaves the click unconsumed, so the search item's
            // normal handling still runs.
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Runs before super.onPause, dropping any navigation the presenter still has pending as
        // the fragment leaves the foreground.
        presenter.cancelPendingNavigation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackPageView()
        // On return after navigatedAway was set, the flag is reset. onDataSetChanged(false) then
        // hides progress, refreshes the adapter and shows the list without asking the presenter to
        // reload.
        if (navigatedAway) {
            navigatedAway = false
            onDataSetChanged(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state into the same bundle after the fragment's own state is
        // saved.
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireView().findViewById(R.id.baseToolbar))
        requireView().findViewById<TextView>(R.id.baseToolbarTitle).setText(R.string.shows_title)

        adapter = SimpleTileAdapter(presenter)
        // Called only after the adapter exists, so callbacks such as onDataSetChanged that touch
        // the adapter find it set; the RecyclerView gets the adapter below.
        presenter.initialize()

        // context is null only when detached, and then the check falls back to false. Example: a
        // tablet in landscape gets a 2-column grid, while a tablet in portrait or a phone gets one
        // column.
        val shouldUseGridView = context?.run {
            isTablet && isLandscape
        } ?: false

        val layoutManager = if (shouldUseGridView) {
            GridLayoutManager(context, SHOWS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE)
        } else {
            LinearLayoutManager(context)
        }

        requireView().findViewById<RecyclerView>(R.id.showsList).let {
            it.adapter = adapter
            it.layoutManager = layoutManager
        }
    }

    override fun showNoInternetConnectionError() {
        requireView().findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        // Same sequence as onLoadError, differing only in the fallback message text.
        setShowListVisible(false)
        requireView().findViewById<TextView>(R.id.showsListFallback)
                .text = getString(R.string.no_internet_connection_error_message)
        requireView().findViewById<TextView>(R.id.showsListFallback).setVisible(true)
    }

    override fun showProgress() {
        requireView().findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(true)
        // Hides the list and the no-results text while the progress container is shown.
        setShowListVisible(false)
    }

    private fun isShowListVisible(): Boolean {
        return requireView().findViewById<RecyclerView>(R.id.showsList).visible
    }

    override fun doSearch(text: String) {
        // Each search text, empty included, is handed to filter as is.
        presenter.filter(text)
    }
}
