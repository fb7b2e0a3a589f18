/*
 * Presents a category page whose filter options come from the menu modules of a given layout.
 * Items without a title or resource are dropped at construction, and clicks and selections are
 * addressed by position in the remaining list. Page view and exit analytics use a layout data
 * object that starts from the page layout. That object is replaced whenever a module view loads
 * the layout behind a menu item, so later exit tracking reports the loaded layout instead.
 */
package com.evtetec.datg.android.disney.tabcategory

import com.evtetec.datg.android.disney.common.presenters.BaseTilePresenter
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.module.Menu
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CategoryPresenter(
        publishManager: Publish.Manager,
        private val layout: Layout,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread(),
        private val contentManager: Content.Manager,
        override val analyticsTracker: AnalyticsTracker,
        override val view: PageView
) : BaseTilePresenter(publishManager, subscribeOn = subscribeOn, observeOn = observeOn), CategoryList.Presenter {

    override var shouldTrackPageView = true
    var menuItems: List<MenuItem> = emptyList()
    /**
     * Mutable because checkLayout replaces it with data built from a loaded item layout.
     */
    var analyticsLayoutData = AnalyticsLayoutData(layout)

    /**
     * When there are several menu modules, each one overwrites the list, so the last one's items
     * are kept. With no modules the list stays empty.
     */
    init {
        //Get menu filter options
        layout.modules?.filter { it.type == LayoutModuleType.MENU && it is Menu }?.map { module ->
            if (module is Menu) {
                menuItems = module.items?.filter { !it.title.isNullOrBlank() && it.resource != null } ?: emptyList()
            }
        }
    }

    override fun trackClick(ctaText: String) {
        // True only when the layout has exactly one module; a null module list gives false.
        val hideShowMoreCTA = layout.modules?.size == 1
        analyticsTracker.trackClick(ctaText, analyticsLayoutData, layout.title, hideShowMoreCTA)
    }

    override val categories: List<MenuItem>
        get() = menuItems

    override val filterCount: Int
        get() = menuItems.size

    override fun handleItemClicked(position: Int) {
        // The position must be a valid index into menuItems, or this throws.
        trackClick("Category ${menuItems[position].title} selected")
    }

    override fun itemSelected(position: Int) {
        // Selection only plays the category sound and sends no analytics.
        AudioEngine.instance?.play(R.string.sound_category)
    }

    override fun onTrackModuleView(moduleTitle: String, menuItem: MenuItem) {
        checkLayout(moduleTitle, menuItem)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    /**
     * Does nothing when the page layout has no type. Otherwise it loads the item's layout on the
     * subscribe scheduler and handles the result on the observe scheduler.
     */
    private fun checkLayout(moduleTitle: String, item: MenuItem) {
        if (layout.type != null) {
            val subscription = contentManager.loadLayout(item.resource)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ layoutItem ->
                        val module = layoutItem.modules?.firstOrNull { it.type != LayoutModuleType.AD_MARKER && it.type != LayoutModuleType.FREETEXT }
                        analyticsLayoutData = AnalyticsLayoutData(layoutItem, module)
                        val hideShowMoreCTA = layoutItem.modules?.size == 1
                        analyticsTracker.trackCollectionPageView(analyticsLayoutData, moduleTitle, layout, hideShowMoreCTA)
                    }, { exception ->
                        view.showGenericErrorDialog()
                        // On failure the error is tracked after the view has been asked to show
                        // the generic error dialog.
                        analyticsTracker.trackPageError(exception)
                    })
            // The subscription is kept with the presenter's inherited disposables.
            disposables.add(subscription)

        }
    }

    override fun onDestroy() {
        // Page exit is tracked before base teardown, using whichever layout data was set last.
        onTrackPageExit()
        super.onDestroy()
    }
}
