/*
 * Drives a TV category list screen from its presenter role. loadInfo turns on loading, then uses
 * filterCount to show a no-access message and broadcast the layout's own theme, mark the list as
 * single-category, or just add the categories. A clicked item first goes through the base class
 * handling, then is selected and its tiles shown, with selectedPos kept between clicks. The first
 * onResume subscribes to the publish manager's theme stream, which sets logo, background or
 * default theme and refreshes items. onDestroy clears the disposables and resets the flag, so a
 * later resume subscribes again.
 */
package com.evtetec.datg.android.disney.ott.allshows

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.tabcategory.CategoryPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.disney.extensions.logoImage
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.drax.Present
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem

class TvCategoryListPresenter(
        publishManager: Publish.Manager,
        val navigator: Disney.Navigator,
        override val view: TvCategoryList.View,
        override val analyticsTracker: AnalyticsTracker,
        var layout: Layout,
        val contentManager: Content.Manager
) : CategoryPresenter(
        publishManager = publishManager,
        layout = layout,
        contentManager = contentManager,
        analyticsTracker = analyticsTracker,
        view = view
), TvCategoryList.Presenter {

    /**
     * Set to the theme's backgroundColor only when a background image URL is present; a
     * default-theme emission leaves the last value in place.
     */
    override var focusTextColor: Int? = null
    /**
     * Stays -1 until the first click, so that click is never read as a repeat of an earlier one.
     */
    override var selectedPos = -1

    override fun handleItemClicked(viewTag: Int, item: MenuItem) {
        super.handleItemClicked(viewTag)
        itemClicked(viewTag, item)
    }

    override fun itemClicked(viewTag: Int, item: MenuItem) {
        with(view) {
            super.itemSelected(viewTag)
            // The first argument is true only for a repeat click on the current tag: with
            // selectedPos 2 and viewTag 2 it is true, with viewTag 3 it is false.
            showCategoryTiles(selectedPos == viewTag, item, viewTag)
            // Updated after showCategoryTiles, so that the comparison above still sees the
            // previous selection.
            selectedPos = viewTag
        }
    }

    override fun categoryBarFocusChange(hasFocus: Boolean) {
        view.categoryBarFocusChange(hasFocus)
    }

    override fun cancelPendingNavigation() {
        navigator.cancelPendingOperations()
    }

    override fun loadInfo() {
        view.toggleLoadingState(true)
        // Zero filters means no accessible categories, one means a single category, and any other
        // count is a normal list.
        when (filterCount) {
            0 -> {
                view.displayNoAccessMessage()
                // The layout's theme goes out through the publish manager, so the theme
                // subscriber, once active, applies it like any other emission.
                publishManager.broadcastTheme(layout.getBackgroundTheme())
            }
            1 -> {
                view.setSingleCategory()
                view.addItems(categories)
            }
            else -> view.addItems(categories)
        }
    }

    private fun setupThemeSubscriber() {
        disposables.add(publishManager.themeSubject()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe { themeData ->
                if (themeData is Present) {
                    with(themeData.value) {
                        view.setCategoryLogo(logoImage?.assetUrl)
                        // isNullOrEmpty also covers a missing background image, because the safe
                        // call then yields null.
                        if (backgroundImage?.assetUrl.isNullOrEmpty()) {
                            view.setDefaultTheme()
                        } else {
                            focusTextColor = backgroundColor
                            view.setBackground(backgroundImage?.assetUrl)
                        }
                    }
                } else {
                    view.setDefaultTheme()
                }
                // Runs after every emission, whichever theme branch was taken.
                view.refreshItems()
            })
    }

    private var themeSubscribed = false

    override fun onResume() {
        // The theme subscription is added on the first resume only; onDestroy clears it.
        if (!themeSubscribed) {
            // The flag is set before subscribing, so repeated resumes never add a second
            // subscription.
            themeSubscribed = true
            setupThemeSubscriber()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        themeSubscribed = false
    }

}
