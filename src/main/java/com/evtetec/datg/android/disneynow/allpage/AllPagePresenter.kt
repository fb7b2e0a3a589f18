/*
 * Presenter for the all-content screen. initialize hides the filters when there are fewer than two
 * menu items, subscribes to theme changes, and then has the view build its pager and animate in.
 * Each tracked module view loads that menu item's layout and replaces analyticsLayoutData, so
 * later clicks and the final page exit are reported against the most recently loaded layout. Every
 * subscription runs on subscribeOn, delivers on observeOn and is kept in the base class's
 * subscriptions. Errors are tracked as page errors and logged.
 */
package com.evtetec.datg.android.disneynow.allpage

import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.util.Log
import com.evtetec.datg.android.disneynow.common.presenter.BaseTilePresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AllPagePresenter(private val navigator: Navigator,
                       publishManager: Publish.Manager,
                       override val view: AllPage.View,
                       private val menuItems: List<MenuItem>,
                       override val analyticsTracker: AnalyticsTracker,
                       private val layout: Layout,
                       private val contentManager: Content.Manager,
                       subscribeOn: Scheduler = Schedulers.io(),
                       observeOn: Scheduler = AndroidSchedulers.mainThread())
    : BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn), AllPage.Presenter {

    override var shouldTrackPageView = true
    override fun onResume() {
        //No-op
    }

    /**
     * This starts from the page's own layout until checkLayout replaces it; trackClick and
     * onTrackPageExit read whichever value is current.
     */
    private var analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout)

    companion object {
        private const val TAG = "AllPagePresenter"
    }


    override fun onDestroy() {
        super<BaseTilePresenter>.onDestroy()
        // The exit is tracked after the base teardown, using whatever layout data was loaded last.
        onTrackPageExit()
    }

    override val filterCount: Int
        get() = menuItems.size

    override fun initialize() {
        Groot.debug(TAG, menuItems.toString())

        // With 0 or 1 menu items, there is nothing to switch between, so the filters are hidden.
        // For example, 1 item hides them and 2 items keep them.
        if (menuItems.size < 2) {
            view.hideFilters()
        }

        setupThemeSubscriber()

        view.setupViewPager()
        view.runEntranceAnimations()
    }

    override fun getMenuItemAt(position: Int): MenuItem {
        // Throws IndexOutOfBoundsException for a position outside 0 until filterCount; the
        // adapter's count is filterCount, so its positions stay in range.
        return menuItems[position]
    }

    override fun onTrackModuleView(moduleTitle: String, menuItem: MenuItem) {
        checkLayout(moduleTitle, menuItem)
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    private fun setupThemeSubscriber() {
        // Only a Present emission with a non-null value changes the theme; any other emission is
        // ignored.
        val themeSubscriber = publishManager.themeSubject().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ theme ->
                    (theme as? Present)?.value?.let { view.changeTheme(it) }
                }, {
                    this.trackPageError(it)
                    Log.e(TAG, "Error on themeSubscriber$it")
                }, {
                    Groot.info(TAG, "themeSubscriber onCompleted()")
                })

        subscriptions.add(themeSubscriber)
    }

    private fun checkLayout(moduleTitle: String, menuItem: MenuItem) {

        // When the page layout has no type, no layout is loaded and no collection page view is
        // tracked.
        layout.type?.let {
            // A failed load is tracked as a page error and logged.
            val layoutSubscriber = contentManager.loadLayout(menuItem.resource).toV1()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({
                        // The spotlight is the first module that is neither an ad marker nor free
                        // text. For modules [AD_MARKER, FREETEXT, X], it is X; it is null when no
                        // module qualifies or modules is null.
                        val spotlight = it.modules?.filter {
                            it.type != LayoutModuleType.AD_MARKER && it.type != LayoutModuleType.FREETEXT
                        }?.firstOrNull()
                        // Each module view starts its own load, so the last load to finish decides
                        // the data used by later clicks and the page exit. The page's own layout
                        // is still what is passed to trackCollectionPageView.
                        analyticsLayoutData = AnalyticsLayoutData(it, spotlight)
                        analyticsTracker.trackCollectionPageView(analyticsLayoutData, moduleTitle, layout)
                    }, {
                        this.trackPageError(it)
                        Log.e(TAG, "Error on layoutSubscriber$it")
                    })

            subscriptions.add(layoutSubscriber)
        }
    }

    private fun trackPageError(throwable: Throwable) {
        analyticsTracker.trackPageError(throwable)
    }

}
