/*
 * Base screen for one show's details. It reads the show Layout, a video start source and an
 * optional collection name from the launch intent, and injects the presenter from that Layout.
 * Subclasses fill the hero and content stubs and supply the pager, tabs, adapters and scrim
 * animator. The presenter drives data and tracking, and calls back through ShowDetails.View into
 * the abstract methods here. In onCreate, injection must come first, then the pager and tabs, then
 * the app bar, pager adapter and tab listeners, because each step reads what the one before it
 * set.
 */
package com.evtetec.datg.android.starlord.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.listOfChildren
import com.evtetec.datg.android.starlord.common.extensions.lowerCase
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.showGenericErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.showNoInternetConnectionErrorDialog
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.appbar.ScrimAnimationNotifierCollapsingToolbarLayout
import com.evtetec.datg.android.starlord.common.ui.appbar.ScrimAnimator
import com.evtetec.datg.android.starlord.common.ui.appbar.ViewPagerAwareCoordinatorLayout
import com.evtetec.datg.nebula.pluto.model.Layout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

abstract class ShowDetailsActivity : CommonBaseActivity(), ShowDetails.View {

    companion object {
        private const val EXTRA_SHOW = "com.evtetec.datg.android.starlord.show.ExtraShow"
        private const val EXTRA_COLLECTION_NAME = "com.evtetec.datg.android.starlord.show.ExtraCollectionName"
        private const val EXTRA_VIDEO_START_SOURCE = "com.evtetec.datg.android.starlord.show.VideoStartSource"

        /**
         * Builds the launch intent for the concrete subclass given as showDetailsActivity. The
         * video start source is stored even when null, while a null collection name leaves that
         * extra out entirely.
         */
        fun <T> newIntent(
            context: Context,
            showDetails: Layout,
            collectionName: String?,
            videoStartSource: String?,
            showDetailsActivity: Class<T>
        ): Intent {
            val intent = Intent(context, showDetailsActivity)
            intent.putExtra(EXTRA_SHOW, showDetails)
            intent.putExtra(EXTRA_VIDEO_START_SOURCE, videoStartSource)
            collectionName?.let { intent.putExtra(EXTRA_COLLECTION_NAME, it) }
            return intent
        }
    }

    /**
     * Set only by the subclass's inject(). Every later step of onCreate uses it without a check,
     * so the show extra must be present.
     */
    @Inject
    lateinit var presenter: ShowDetails.Presenter

    private lateinit var modulesViewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    private var collectionName: String? = null
    /**
     * Set by any key, touch or trackball event and never reset. Page selections before the first
     * interaction are not tracked.
     */
    private var userDidInteract = false

    protected var videoStartSource: String? = null

    override val layoutSubject: PublishSubject<Layout> = PublishSubject.create<Layout>()

    override var onBackPressedEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val showDetails = intent.extras?.getParcelable<Layout>(EXTRA_SHOW)
        videoStartSource = intent?.extras?.getString(EXTRA_VIDEO_START_SOURCE)
        showDetails?.let { inject(it) }

        setContentView(R.layout.activity_show_detail)

        setupHero(findViewById(R.id.showDetailsHeroView))
        setupContent(findViewById(R.id.showDetailsContentView))

        // Fetched before setupAppBar, because the scrim animator there receives tabLayout.
        modulesViewPager = getModulesViewPager()
        tabLayout = getTabLayout()

        showDetails?.let { setupAppBar(it) }
        collectionName = intent.extras?.getString(EXTRA_COLLECTION_NAME)
        // Runs after injection because the adapter choice depends on presenter.getDetailCount().
        setupViewPager(collectionName)

        setupHeroSwiping()

        presenter.init()
        presenter.restoreInstanceState(savedInstanceState)
        presenter.trackPageView()

        // Must follow setupViewPager: the tab views it wires up are created by setupWithViewPager.
        setupChannelSelectionTracking()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pending navigation is dropped before the presenter pauses, so it cannot fire while the
        // screen is in the background.
        presenter.cancelPendingNavigation()
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // A page view is asked for on every resume as well as at creation; trackPageView tracks
        // at most once until a page exit re-arms it, so the first display is tracked once.
        presenter.trackPageView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        userDidInteract = true
    }

    override fun onBackPressed() {
        // Exit is tracked before super, which finishes the activity.
        presenter.trackPageExit()

        super.onBackPressed()
    }

    private fun setupAppBar(showDetails: Layout) {
        showDetails.show?.title?.let {
            findViewById<TextView>(R.id.appBarTitle).text = it.lowerCase
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setUpSupportActionBar(toolbar)

        // The collapsing layout reports scrim animation progress to the subclass's animator, which
        // also gets the tabs so it can animate them.
        findViewById<ScrimAnimationNotifierCollapsingToolbarLayout>(R.id.collapsingLayout).appBarScrimAnimationCallback = (
            getScrimAnimator(
                findViewById(R.id.collapsingLayout),
                tabLayout
            )
        )
    }

    /**
     * Assumes TabLayout's first child is the LinearLayout holding one view per tab. Each click
     * looks up its index at click time. For example, the third tab gives 2 and the adapter's title
     * for page 2. With no adapter, the title becomes the string "null".
     */
    private fun setupChannelSelectionTracking() {
        (tabLayout.getChildAt(0) as LinearLayout).let { linearLayout ->
            linearLayout.listOfChildren.forEach {
                it.setOnClickListener { _ ->
                    presenter.handleModuleClicked(
                        linearLayout.listOfChildren.indexOf(it),
                        modulesViewPager.adapter?.getPageTitle(linearLayout.listOfChildren.indexOf(it))
                            .toString()
                    )
                }
            }
        }

        modulesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for swipes, tab clicks and setSelectedModule alike. The module is tracked and
            // pending navigation cancelled only once the user has interacted.
            override fun onPageSelected(position: Int) {
                if (userDidInteract) {
                    presenter.trackModuleSelected(
                        position,
                        modulesViewPager.adapter?.getPageTitle(position).toString()
                    )
                    presenter.cancelPendingNavigation()
                }
            }
        })
    }

    private fun setupHeroSwiping() {
        // Touches on the app bar are replayed on the pager so the hero can be swiped between
        // modules. Returning true consumes them.
        findViewById<AppBarLayout>(R.id.appBarLayout).setOnTouchListener { _, event ->
            //intercept event and send over to the viewpager
            modulesViewPager.onTouchEvent(event)
            true
        }

        val coordinatorLayout: ViewPagerAwareCoordinatorLayout =
            findViewById(R.id.coordinatorLayout)
        // Gives the coordinator the pager it must coordinate with.
        coordinatorLayout.viewPager = modulesViewPager
    }

    private fun setupViewPager(collectionName: String?) {
        // With details available, the subclass supplies the real module adapter for the
        // collection.
        val adapter = if (presenter.getDetailCount() > 0) {

            getShowDetailsPageAdapter(collectionName)

        } else {
            // With no details, a single fallback module is shown.
            ShowDetailsFallbackPageAdapter(supportFragmentManager, getFallbackFragment())
        }
        modulesViewPager.adapter = adapter
        // Keeps one page on each side of the current one alive.
        modulesViewPager.offscreenPageLimit = 1

        // Builds one tab per adapter page from its page titles. The subclass then adjusts the
        // tabs.
        tabLayout.setupWithViewPager(modulesViewPager)
        setupTabLayout()
    }

    /**
     * For a subclass's options-item handling: returns true only for the toolbar's home item, and
     * tracks a "back" click as a side effect.
     */
    protected fun isHomeItem(itemId: Int) =
        when (itemId) {
            android.R.id.home -> {
                presenter.trackClick("back")
                true
            }
            else -> false
        }

    /**
     * Moving the pager this way still triggers onPageSelected, so it is tracked if the user has
     * already interacted.
     */
    override fun setSelectedModule(position: Int) {
        modulesViewPager.currentItem = position
    }

    abstract fun inject(show: Layout)
    abstract fun setupHero(heroStub: ViewStub)
    abstract fun setupContent(contentStub: ViewStub)
    abstract override fun showBackground(url: String)
    abstract override fun showImage(url: String)
    abstract override fun showTuneIn(text: String)
    abstract override fun setupFallback(title: String)
    abstract override fun setBackgroundColor(backgroundColor: Int)
    abstract override fun toggleLoadingState(isVisible: Boolean)
    abstract override fun setFavoriteState(isFavorite: Boolean)
    abstract fun getModulesViewPager(): ViewPager
    abstract fun getTabLayout(): TabLayout
    abstract fun getFallbackFragment(): Fragment
    abstract fun getShowDetailsPageAdapter(collectionName: String?): PagerAdapter
    abstract fun setupTabLayout()
    abstract fun getScrimAnimator(
        collapsingLayout: CollapsingToolbarLayout,
        tabLayout: TabLayout
    ): ScrimAnimator

    override fun refresh() {
        // The loading state is shown and hidden around a synchronous pager refresh.
        toggleLoadingState(true)
        refreshViewPager()
        toggleLoadingState(false)
    }

    abstract fun refreshViewPager()

    override fun close() {
        finish()
    }

    override fun showGenericErrorDialog() {
        // Each dialog button press is passed to the presenter as a click label for tracking.
        showGenericErrorDialog(trackingCallback = {
            presenter.trackClick(it)
        })
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorDialog(trackingCallback = {
            presenter.trackClick(it)
        })
    }
}
