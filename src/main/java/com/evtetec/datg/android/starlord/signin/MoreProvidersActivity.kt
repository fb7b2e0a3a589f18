/*
 * Hosts the searchable list of TV providers shown during sign-in, backed by an injected
 * MoreProviders.Presenter that owns the provider list and the sign-in flow. onCreate reads the
 * intent extras written by newIntent, builds the Dagger subcomponent that creates the presenter,
 * and only then calls presenter.init, so the presenter exists before any other call reaches it.
 * Search text from the SearchView and from ACTION_SEARCH intents goes to
 * presenter.filterProviders. The presenter then calls back through showProviders and
 * onDataSetChanged, and the adapter reads the current list straight from the presenter. Lifecycle,
 * back and up events are passed on to the presenter.
 */
package com.evtetec.datg.android.starlord.signin

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.isLandscape
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.showNoInternetConnectionErrorDialog
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_more_providers.*
import androidx.core.content.res.ResourcesCompat

/**
 * Open so a subclass can change the injection and the tablet column count; the class passed to
 * newIntent picks which activity is started.
 */
open class MoreProvidersActivity : CommonBaseActivity(), MoreProviders.View, SearchView.OnQueryTextListener {

    companion object {
        /** Key for initializing this Activity with playerData as an intent extra. */
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.starlord.signin.ExtraPlayerData"

        private const val EXTRA_LIVE = "com.evtetec.datg.android.starlord.signin.ExtraLive"

        private const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.starlord.signin.ExtraLiveResource"

        private const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.starlord.signin.ExtraLiveDeeplink"

        /**
         * Default value returned by getTabletColumnCount, used only for tablets in landscape.
         */
        private const val PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE = 2

        /**
         * Creates a new intent for the given more providers activity class, with optional parameters as intent extras.
         *
         * @param context The base context.
         * @param data An optional [PlayerData].
         * @param moreProviderActivities The activity class the intent is for.
         */
        fun <T> newIntent(
                context: Context,
                data: PlayerData? = null,
                isLive: Boolean = false,
                resource: String? = null,
                fromDeepLink: Boolean = false,
                moreProviderActivities: Class<T>
        ): Intent {
            // PlayerData and resource are added only when non-null, so getParcelableExtra and
            // getStringExtra return null for them in onCreate; both booleans are always written,
            // and onCreate reads them with a default of false.
            return Intent(context, moreProviderActivities).apply {
                data?.let { putExtra(EXTRA_PLAYER_DATA, it) }
                putExtra(EXTRA_LIVE, isLive)
                resource?.let { putExtra(EXTRA_LIVE_RESOURCE, it) }
                putExtra(EXTRA_LIVE_DEEPLINK, fromDeepLink)
            }
        }
    }

    /**
     * Holds only what setWebViewOpened last stored; the presenter reads it back through
     * isWebViewOpened.
     */
    private var webViewOpened = false

    override fun isWebViewOpened() = webViewOpened

    override fun setWebViewOpened(value: Boolean) {
        webViewOpened = value
    }

    /**
     * Set inside inject(); reading it before inject() has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MoreProviders.Presenter

    private lateinit var adapter: MoreProvidersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more_providers)

        // Must run before presenter.init and before the adapter is built, since both use
        // presenter; setContentView comes first because setupAppBar reaches searchView.
        inject(
            data = intent.getParcelableExtra(EXTRA_PLAYER_DATA),
            isLive = intent.getBooleanExtra(EXTRA_LIVE, false),
            resource = intent.getStringExtra(EXTRA_LIVE_RESOURCE),
            fromDeepLink = intent.getBooleanExtra(EXTRA_LIVE_DEEPLINK, false))

        setupAppBar()

        presenter.init()

        adapter = MoreProvidersAdapter(presenter)

        // A tablet in landscape gets a grid (two columns unless a subclass overrides the count);
        // every other device gets a single-column list.
        providerList.layoutManager =
                if (isTablet && isLandscape) {
                    GridLayoutManager(this, getTabletColumnCount())
                } else {
                    LinearLayoutManager(this)
                }
    }

    protected open fun inject(
            data: PlayerData?,
            isLive: Boolean,
            resource: String? = null,
            fromDeepLink: Boolean = false) {
        getApplicationComponent()
                .plus(
                        MoreProvidersModule(
                                view = this,
                                playerData = data,
                                isLive = isLive,
                                resource = resource,
                                fromDeepLink = fromDeepLink))
                .inject(this)
    }

    protected open fun getTabletColumnCount() = PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE

    /**
     * Set to true when the voice button is pressed; nothing in this class sets it back to false.
     */
    var isTextToSpeech = false

    private fun setSearchTextViewFontAndTouchListener() {
        // Walks the SearchView's internal layout to reach its text field and voice button
        val searchViewLayout = searchView.getChildAt(0) as? LinearLayout
        val searchEditFrame = searchViewLayout?.getChildAt(2) as? LinearLayout
        val searchPlate = searchEditFrame?.getChildAt(1) as? LinearLayout
        val searchText = searchPlate?.getChildAt(0) as? AutoCompleteTextView
        // Each step uses a safe cast, so if the SearchView's children are not laid out at these
        // indices the font, colours and touch listener are skipped without a crash.
        searchText?.typeface = ResourcesCompat.getFont(this, R.font.typeface_light)
        // Reads the theme's mvpdSearchTextColor and falls back to colorPrimary when the theme does
        // not set it; the TypedArray is recycled once the colour has been read.
        val typedArray = this.obtainStyledAttributes(intArrayOf(R.attr.mvpdSearchTextColor))
        val color = typedArray.getColor(0, ContextCompat.getColor(this, R.color.colorPrimary))
        searchText?.setTextColor(color)
        searchText?.setHintTextColor(color)
        typedArray.recycle()

        val speakButton =
                (searchEditFrame?.getChildAt(2) as? LinearLayout)?.getChildAt(1) as? AppCompatImageView
        speakButton?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isTextToSpeech = true
            }
            // Returning false leaves the event unconsumed, so the voice button still handles its
            // own press.
            false
        }
    }

    private fun setupAppBar() {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setOnQueryTextListener(this)
        searchView.setIconifiedByDefault(false)
        searchView.queryHint = getString(R.string.more_providers_query_hint)
        // Links the SearchView to this activity's searchable configuration, which is how search
        // submissions can come back as ACTION_SEARCH in onNewIntent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        setSearchTextViewFontAndTouchListener()
    }

    /**
     * Filters on every keystroke; returning true means the SearchView takes no default action.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        presenter.filterProviders(newText)
        return true
    }

    /**
     * Returning true makes the listener handle the submit, so the SearchView does not launch its
     * default search intent; clearing focus hides the keyboard.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        presenter.filterProviders(query)
        searchView.clearFocus()
        return true
    }

    override fun onDestroy() {
        // Presenter cleanup runs before super.onDestroy while the activity is still in place.
        presenter.clearSignInFlowDisposable()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showGenericErrorDialog() {
        val genericErrorMessage = getString(R.string.auth_generic_error_message)
        showErrorDialog(
                genericErrorMessage,
                dismissListener = { presenter.endSignInFlow() },
                trackingCallback = { presenter.trackClick(it) })
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorDialog(
                dismissListener = { presenter.endSignInFlow() },
                trackingCallback = { presenter.trackClick(it) })
    }

    override fun showProviders(providers: List<Distributor>) {
        // The passed list is not used here; the adapter gets its items from presenter.providers.
        providerList.adapter = adapter

        // If the user typed a query before the providers arrived, it is applied again so the new
        // list shows filtered.
        if (searchView.query.isNotEmpty()) {
            presenter.filterProviders(searchView.query.toString())
        }
    }

    override fun toggleLoadingState(isLoading: Boolean) {}

    /**
     * Rebinds every row because the adapter cannot tell which items changed; the no-results view
     * follows isEmpty, while the list itself is always made visible.
     */
    override fun onDataSetChanged(isEmpty: Boolean) {
        adapter.notifyDataSetChanged()
        noResults.setVisible(isEmpty)
        providerList.setVisible(true)
    }

    override fun close() = finish()

    override fun onNewIntent(intent: Intent) {
        // Stores the new intent so later getIntent calls return it and not the one that started
        // the activity.
        setIntent(intent)

        if (intent.action == Intent.ACTION_SEARCH) {
            val query = intent.getStringExtra(SearchManager.QUERY)

            // false means the query is only shown and not submitted; filtering is then asked for
            // directly, and skipped when the extra is null.
            searchView.setQuery(query, false)

            query?.let {
                presenter.filterProviders(it)
            }
        }
    }

    override fun onBackPressed() {
        // Authentication is cancelled before the activity finishes through super.onBackPressed.
        presenter.cancelAuthentication()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                android.R.id.home -> {
                    // Up ends the sign-in flow and is tracked, then goes through onBackPressed, so
                    // it also cancels authentication.
                    presenter.endSignInFlow()
                    presenter.trackUpClick()
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
}
