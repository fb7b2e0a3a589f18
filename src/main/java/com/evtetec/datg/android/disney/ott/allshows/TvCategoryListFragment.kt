/*
 * Shows a menu item's categories as a horizontal bar and hosts the selected category's tiles in a
 * child container. onCreate builds a category-list subcomponent from the layout argument, injects
 * the fields and lets the presenter restore its state; onViewCreated sets up the adapter and asks
 * the presenter to load. The presenter answers through the View methods: addItems fills the bar
 * and selects the first category, showCategoryTiles swaps the child fragment, and the focus
 * methods move focus between the bar and the tiles. firstLaunch and isSingleCategory are passed to
 * each tiles fragment it creates.
 */
package com.evtetec.datg.android.disney.ott.allshows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListFragment
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.ui.FocusView
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem

import javax.inject.Inject

/**
 * The all shows / movies tab of the TV main screen: a bar of the layout's categories over the
 * tiles of the selected one (TvCategoryShowsListFragment, or OnNowFragment for an "on_now" item).
 */
class TvCategoryListFragment : Fragment(), TvCategoryList.View {

    @Inject
    lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var presenter: TvCategoryList.Presenter

    @Inject
    lateinit var messageManager: TvDisneyMessages.Manager

    @Inject
    lateinit var authManager: ClientAuthentication.Manager

    private var categoryAdapter: ItemAdapter? = null
    /**
     * Set only by setSingleCategory. From then on, list tiles fragments are created in
     * single-category mode and requestFocus targets the tiles.
     */
    private var isSingleCategory = false
    /**
     * True only until the first tiles fragment is created, so only that fragment is told it is the
     * first launch.
     */
    private var firstLaunch = true

    /**
     * Read from the arguments on each access; missing arguments or a missing item throw a
     * NullPointerException.
     */
    private val menuItem: MenuItem
        get() = arguments?.getParcelable(ARG_MENU_ITEM)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(CategoryListModule(this, arguments?.getParcelable<Layout>(ARG_LAYOUT)!!))
            .inject(this)
        // The presenter exists only after the injection above, which needs the layout argument and
        // throws without it.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_category_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, so a recreated view starts with an empty bar until
        // items are added again.
        categoryAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        view.findViewById<RecyclerView>(R.id.categoryListRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        presenter.loadInfo()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Page-view tracking runs on every resume, after the presenter's own onResume.
        presenter.trackPageView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state after the fragment's own, into the bundle that onCreate
        // later passes back to restoreInstanceState.
        presenter.saveInstanceState(outState)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The first category is shown as soon as the bar is filled.
     */
    override fun addItems(items: List<MenuItem>) {
        categoryAdapter?.addItems(factory.createAdapterItems(items))
        toggleLoadingState(false)
        // An empty list hides the progress and selects nothing.
        items.firstOrNull()?.let { presenter.itemClicked(0, it) }
    }

    override fun displayGenericErrorMessage() {
        toggleLoadingState(false)
        showGenericErrorMessage()
    }

    override fun displayNoAccessMessage() {
        toggleLoadingState(false)
        requireView().findViewById<TextView>(R.id.categoryListErrorTextView).apply {
            // Puts the header and the message on two lines of the one error text view.
            text = "${messageManager.liveNoAccessHeader}\n${messageManager.liveNoAccessMessage}"
            setVisible(true)
        }
    }

    override fun setBackground(url: String?) {
        Glide.with(this).load(url).into(requireView().findViewById<ImageView>(R.id.categoryListBackground))
    }

    override fun setCategoryLogo(url: String?) {
        // A null or empty url hides the logo, but the load request is still made.
        requireView().findViewById<ImageView>(R.id.categoryListLogo).let { logo ->
            logo.setVisible(!url.isNullOrEmpty())
            Glide.with(this).load(url).into(logo)
        }
    }

    /**
     * Without a theme of its own the page shows the window background of the profile's theme.
     */
    override fun setDefaultTheme() {
        requireView().findViewById<ImageView>(R.id.categoryListBackground).setImageDrawable(null)
    }

    /**
     * A single category needs no bar: its tiles take the page.
     */
    override fun setSingleCategory() {
        isSingleCategory = true
        requireView().findViewById<View>(R.id.categoryListRecyclerView).setVisible(false)
    }

    /**
     * visible is true when the clicked category is the one already shown: focus then goes into its
     * tiles. Otherwise the tiles of the clicked category replace the shown ones.
     */
    override fun showCategoryTiles(visible: Boolean, item: MenuItem, position: Int) {
        // When visible is true, nothing happens if the container holds no fragment or one that is
        // not a FocusView.
        if (visible) {
            (childFragmentManager.findFragmentById(R.id.categoryListTilesContainer) as? FocusView)?.requestFocus()
            return
        }
        // The choice goes by the clicked item's link type; for example, an item whose link type is
        // on_now gets an OnNowFragment. Shows lists also get this tab's own link type and the
        // item's position in the bar.
        val fragment = when (item.link.type) {
            "on_now" -> OnNowFragment.newInstance(item, firstLaunch)
            else -> TvCategoryShowsListFragment.newInstance(item, menuItem.link.type, isSingleCategory, firstLaunch, position)
        }
        firstLaunch = false
        // A plain commit, so this must run before the fragment's state is saved, or it throws
        // IllegalStateException.
        childFragmentManager.beginTransaction()
            .replace(R.id.categoryListTilesContainer, fragment)
            .commit()
    }

    override fun toggleLoadingState(loading: Boolean) {
        // Because of requireView, this and the other view callbacks that use it throw if they
        // arrive while no view exists.
        requireView().findViewById<View>(R.id.categoryListProgress).setVisible(loading)
    }

    override fun cancelPendingNavigation() {
        presenter.cancelPendingNavigation()
    }

    /**
     * The tiles below count as the focused page only while the bar doesn't hold the focus.
     */
    override fun categoryBarFocusChange(hasFocus: Boolean) {
        (childFragmentManager.findFragmentById(R.id.categoryListTilesContainer) as? CategoryList.View)?.focused(!hasFocus)
    }

    override fun refreshItems() {
        // Rebinds every item in the bar without changing the list.
        categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Focuses the selected category of the bar, or the tiles when there is no bar.
     */
    override fun requestFocus() {
        if (isSingleCategory) {
            (childFragmentManager.findFragmentById(R.id.categoryListTilesContainer) as? FocusView)?.requestFocus()
        } else {
            // A selectedPos below zero falls back to the first item, so -1 gives 0. An item with
            // no laid-out view, such as one scrolled off screen, gets no focus.
            requireView().findViewById<RecyclerView>(R.id.categoryListRecyclerView)
                .layoutManager?.findViewByPosition(maxOf(presenter.selectedPos, 0))?.requestFocus()
        }
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    companion object {
        /**
         * Keys shared by newInstance, onCreate and the menuItem getter.
         */
        private const val ARG_MENU_ITEM = "com.evtetec.datg.android.disney.ott.allshows.menuitem"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.ott.allshows.layout"

        fun newInstance(menuItem: MenuItem, layout: Layout): Fragment = TvCategoryListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_MENU_ITEM, menuItem)
                putParcelable(ARG_LAYOUT, layout)
            }
        }
    }
}
