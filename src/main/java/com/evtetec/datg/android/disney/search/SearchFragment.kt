/*
 * Runs a search screen whose logic lives in a Search.Presenter. onCreate injects dependencies from
 * the Layout in the arguments, onCreateView and onViewCreated use the injected ViewProvider's ids,
 * and onViewCreated sends every text change to presenter.filter and every submit to the subclass's
 * handleSearch. The presenter answers through the Search.View methods, which switch between the
 * results grid, the prompt and the search-down notice, and show or hide the progress view. The
 * four nullable views may be absent from a layout, and calls on them are then skipped. Lifecycle
 * events are passed on to the presenter.
 */
package com.evtetec.datg.android.disney.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * Search screen: a search field whose text the presenter searches as it changes (debounced) and
 * on submit, and a grid of the results. Each app supplies the graph (inject), the view ids
 * (ViewProvider), the grid's layout manager and the field's styling.
 */
abstract class SearchFragment : Fragment(), Search.View {

    /**
     * Arguments key for the Layout; onCreate reads it back and hands it, possibly null, to inject.
     */
    companion object {
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.search.layout"
        /**
         * Source label passed to the item factory with every batch of results in addItems.
         */
        private const val START_SOURCE = "search"

        /**
         * The subclass is created by reflection, so it needs a public no-argument constructor.
         */
        fun <T : SearchFragment> newInstance(layout: Layout?, fragmentClass: Class<T>): Fragment =
            fragmentClass.newInstance().apply {
                // The layout may be null; putParcelable stores the null and onCreate reads null
                // back.
                arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
            }
    }

    /**
     * Set by inject; onCreateView and onViewCreated read its ids, so inject must have run before
     * them.
     */
    @Inject
    lateinit var viewProvider: Search.ViewProvider
    @Inject
    lateinit var factory: AdapterItem.Factory
    @Inject
    lateinit var presenter: Search.Presenter

    protected lateinit var searchView: SearchView
    protected lateinit var adapter: AnimatedItemAdapter
    private lateinit var searchResults: RecyclerView
    private var background: ImageView? = null
    private var progressView: View? = null
    private var searchPrompt: TextView? = null
    private var searchDownLayout: View? = null
    /**
     * Last text the listener saw, kept only to notice when the field goes from some text to empty.
     */
    private var previousQuery = ""

    abstract fun inject(layout: Layout?)

    /**
     * Handles a submitted query; returns whether the submit was handled.
     */
    abstract fun handleSearch(query: String): Boolean

    /**
     * The results grid's layout manager and its column count.
     */
    abstract fun setupLayoutManager(): Pair<RecyclerView.LayoutManager, Int>

    /**
     * Styles the search field (hint, colours, icons) for the app.
     */
    open fun styleSearchView() {}

    open fun trackClickEvent(view: View?, ctaText: String) {
        presenter.trackClick(ctaText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onCreateView reads viewProvider; reading a lateinit
        // property before it is set throws UninitializedPropertyAccessException.
        inject(arguments?.getParcelable(ARG_LAYOUT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(viewProvider.layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only searchView and searchResults must exist; the four nullable views may be missing
        // from an app's layout.
        searchView = view.findViewById(viewProvider.searchViewRes)
        searchResults = view.findViewById(viewProvider.searchResultsRes)
        background = view.findViewById(viewProvider.backgroundRes)
        progressView = view.findViewById(viewProvider.progressBarRes)
        searchPrompt = view.findViewById(viewProvider.searchPromptRes)
        searchDownLayout = view.findViewById(viewProvider.searchDownLayoutRes)

        adapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        // Only the first element of the pair, the layout manager, is applied here.
        searchResults.layoutManager = setupLayoutManager().first
        searchResults.adapter = adapter

        styleSearchView()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = handleSearch(query)

            override fun onQueryTextChange(newText: String): Boolean {
                // A clear is tracked only on the step from text to empty: "cars" then "" reports
                // "cars"; a second "" finds previousQuery empty and reports nothing.
                if (newText.isEmpty() && previousQuery.isNotEmpty()) {
                    presenter.trackClearTextClick(previousQuery)
                }
                previousQuery = newText
                // Every change reaches the presenter, including the empty string after a clear.
                performQuery(newText)
                // Returning true tells SearchView the listener handled the change, so it does not
                // show suggestions itself.
                return true
            }
        })
        // Started last, so any View call it makes finds the views, adapter and listener in place.
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is paused before the fragment's own pause, and destroyed before
        // super.onDestroy below.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Hands the text to the presenter, which searches once typing pauses.
     */
    protected fun performQuery(query: String) {
        presenter.filter(query)
    }

    /**
     * Does nothing when the fragment has no activity; reads searchView, so it only works after
     * onViewCreated.
     */
    protected fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(searchView.windowToken, 0)
    }

    override fun clearAdapter() {
        adapter.clear()
    }

    override fun addItems(tiles: List<Any>) {
        // Results are appended to what the adapter holds; only clearAdapter empties it.
        searchDownLayout?.setVisible(false)
        searchPrompt?.setVisible(false)
        searchResults.setVisible(true)
        adapter.addItems(factory.createAdapterItems(tiles, START_SOURCE))
    }

    override fun selectTile(position: Int) {
        searchResults.scrollToPosition(position)
    }

    /**
     * The search service is down or the layout has no page style: the notice replaces the results.
     */
    override fun showSearchDown() {
        searchResults.setVisible(false)
        searchPrompt?.setVisible(false)
        searchDownLayout?.setVisible(true)
    }

    override fun onLoadError() {
        showSearchDown()
    }

    override fun setPageStyle(assetURL: String, rgbColor: Int, theme: Theme?) {
        view?.setBackgroundColor(rgbColor)
        // The colour fills the root view; the image at assetURL goes into the background view only
        // when the layout has one.
        background?.let { Glide.with(this).load(assetURL).into(it) }
    }

    override fun setDefaultPageStyle(userGroup: User.Group) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        view?.setBackgroundColor(getDefaultColor(userGroup, requireContext()))
    }

    override fun setEmptyStateText(query: String) {
        searchPrompt?.text = query
    }

    override fun showProgressIndicator() {
        progressView?.setVisible(true)
    }

    override fun hideProgressIndicator() {
        progressView?.setVisible(false)
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        // Uses the fragment's requestPermissions, so the result comes back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(permissionsArray, requestCode)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }
}
