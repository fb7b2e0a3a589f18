/*
 * onCreate reads the arguments from newInstance and then calls the subclass's inject. onCreateView
 * inflates the layout named by the injected ViewProvider. onViewCreated binds the views, builds
 * the adapter and grid, installs a scroll listener for paging and then starts the presenter. The
 * presenter pushes tiles, messages, logos, errors and the loading state back through the View
 * callbacks, and the lifecycle events are forwarded to it. The next page is requested from two
 * places: scrolling near the end of the grid, and a batch that leaves fewer tiles than the
 * configured minimum.
 */
package com.evtetec.datg.android.disney.categorylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.adapter.AnimatedItemAdapter
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.MenuItem
import javax.inject.Inject

/**
 * A grid of the tiles of one category (all shows, movies, games, a channel's shows…), taken from
 * the layout that the menu item links to. Each app supplies the graph (inject), the view ids
 * (ViewProvider) and the column count.
 */
abstract class CategoryListFragment : Fragment(), CategoryList.View {

    companion object {
        private const val ARG_MENU_ITEM = "com.evtetec.datg.android.disney.categorylist.menuItem"
        private const val ARG_TYPE = "com.evtetec.datg.android.disney.categorylist.type"
        private const val ARG_PARENT_LAYOUT_TITLE = "com.evtetec.datg.android.disney.categorylist.parentLayoutTitle"
        private const val ARG_PARENT_LAYOUT_TYPE = "com.evtetec.datg.android.disney.categorylist.parentLayoutType"
        private const val ARG_POSITION = "com.evtetec.datg.android.disney.categorylist.position"
        private const val ARG_PROXY_COMPONENT = "com.evtetec.datg.android.disney.categorylist.proxyComponent"

        /**
         * The subclass is created by reflection, so it needs a public no-argument constructor;
         * its own arguments come in extras.
         */
        fun <T : CategoryListFragment> newInstance(menuItem: MenuItem, type: String, fragmentClass: Class<T>,
                                                   extras: Bundle? = null, parentLayoutTitle: String? = null,
                                                   parentLayoutType: String? = null, position: Int? = null,
                                                   proxyComponent: Int = 0): Fragment =
            fragmentClass.newInstance().apply {
                // When extras are passed, that same bundle is filled and becomes the arguments, so
                // the keys written here overwrite any equal keys in extras.
                arguments = (extras ?: Bundle()).apply {
                    putParcelable(ARG_MENU_ITEM, menuItem)
                    putString(ARG_TYPE, type)
                    putString(ARG_PARENT_LAYOUT_TITLE, parentLayoutTitle)
                    putString(ARG_PARENT_LAYOUT_TYPE, parentLayoutType)
                    // Position is written only when given, so onCreate can tell a missing position
                    // from zero with containsKey.
                    position?.let { putInt(ARG_POSITION, it) }
                    // Always written, with 0 when no value is given.
                    putInt(ARG_PROXY_COMPONENT, proxyComponent)
                }
            }
    }

    /**
     * The subclass's inject must set all four injected fields. onCreate calls inject before
     * anything here uses them.
     */
    @Inject
    lateinit var presenter: CategoryList.Presenter
    @Inject
    lateinit var factory: AdapterItem.Factory
    @Inject
    lateinit var permissionsPresenter: Permissions.Presenter
    @Inject
    lateinit var viewProvider: CategoryList.ViewProvider

    protected var menuItem: MenuItem? = null
    protected var type: String? = null
    protected var parentLayoutTitle: String? = null
    protected var parentLayoutType: String? = null
    /**
     * Column count for the default grid. Nothing in this class assigns it, so unless a subclass
     * sets it the grid falls back to one column.
     */
    protected var spanCount: Int? = null

    /**
     * The navigation category that the tiles' analytics report, e.g. "allshows".
     */
    protected val startSource: String?
        get() = type

    /**
     * Set by loadSponsorshipLogo from whether the ad has an asset URL.
     */
    open var showSponsorLogo = false

    /**
     * Null until onViewCreated. Until then, adding tiles to the adapter and clearing it do
     * nothing.
     */
    var tileAdapter: AnimatedItemAdapter? = null
        protected set

    /**
     * Set in onViewCreated, so setupLayoutManager and requestFocus must not run before it.
     */
    protected lateinit var tileGroupRecycleView: RecyclerView
    /**
     * These views are nullable because findViewById returns null when the layout lacks that id;
     * each use goes through a safe call.
     */
    protected var sponsorImageView: ImageView? = null
    private var messageTextView: TextView? = null
    private var errorTextView: TextView? = null
    private var filterImageView: ImageView? = null
    private var loadingView: LottieAnimationView? = null

    abstract fun inject()

    /**
     * The grid's adapter; its first tile's entrance animation ends the page's intro.
     */
    open val adapter: AnimatedItemAdapter
        get() = AnimatedItemAdapter(viewHolderFactory = factory.getViewHolderFactory(),
            onAnimationEnd = { presenter.onTileAnimationFinished() })

    /**
     * Shows the update prompt when a game needs a newer engine; only the phone has one.
     */
    open fun callUpdateDialog() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys leave the matching fields null.
        arguments?.let {
            menuItem = it.getParcelable(ARG_MENU_ITEM)
            type = it.getString(ARG_TYPE)
            parentLayoutTitle = it.getString(ARG_PARENT_LAYOUT_TITLE)
            parentLayoutType = it.getString(ARG_PARENT_LAYOUT_TYPE)
        }
        // Runs after the fields are read, so the graph can use them, and before the presenter is
        // used below.
        inject()
        // containsKey is checked first because getInt returns 0 for a missing key, which could not
        // be told apart from position 0.
        if (arguments?.containsKey(ARG_POSITION) == true) {
            presenter.positionInTab(arguments?.getInt(ARG_POSITION))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(viewProvider.categoryLayoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tileGroupRecycleView = view.findViewById(viewProvider.tileGroupRecycleViewRes)
        sponsorImageView = view.findViewById(viewProvider.sponsorImageViewRes)
        messageTextView = view.findViewById(viewProvider.messageTextViewRes)
        errorTextView = view.findViewById(viewProvider.errorTextViewRes)
        filterImageView = view.findViewById(viewProvider.filterImageViewRes)
        loadingView = view.findViewById(viewProvider.progressLoadingRes)

        // The adapter getter builds a new adapter on every read, so it is read once here and kept
        // in tileAdapter. animateTiles is switched on before any tile arrives.
        tileAdapter = adapter.apply { animateTiles = true }
        // A subclass may override this with a layout manager that is not a grid; the scroll
        // listener below then returns early and scroll paging stops.
        setupLayoutManager()
        tileGroupRecycleView.adapter = tileAdapter
        tileGroupRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Near the end of the grid the next page is asked for.
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                // Only downward scrolls count. For example, with 3 columns and 30 tiles, the next
                // page is requested once the last visible position reaches 27, which is when the
                // last row is on screen. The check runs on every scroll event that meets it.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - layoutManager.spanCount) {
                    presenter.requestNextTiles()
                }
            }
        })
        // Loading starts only after the adapter and the listener are in place, so the first tiles
        // and the scroll paging have somewhere to go.
        presenter.initialize()
    }

    open fun setupLayoutManager() {
        // Falls back to one column when spanCount is null.
        tileGroupRecycleView.layoutManager = GridLayoutManager(activity, spanCount ?: 1)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter hears about a resume after the fragment resumes, and about a pause or
        // destroy before the fragment's own teardown.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun addTiles(tiles: List<Any>) {
        // A tile the factory maps to null is skipped.
        tiles.forEach { tile ->
            factory.createAdapterItem(tile, startSource)?.let { tileAdapter?.addItem(it) }
        }
        // A page that does not fill the grid asks for the next one.
        if (getAdapterSize() < resources.getInteger(viewProvider.minimumTileCountRes)) {
            // For example, with a minimum of 12 and 8 tiles after this batch, the next page is
            // requested. Skipped tiles do not count, and before the adapter exists the size reads
            // as 0.
            presenter.requestNextTiles()
        }
    }

    /**
     * Zero before the adapter exists.
     */
    override fun getAdapterSize(): Int = tileAdapter?.itemCount ?: 0

    override fun clearTiles() {
        tileAdapter?.clear()
    }

    /**
     * A header text goes into the message line.
     */
    override fun loadHeader(data: Any) {
        messageTextView?.apply {
            text = data.toString()
            setVisible(true)
        }
    }

    override fun loadMessage(message: String?) {
        messageTextView?.apply {
            text = message
            // A null or empty message hides the line rather than showing blank text.
            setVisible(!message.isNullOrEmpty())
        }
    }

    override fun loadCategoryLogo(url: String?) {
        filterImageView?.let { Glide.with(this).load(url).into(it) }
    }

    override fun loadSponsorshipLogo(ad: Ad?) {
        // The logo, its image view and the sponsored-by label show only when the ad has an asset
        // URL. A null ad hides all three.
        showSponsorLogo = ad?.assetUrl != null
        sponsorImageView?.let { imageView ->
            imageView.setVisible(showSponsorLogo)
            ad?.assetUrl?.let { Glide.with(this).load(it).into(imageView) }
        }
        // Looked up on each call rather than stored; skipped when the view is gone or the id is
        // missing.
        view?.findViewById<View>(viewProvider.sponsoredByTextRes)?.setVisible(showSponsorLogo)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        errorTextView?.apply {
            // A null message falls back to the title; an empty message does not.
            text = message ?: title
            setVisible(true)
        }
    }

    override fun toggleLoadingState(show: Boolean) {
        toggleLoading(loadingView, show, true)
    }

    /**
     * The selected page of a pager (or the only page) publishes its theme and takes the focus.
     */
    override fun focused(focused: Boolean) {
        presenter.broadcastTheme(focused)
        // Focus is requested only while the view exists, because requestFocus touches the lateinit
        // grid. The theme is broadcast in both cases.
        if (focused && view != null) requestFocus()
    }

    open fun requestFocus() {
        tileGroupRecycleView.requestFocus()
    }

    override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {
        // Uses the fragment's own requestPermissions, so the result is delivered to this
        // fragment's onRequestPermissionsResult.
        requestPermissions(permissionsArray, requestCode)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }
}
