/*
 * Drives a details screen for a show, movie or collection held in the replaceable `showDetails`
 * layout, exposing only its about and tile group modules to the view by position. Authentication
 * metadata emissions and `onResume` call `requestLayout`, which reloads the layout only after the
 * first auth emission and while the view is in focus, then swaps `showDetails` and refreshes the
 * view. Favorite add, remove and status requests first complete `parentLostAction` on the
 * resiliency manager and then call the profile manager. Analytics page views and exits are keyed
 * on `lastSelectedModulePosition`, which `init`, module selection and saved state keep updated.
 * `onDestroy` disposes the shared `disposables` container.
 */
package com.evtetec.datg.android.starlord.show

import android.content.Context
import android.os.Bundle

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.about
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getHasValidShowId
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.getNonEmptyModules
import com.evtetec.datg.android.starlord.common.extensions.getShowDetailsHeroImage
import com.evtetec.datg.android.starlord.common.extensions.isMovie
import com.evtetec.datg.android.starlord.common.extensions.isShow
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.About
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.Single
import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * By default, work is subscribed on the IO scheduler and results are observed on the Android main
 * thread; callers can pass other schedulers.
 */
open class ShowDetailsPresenter(
        private val context: Context,
        override val view: ShowDetails.View,
        protected val navigator: Navigator,
        private val profileManager: Profile.Manager,
        private val profileResiliencyManager: ProfileResiliency.Manager,
        private val contentManager: Content.Manager,
        private val authManager: Authentication.Manager,
        override val analyticsTracker: AnalyticsTracker,
        override var showDetails: Layout,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ShowDetails.Presenter {
    /**
     * Gates `requestLayout`; it becomes true only after the first authentication metadata emission
     * has been handled.
     */
    private var passedInitialAuth: Boolean = false
    /**
     * Written only through `setFavoriteState`, from the status reported by
     * `requestFavoriteStatus`.
     */
    protected var isFavorited: Boolean = false
    /**
     * Stays -1 until `init` or `restoreInstanceState` sets it; analytics lookups use `getOrNull`,
     * so -1 yields a null module.
     */
    override var lastSelectedModulePosition = -1
    /**
     * Toggled by `onPause` and `onResume`; while false, `requestLayout` does nothing.
     */
    private var viewInFocus: Boolean = true
    /**
     * Recomputed on every read, so every position-based method sees the newest `showDetails` after
     * a reload.
     */
    private val filteredDetails: List<LayoutModule>
        get() = filterModules(showDetails)
    private var lastSelectedModuleTitle = ""
    override var shouldTrackPageView: Boolean = true
    val aboutModule: Int
        get() = filteredDetails.about()
    /**
     * Picks the first module flagged selected, then the about module, then 0. For example, with no
     * selected module and the about module at index 2, the result is 2.
     */
    override val firstSelectedModule: Int
        get() {
            var selected = selectedDetail
            if (selected == -1) {
                selected = aboutModule
            }
            if (selected == -1) {
                selected = 0
            }
            return selected
        }
    protected val disposables = CompositeDisposable()

    /**
     * Both subscriptions go into `disposables` so that `onDestroy` ends them.
     */
    init {
        setupAuthenticationDisposable()
        disposables.add(subscribeToPageExitEvents())
    }

    // Keeps only the about and tile group modules.
    private fun filterModules(layout: Layout): List<LayoutModule> {
        // Empty modules are dropped by `getNonEmptyModules` before the type filter runs.
        return layout.getNonEmptyModules().filter { it is About || it is TileGroup }
    }

    private fun loadBackground() {
        val backgroundTheme = showDetails.getBackgroundTheme()
        // If the theme, image or URL is missing, no background call reaches the view.
        backgroundTheme?.getBackgroundImage()?.assetUrl?.let {
            view.showBackground(it)
        }
    }

    private fun loadBackgroundColor(theme: Theme) {
        // A theme without a background color makes the view use its own fallback color.
        if (theme.getBackgroundColor() != null) {
            view.setBackgroundColor(theme.getBackgroundColor()!!)
        } else {
            view.setBackgroundColorFallback()
        }
    }

    private fun loadHero() {
        // Both titles go to the view fallback; when a layout has both, the collection title is
        // passed second.
        showDetails.show?.title?.let { view.setupFallback(it) }
        showDetails.collection?.title?.let { view.setupFallback(it) }
        // Without a hero theme, no hero image, tune-in text or background color is set.
        showDetails.getHeroTheme()?.let {
            loadImage(it)
            loadTuneIn(it)
            loadBackgroundColor(it)
        }
    }

    private fun loadImage(theme: Theme) {
        theme.getShowDetailsHeroImage(context)?.assetUrl?.let {
            view.showImage(it)
        }
    }

    private fun loadTuneIn(theme: Theme) {
        theme.title?.let { view.showTuneIn(it) }
    }

    // Requests the layout again on every emission of the authentication metadata.
    private fun setupAuthenticationDisposable() {
        val disposable = authManager.metadataObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // On the first emission `passedInitialAuth` is still false, so this call loads
                    // nothing; only later emissions and `onResume` trigger a reload.
                    requestLayout()
                    passedInitialAuth = true
                }, {})
        disposables.add(disposable)
    }

    /**
     * With no id, the error message says that the show had no id.
     */
    internal fun trackAddFavoritesError(showId: String? = null) {
        if (showId == null) {
            analyticsTracker.trackError(Throwable("Error adding show.  Had no showId"))
        } else {
            analyticsTracker.trackError(Throwable("Error adding show $showId to favorites"))
        }
    }

    private fun trackAddingShowToFavorites() {
        trackClick(ADD_FAVORITE)
        trackManualAddShowToFavorites()
    }

    internal fun trackRemoveFavoritesError(showId: String? = null) {
        if (showId == null) {
            analyticsTracker.trackError(Throwable("Error removing show.  Had no showId"))
        } else {
            analyticsTracker.trackError(Throwable("Error removing show $showId from favorites"))
        }
    }

    private fun trackRemovingShowFromFavorites() {
        trackClick(REMOVE_FAVORITE)
        trackManualRemoveShowFromFavorites()
    }

    /**
     * The `andThen` chaining means the add request starts only after `parentLostAction` completes.
     */
    override fun addShowToFavorites() {

        if (showDetails.getHasValidShowId()) {
            // The `!!` relies on `getHasValidShowId` having returned true.
            val showId = showDetails.show!!.id
            profileResiliencyManager
                    .parentLostAction()
                    .andThen(profileManager.addFavoriteShow(showId))
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({
                        val message = "add favorite show $showId onNext()"
                        Groot.info(TAG, message)

                        view.handleAddToFavoritesEvent(true)
                    }, { error ->
                        val message = "Error when adding favorite show: ${showId}"
                        Groot.error(TAG, message, error)
                        (error as? Oops).profileResiliency(profileResiliencyManager) {
                            view.handleAddToFavoritesEvent(false)
                            trackAddFavoritesError(showId)
                        }
                    })
        } else {
            // An invalid id fails at once, without any network call, and the error is tracked
            // without an id.
            view.handleAddToFavoritesEvent(false)
            trackAddFavoritesError()
        }
    }

    override fun analyticsLayoutDataFor(position: Int): AnalyticsLayoutData {
        // `getOrNull` turns an out-of-range position into a null module instead of throwing.
        return AnalyticsLayoutData(showDetails, filteredDetails.getOrNull(position), position)
    }

    override val analyticsLayoutData: AnalyticsLayoutData
        get() = AnalyticsLayoutData(showDetails, filteredDetails.getOrNull(lastSelectedModulePosition),
                lastSelectedModulePosition)

    /**
     * Unlike the analytics lookups, this throws for a position outside the filtered list.
     */
    override fun getDetailAt(position: Int): LayoutModule = filteredDetails[position]

    override fun getDetailCount(): Int = filteredDetails.count()

    override val selectedDetail: Int
        get() {
        // Returns the index of the first module flagged selected, or -1 when no module is flagged.
        filteredDetails.forEachIndexed { index, detail ->
            if (detail.selected) {
                return index
            }
        }
        return -1
    }

    override fun goToSearch() {
        navigator.goToSearch()
    }

    override fun handleModuleClicked(position: Int, itemName: String?) {
        // A non-null item name takes precedence over the module title.
        trackClick(itemName ?: getModuleTitleAtPosition(position))
    }

    private fun getModuleTitleAtPosition(position: Int): String {
        val module = filteredDetails.getOrNull(position)

        if (module == null) {
            handlePageError("Error Tracking Page View: Module was null")
            return ""
        }

        // Falls back through title, name and type name to an empty string. A missing module is
        // also reported as a page error.
        return module.title ?: module.name ?: module.type?.name ?: ""
    }

    private fun handlePageError(message: String) {
        analyticsTracker.trackPageError(Throwable(message))
    }

    /**
     * `isFavorite` is the current state, so true means that the user is removing the show.
     */
    override fun handleShowFavoriteTracking(isFavorite: Boolean) {
        if (isFavorite) {
            trackRemovingShowFromFavorites()
        } else {
            trackAddingShowToFavorites()
        }
    }

    override fun init() {
        loadHero()
        loadBackground()
        val selectedModule = firstSelectedModule
        view.setSelectedModule(selectedModule)
        // Clamped so that a negative selection never becomes the tracked position.
        lastSelectedModulePosition = selectedModule.coerceAtLeast(0)

    }

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun onPause() {
        viewInFocus = false
    }

    override fun onResume() {
        viewInFocus = true
        // Each return to the foreground reloads the layout, once the first authentication emission
        // has been handled.
        requestLayout()
    }

    override fun onTrackPageView() {
        // A missing module at the tracked position is reported as a page error. Show and movie
        // layouts track a show page view only when `show` is non-null; other layouts track a
        // collection page view.
        if (this.filteredDetails.getOrNull(lastSelectedModulePosition) == null) {
            handlePageError("Error Tracking Page View: Module was null")
        } else if (showDetails.isShow() || showDetails.isMovie()) {
            this.showDetails.show?.let {
                analyticsTracker.trackShowPageView(it,
                        analyticsLayoutData,
                        lastSelectedModuleTitle)
            }
        } else {
            analyticsTracker.trackCollectionPageView(
                    analyticsLayoutData,
                    lastSelectedModuleTitle,
                    showDetails
            )
        }
    }

    override fun onTrackModuleView(moduleTitle: String, menuItem: MenuItem) {
        // These pass-through overrides call the default implementations in
        // `ShowDetails.Presenter`.
        super.onTrackModuleView(moduleTitle, menuItem)
    }

    override fun onTrackPageExit() {
        super.onTrackPageExit()
    }

    override fun removeShowFromFavorites() {
        if (showDetails.getHasValidShowId()) {
            val showId = showDetails.show!!.id
            profileResiliencyManager
                    .parentLostAction()
                    .andThen(profileManager.removeFavoriteShow(showId))
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({
                        val message = "removed favorite show $showId onNext()"
                        Groot.info(TAG, message)

                        view.handleRemoveFromFavoritesEvent(true)
                    }, { error ->
                        val message = "Error when removing favorite show: ${showId}"
                        Groot.error(TAG, message, error)
                        (error as? Oops).profileResiliency(profileResiliencyManager) {
                            view.handleRemoveFromFavoritesEvent(false)
                            trackRemoveFavoritesError(showId)
                        }
                    })
        } else {
            val message = "Error when removing favorite show. Either no show id or could not remove content"
            Groot.error(TAG, message)
            view.handleRemoveFromFavoritesEvent(false)
            trackRemoveFavoritesError()
        }
    }

    override fun requestFavoriteStatus() {
        if (showDetails.getHasValidShowId()) {
            // An invalid id skips the request entirely and leaves the favorite state unchanged.
            profileResiliencyManager
                    .parentLostAction()
                    .andThen(profileManager.isLocalFavoriteShow(showDetails.show!!.id))
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({ snapshotResponse ->
                        setFavoriteState(snapshotResponse)
                        // The presenter flag and the view receive the same value.
                        view.setFavoriteState(snapshotResponse)
                    } , { error ->
                        (error as? Oops)?.profileResiliency(profileResiliencyManager)
                    })
        }
    }

    override fun requestLayout() {
        if (passedInitialAuth && viewInFocus) {
            // The loader is chosen by layout type. A missing id becomes a failed `Single`, so it
            // reaches `handlePageLoadingError` like any other load failure.
            val layoutObservable = if (showDetails.isShow() || showDetails.isMovie()) {
                showDetails.show?.id?.let {
                    contentManager.loadShowDetails(showDetails.show!!.id)
                } ?: Single.error(Throwable("Show Id is null cannot request layout"))
            } else {
                showDetails.collection?.id?.let {
                    contentManager.loadCollectionDetails(showDetails.collection!!.id)
                } ?: Single.error(Throwable("Collection Id is null cannot request layout"))
            }
            val disposable = layoutObservable.observeOn(observeOn).subscribeOn(subscribeOn)
                    .subscribe({
                        // A null result keeps the current layout and skips the refresh.
                        if (it != null) {
                            showDetails = it
                            view.refresh()
                        }
                        passedInitialAuth = true
                        Groot.debug(TAG, "onNext requesting layout and refreshing show details page")
                    }, {
                        handlePageLoadingError(it)
                    })

            disposables.add(disposable)
        }
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            // `Bundle.getInt` returns 0 when the key is absent.
            lastSelectedModulePosition = it.getInt(KEY_LAST_SELECTED_MODULE_POSITION)
        }
        // Runs even when there is no saved state, reapplying the current position.
        view.setSelectedModule(lastSelectedModulePosition)
    }

    override fun saveInstanceState(outState: Bundle?) {
        super.saveInstanceState(outState)
        outState?.let {
            it.putInt(KEY_LAST_SELECTED_MODULE_POSITION, lastSelectedModulePosition)
        }
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackModuleSelected(position: Int, moduleName: String?) {
        // Resolves the title before the position changes, so it names the newly selected module.
        val moduleTitle = moduleName ?: getModuleTitleAtPosition(position)

        // Fires the exit for the old module without resetting global state, then tracks the view
        // for the new one. For example, moving from 0 to 2 sends an exit for module 0 and a view
        // for module 2.
        trackPageExit(false)
        lastSelectedModulePosition = position
        lastSelectedModuleTitle = moduleTitle
        onTrackPageView()
    }

    override fun trackPageExit() {
        trackPageExit(true)
    }

    /**
     * Called with true for a real page exit and with false when switching modules.
     */
    fun trackPageExit(resetGlobalState: Boolean = true) {
        if(showDetails.isShow() || showDetails.isMovie()) {
            analyticsTracker.trackShowPageExit(analyticsLayoutData, resetGlobalState)
        } else {
            analyticsTracker.trackCollectionPageExit(analyticsLayoutData, resetGlobalState)
        }
    }

    override fun trackPageView() {
        super.trackPageView()
    }

    override fun subscribeToPageExitEvents(action: (Boolean) -> Unit): Disposable {
        return super.subscribeToPageExitEvents(action)
    }

    override fun tileClick(tile: Tile) {
        super.tileClick(tile)
    }

    private fun getPlaylistName(module: LayoutModule): String? {
        // Returns the title only for a `TileGroup` with a non-empty `playlistId`. For any other
        // module, `group` is null, `isNullOrEmpty` is true, and the result is null.
        val group = module as? TileGroup
        return module.takeIf {
            !group?.playlistId.isNullOrEmpty()
        }?.title
    }

    private fun trackManualAddShowToFavorites() {
        analyticsTracker
                .trackManualAddToList(
                        showDetails.show,
                        showDetails.title ?: showDetails.show?.title ?: ""
                )
    }

    private fun trackManualRemoveShowFromFavorites() {
        analyticsTracker
                .trackManualRemoveFromList(
                        showDetails.show,
                        showDetails.title ?: showDetails.show?.title ?: ""
                )
    }

    override fun cancelPendingNavigation() {
        navigator.cancelPendingOperations()
    }

    /**
     * Open so that subclasses can react to favorite status changes.
     */
    protected open fun setFavoriteState(isFavorite: Boolean) {
        this.isFavorited = isFavorite
    }

    companion object {
        private const val TAG = "ShowDetailsPresenter"
        /**
         * The key under which the tracked module position is saved and restored.
         */
        private const val KEY_LAST_SELECTED_MODULE_POSITION = "lastSelectedModulePosition"
        private const val ADD_FAVORITE = "add_favorite"
        private const val REMOVE_FAVORITE = "remove_favorite"
    }
}
