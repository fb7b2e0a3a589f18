/*
 * Presents a tab page whose tabs are the menu items of a Layout, using the CategoryPresenter base
 * for items, tracking and disposables. initialize sets up the view once the items are known. The
 * first onResume subscribes to the publish manager's theme stream. Each emission either recolors
 * the view or, when no theme is present, applies the current profile group's tab color. onDestroy
 * runs the interface's teardown and then records the page exit.
 */
package com.evtetec.datg.android.disneynow.tabcategory

import com.evtetec.datg.android.disney.tabcategory.CategoryPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.drax.Empty
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

import io.reactivex.schedulers.Schedulers

import io.reactivex.Scheduler

/**
 * A simple [TabCategoryPage.Presenter] implementation with dependencies injected via constructor.
 */
class TabCategoryPagePresenter(
    private val navigator: Navigator,
    publishManager: Publish.Manager,
    override val view: TabCategoryPage.View,
    override val analyticsTracker: AnalyticsTracker,
    layout: Layout,
    contentManager: Content.Manager,
    private val profileManager: Profile.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
) : CategoryPresenter(
    publishManager,
    layout,
    subscribeOn,
    observeOn,
    contentManager,
    analyticsTracker,
    view
), TabCategoryPage.Presenter {

    /**
     * orEmpty turns a null type or title into an empty string, so the getters below never return
     * null.
     */
    private val parentLayoutType = layout.type.orEmpty()
    private val parentLayoutTitle = layout.title.orEmpty()

    override fun initialize() {
        Groot.debug(TAG, menuItems.toString())
        // With zero or one menu item the filters are hidden, but the pager is still set up and the
        // animations still run.
        if (menuItems.size < 2) {
            view.hideFilters()
        }
        view.setupViewPager()
        view.runEntranceAnimations()
    }

    /**
     * The flag is never reset here, so later resumes do not add a second theme subscriber to
     * disposables.
     */
    private var themeSubscribed = false

    override fun onResume() {
        // The theme subscription is added on the first resume only; onDestroy clears it.
        if (!themeSubscribed) {
            themeSubscribed = true
            setupThemeSubscriber()
        }
    }

    override fun onDestroy() {
        // The qualifier selects the onDestroy inherited through TabCategoryPage.Presenter.
        // Page-exit tracking runs after it.
        super<TabCategoryPage.Presenter>.onDestroy()

        onTrackPageExit()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    // Private Funcs
    private fun setupThemeSubscriber() {
        // Stream work runs on subscribeOn, which defaults to Schedulers.io(), and results arrive on
        // observeOn, the Android main-thread scheduler by default.
        disposables.add(
            publishManager.themeSubject()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    {
                        (it as? Present)?.let { theme -> view.changeTheme(theme.value as Theme) }
                        (it as? Empty)?.let {
                            // Empty means no theme is published, so the tab color falls back to
                            // the one for the profile manager's current group.
                            view.setTabColorWithTheme(profileManager.currentGroup)
                        }
                    },
                    {
                        // An error ends the theme stream, so no later theme changes reach the
                        // view. The error is sent to analytics before it is logged.
                        trackPageError(it)
                        Groot.error(TAG, "Error on themeSubscriber" + it)
                    },
                    { Groot.info(TAG, "themeSubscriber onComplete()") }
                )
        )
    }

    private fun trackPageError(e: Throwable) {
        analyticsTracker.trackPageError(e)
    }

    override val categories: List<MenuItem> get() {
        return menuItems
    }

    companion object {
        private const val TAG = "TabCategoryPagePresenter"
    }

    override fun getMenuItemAt(index: Int): MenuItem {
        // An index outside menuItems throws IndexOutOfBoundsException.
        return menuItems.get(index)
    }

    override fun getParentLayoutTitle(): String {
        return parentLayoutTitle
    }

    override fun getParentLayoutType(): String {
        return parentLayoutType
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }
}
