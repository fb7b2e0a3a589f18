/*
 * Runs the search screen. It sends each typed, submitted or system-delivered query to the injected
 * presenter and shows the results in an infinitely scrolling grid. The presenter calls back
 * through the Search.View methods to add tiles, clear them, change the prompt text, restyle the
 * page or show errors. At any time the screen shows one of several states: a progress bar, the
 * result grid, a text prompt, or a separate "search down" layout that hides the toolbar. In
 * onCreate the views are styled and the app bar is set up before injection, and injection happens
 * before any presenter call. Saved state carries the query and the page-view tracking flag across
 * recreation.
 */
package com.evtetec.datg.android.disneynow.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.evtetec.datg.android.disney.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.getDefaultColor
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.extensions.showGenericErrorDialog
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disney.extensions.showNoInternetConnectionErrorDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.android.starlord.common.extensions.gradientColorToTransparentWithOrientation
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.getDrawableCompat
import com.evtetec.datg.android.disney.common.hasItems
import com.evtetec.datg.android.starlord.common.extensions.setBackgroundCompat
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import kotlinx.android.synthetic.main.activity_search.*
import javax.inject.Inject

class SearchActivity : CommonBaseActivity(), Search.View, SearchView.OnQueryTextListener {

    @Inject lateinit var presenter: Search.Presenter
    @Inject lateinit var factory: AdapterItem.Factory

    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter

    /**
     * Resolved only the first time hideProgressIndicator shows the prompt while the query is
     * non-empty.
     */
    private val noResults: String by lazy {
        resources.getString(R.string.search_no_results)
    }
    /**
     * Assigned in setupRecyclerView; whether it has items decides between showing the grid and
     * showing the prompt in hideProgressIndicator.
     */
    private lateinit var adapter: AnimatedItemAdapter
    /**
     * Set only through setEmptyStateText, and read by onQueryTextChange and hideProgressIndicator.
     * The presenter must call setEmptyStateText before those paths run, because reading an unset
     * lateinit throws.
     */
    private lateinit var searchHint: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDefaultOrientation()

        // May be null, because newIntent accepts a null layout; the value is passed unchanged into
        // SearchModule by inject.
        val layout = intent.getParcelableExtra<Layout>(EXTRA_ARG_LAYOUT)

        setContentView(R.layout.activity_search)
        // The new screen slides in while the previous one stays still.
        overridePendingTransition(R.anim.slide_in, R.anim.no_change)

        styleSearchView()
        setupAppBar(false)
        // The presenter is read in the next lines, so the graph must be built here, after the
        // views exist and before any presenter call.
        inject(layout)
        var savedQuery: String? = null
        // On a first launch the bundle is null, so savedQuery stays null and shouldTrackPageView
        // keeps whatever value the presenter already holds.
        if (savedInstanceState != null) {
            presenter.shouldTrackPageView = savedInstanceState.getBoolean(KEY_SHOULD_TRACK_PAGE_VIEW)
            savedQuery = savedInstanceState.getString(KEY_QUERY)
        }
        setupSearchDown()
        // A system search intent feeds its query through handleNativeSearch, which submits it.
        // Otherwise the presenter starts with the restored query, which is null on a fresh start.
        if (Intent.ACTION_SEARCH == intent.action) {
            handleNativeSearch(intent)
        } else {
            presenter.initialize(savedQuery)
        }
        // Tapping the root, the background image or the list hides the soft keyboard.
        setHideKeyboardListener(searchRootLayout)
        setHideKeyboardListener(searchBackground)
        setHideKeyboardListener(searchResultList)
        setupRecyclerView()
    }

    /**
     * A search intent delivered to the running instance is routed the same way; handleNativeSearch
     * ignores any other action.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleNativeSearch(it)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter hears about pause and destroy before the superclass does, and about resume
     * after it.
     */
    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOULD_TRACK_PAGE_VIEW, presenter.shouldTrackPageView)
        // Stored as a String and read back as the savedQuery handed to presenter.initialize on
        // recreation.
        outState.putString(KEY_QUERY, searchView.query?.toString())
    }

    override fun onBackPressed() {
        // The presenter is told first, and then the superclass handles the back press normally.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    /**
     * Blank or null submissions are ignored. Returning true marks the submit as handled, so
     * SearchView runs no default action of its own.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query?.isNotBlank() == true) {
            performQuery(query)
            hideKeyboard()
        }
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Every edit, including clearing the field, reaches presenter.filter; a null query becomes
        // "".
        performQuery(query ?: "")
        // This is true for both null and blank queries. For example, after deleting the last
        // character the query is "": the loading state just set by performQuery is reverted and
        // the hint prompt is shown.
        if (query?.isBlank() != false) {
            loadingProgressBar.shown = false
            searchResultList.shown = false
            searchPrompt.shown = true
            searchPrompt.text = searchHint
        }
        return false
    }

    override fun addItems(items: List<Any>) {
        // Raw items are turned into adapter items by the factory under the "search" label and
        // appended. Hiding the progress bar then recomputes whether the grid or the prompt is
        // visible.
        adapter.addItems(factory.createAdapterItems(items, "search"))
        hideProgressIndicator()
    }

    override fun clearAdapter() {
        adapter.clear()
    }

    override fun setEmptyStateText(providedText: String) {
        searchHint = providedText
        searchPrompt.text = searchHint
    }

    override fun showProgressIndicator() {
        loadingProgressBar.shown = true
        searchResultList.shown = false
        searchPrompt.shown = false
    }

    /**
     * For example, with 0 adapter items and the query "xyz", the list is hidden and the prompt
     * reads noResults. With 0 items and an empty query, the prompt shows searchHint instead.
     */
    override fun hideProgressIndicator() {
        loadingProgressBar.shown = false
        searchResultList.shown = adapter.hasItems()
        searchPrompt.shown = !searchResultList.shown
        if (searchPrompt.shown) {
            searchPrompt.text =
                if (searchView.query.isNullOrEmpty()) {
                    searchHint
                } else {
                    noResults
                }
        }
    }

    /**
     * Only the progress bar and the list are hidden; the prompt keeps its current visibility.
     */
    override fun onLoadError() {
        loadingProgressBar.shown = false
        searchResultList.shown = false
    }

    override fun showGenericErrorDialog() {
        showGenericErrorDialog(
            trackingCallback = {
                presenter.trackClick(it)
            })
    }

    /**
     * Toolbar, prompt and list are all hidden, so only the search-down layout and its own back
     * button remain.
     */
    override fun showSearchDown() {
        searchToolbar.shown = false
        searchPrompt.shown = false
        searchResultList.shown = false
        searchDownLayout.shown = true
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorDialog(
            trackingCallback = {
                presenter.trackClick(it)
            }
        )
    }

    override fun setDefaultPageStyle(group: User.Group) {
        setAppTheme(group)
        // One color drives both the query text and a gradient that fades from that color to
        // transparent, top to bottom.
        val textColor = group.getDefaultColor(this)
        searchView.findViewById<EditText>(R.id.search_src_text)?.setTextColor(textColor)
        searchGradientImageView?.setBackgroundCompat(gradientColorToTransparentWithOrientation(textColor, TOP_BOTTOM))
    }

    override fun setPageStyle(assetURL: String, searchTextColor: Int) {
        // The remote image goes into searchBackground. The text color and gradient change only
        // after the image arrives; on failure the group-based styling already applied is left in
        // place.
        Glide.with(this)
            .load(assetURL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ) : Boolean {
                    if (e != null) {
                        Groot.debug("Error loading image", e)
                    }
                    // Returning false lets Glide continue its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ) : Boolean {
                    searchView.findViewById<EditText>(R.id.search_src_text)?.setTextColor(searchTextColor)
                    searchGradientImageView?.setBackgroundCompat(gradientColorToTransparentWithOrientation(searchTextColor, TOP_BOTTOM))
                    // Returning false lets Glide still put the drawable into searchBackground.
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(searchBackground)
    }

    private fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(SearchModule(this, this, layout))
            .inject(this)
    }

    private fun handleNativeSearch(intent: Intent) {

        // Checked again because onNewIntent passes intents with any action.
        if (Intent.ACTION_SEARCH == intent.action) {
            // handles a search query
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Submitting true triggers onQueryTextSubmit, which queries and hides the keyboard;
            // focus then moves to the root layout, away from the text field.
            searchView.setQuery(query, true)
            searchRootLayout.requestFocus()
        }
    }

    private fun setupSearchDown() {
        // Hidden until the presenter calls showSearchDown; its back button behaves like the system
        // back.
        searchDownLayout.shown = false
        searchDownBackButton.setOnClickListener { onBackPressed() }
    }

    private fun setupRecyclerView() {
        adapter = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        adapter.animateTiles = true
        searchResultList.setHasFixedSize(true)
        searchResultList.adapter = adapter
        val layoutManagerPair = setupLayoutManager()
        searchResultList?.layoutManager = layoutManagerPair.first
        searchResultList.shown = false
        // The load-more threshold is the column span times ROWS_FROM_BOTTOM_TO_LOAD_MORE. For
        // example, 3 columns gives 15. When it fires, the presenter fetches the next tiles.
        searchResultList?.addOnScrollListener(InfiniteScrollListener(layoutManagerPair.second * ROWS_FROM_BOTTOM_TO_LOAD_MORE, onLoadMore = {
            presenter.requestNextTiles()
        }))
        searchResultList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll state change, including the start of a drag, stops tile animations and
            // dismisses the keyboard.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                adapter.stopAnimations()
                hideKeyboard()
            }
        })
        searchResultList.addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))
    }

    /**
     * Returns the grid layout manager paired with its column count, so the caller can size the
     * load-more threshold.
     */
    private fun setupLayoutManager(): Pair<RecyclerView.LayoutManager, Int> {
        val columnSpan = resources.getInteger(R.integer.search_grid_column_span)
        return GridLayoutManager(this, columnSpan, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    resources?.let {
                        adapter.getItemViewType(position).let { viewType: Int ->
                            when (viewType) {
                                R.layout.item_search_poster_card -> it.getInteger(R.integer.search_small_tile_span)
                                R.layout.item_search_game_card,
                                R.layout.item_search_collection_card -> it.getInteger(R.integer.search_large_tile_span)
                                else -> 1
                            }
                        }
                    } ?: 1
            }
        } to columnSpan
    }

    /**
     * Called only with false from onCreate, so the list never takes focus here.
     */
    private fun setupAppBar(searchDown: Boolean) {
        searchToolbar.shown = true
        setSupportActionBar(searchToolbar)
        searchView.setOnQueryTextListener(this)
        searchView.setIconifiedByDefault(false)
        // The field hint is left empty; guidance is shown in searchPrompt instead.
        searchView.queryHint = ""
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.inputType = InputType.TYPE_CLASS_TEXT
        searchBarBackButton.setOnClickListener { onBackPressed() }
        if (searchDown) {
            searchResultList.requestFocus()
        }
    }

    /**
     * Shows the loading state before filtering. onQueryTextChange may revert it straight away for
     * a blank query.
     */
    private fun performQuery(query: String?) {
        searchPrompt.shown = false
        loadingProgressBar.shown = true
        if (query != null) {
            presenter.filter(query)
        }
    }

    private fun setHideKeyboardListener(v: View?) {
        // Null views are skipped. Making the view clickable lets its click listener fire even on a
        // plain background.
        v?.run {
            isClickable = true
            setOnClickListener { hideKeyboard() }
        }
    }

    private fun hideKeyboard() {
        // Does nothing when no view has focus; otherwise the keyboard is closed using the focused
        // view's window token.
        currentFocus?.run {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            im?.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    private fun styleSearchView() {
        searchView.setIconifiedByDefault(false)
        // The magnifier icon is shrunk to 0×0 and hidden, so it takes no room in the search bar.
        searchView.findViewById<View>(R.id.search_mag_icon)?.run {
            layoutParams = LinearLayout.LayoutParams(0, 0)
            shown = false
        }
        searchView.findViewById<EditText>(R.id.search_src_text)?.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@SearchActivity.resources.getDimension(R.dimen.search_text_font_size))
            letterSpacing = 0.01f
            setHintTextColor(getColorCompat(R.color.graySearch))
            setTextColor(getColorCompat(R.color.graySearch))
        }
        // Transparent plate and submit-area backgrounds remove SearchView's default field
        // backgrounds.
        searchView.findViewById<View>(R.id.search_plate)?.run {
            setBackgroundColor(getColorCompat(android.R.color.transparent))
        }
        searchView.findViewById<View>(R.id.submit_area)?.run {
            setBackgroundColor(getColorCompat(android.R.color.transparent))
        }
        // run follows the ?.apply chain, so a missing view reaches trackClickEvent as null, where
        // it is skipped.
        searchView.findViewById<ImageView>(R.id.search_button)?.apply {
            setImageDrawable(getDrawableCompat(R.drawable.search_screen_icon))
        }.run {
            trackClickEvent(this, "text search")
        }
        searchView.findViewById<ImageView>(R.id.search_close_btn)?.apply {
            setImageDrawable(getDrawableCompat(R.drawable.search_clear_text_icon))
            shown = true
        }.run {
            trackClickEvent(this, "clear query")
        }
        searchView.findViewById<ImageView>(R.id.search_voice_btn)?.apply {
            setImageDrawable(getDrawableCompat(R.drawable.search_screen_microphone_icon))
        }.run {
            trackClickEvent(this, "voice Search")
        }
    }

    /**
     * A touch listener is used instead of a click listener. Returning false leaves the touch
     * unconsumed, so SearchView's own click behavior, such as clearing or voice input, still runs.
     */
    private fun trackClickEvent(view: View?, eventName: String) {
        view?.run {
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    when (this.id) {
                        // Runs on ACTION_UP, while the field still holds the text about to be
                        // cleared, so the presenter receives the query being cleared.
                        R.id.search_close_btn -> presenter.trackClearTextClick(searchView.query.toString())
                        R.id.search_voice_btn -> presenter.trackVoiceSearchClick()
                        else -> presenter.trackClick(eventName)
                    }
                }
                false
            }
        }
    }

    /**
     * Starts the permission request; does nothing below API level 23.
     */
    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsArray, requestCode)
        }
    }

    override fun showPermissionRationale(
        permissionsType: Permissions.PermissionsType,
        permissionsArray: Array<String>
    ) {
        // Only the camera-and-microphone type shows a rationale. Its positive button re-requests
        // with PERMISSION_REQUEST, and every other type is ignored.
        when (permissionsType) {
            Permissions.PermissionsType.CAMERA_AND_MIC -> {
                showMessageDialog(
                    title = getString(R.string.games_permission_rationale_title),
                    message = getString(R.string.games_permission_rationale_text),
                    positive = getString(R.string.games_permission_rationale_button),
                    positiveAction = {
                        requestPermission(permissionsArray, PERMISSION_REQUEST)
                    }
                )
            }
            else -> {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is logged with its request code.
        Groot.debug(TAG, "requestCode: $requestCode")
        if (requestCode == PERMISSION_REQUEST && permissions.isNotEmpty()) {
            for (index in grantResults.indices) {
                // Granted and denied results are not handled
            }
        }
    }

    /**
     * KEY_QUERY and KEY_SHOULD_TRACK_PAGE_VIEW name saved-state entries, and EXTRA_ARG_LAYOUT
     * names the intent extra that onCreate reads back as a Layout.
     */
    companion object {
        private const val TAG = "SearchActivity"
        private const val KEY_QUERY = "KEY_QUERY"
        private const val KEY_SHOULD_TRACK_PAGE_VIEW = "shouldTrackPageView"
        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.search.layout"
        private const val ROWS_FROM_BOTTOM_TO_LOAD_MORE = 5

        // Permissions
        private const val PERMISSION_REQUEST = 1001

        /**
         * The layout travels as the EXTRA_ARG_LAYOUT extra; a null layout is allowed and reaches
         * SearchModule as null.
         */
        fun newIntent(context: Context, layout: Layout?) = Intent(context, SearchActivity::class.java).apply {
            putExtra(EXTRA_ARG_LAYOUT, layout)
        }
    }
}
