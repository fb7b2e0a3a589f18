/*
 * Presents a show's details page on TV. After the inherited setup, it themes the view for the
 * current profile group, shows a sponsorship label, keeps the favorite prompt texts in step with
 * the favorite flag and sends publish errors to the page error handler. The first AdMarker's
 * provider chooses one of two async sponsorship paths, and each subscription is added to the
 * inherited disposables. Rx work subscribes on subscribeOn and delivers on observeOn, which are io
 * and the main thread unless other schedulers are passed.
 */
package com.evtetec.datg.android.disney.ott.show

import android.content.Context
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.fireImpressionBeacon
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.show.ShowDetailsPresenter
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisneyShowDetailsPresenter(
        context: Context,
        override val view: TvDisneyShowDetails.View,
        navigator: Navigator,
        private val contentManager: Content.Manager,
        private val publishManager: Publish.Manager,
        authManager: Authentication.Manager,
        analyticsTracker: AnalyticsTracker,
        override var showDetails: Layout,
        private val profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        private val messagesManager: TvDisneyMessages.Manager,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ShowDetailsPresenter(
        context,
        view,
        navigator,
        profileManager,
        profileResiliencyManager,
        contentManager,
        authManager,
        analyticsTracker,
        showDetails
),
    TvDisneyShowDetails.Presenter {

    /**
     * Only the first AdMarker among the modules counts, and with null modules or no marker nothing
     * is shown. A Google marker with an empty adUnitId but an adResource is first fetched in full,
     * and the return keeps the partial marker from being shown. Other Google markers are shown as
     * they are, and non-Google markers go to requestSponsorship. Load errors are dropped and leave
     * no label.
     */
    private fun loadSponsorship() {
        val adMarker = showDetails.modules?.filterIsInstance<AdMarker>()?.firstOrNull()
        if (adMarker?.provider == "Google") {
            if (adMarker.adUnitId.isNullOrEmpty() && !adMarker.adResource.isNullOrEmpty()) {
                adMarker.adResource?.let {
                    disposables.add(
                            contentManager.loadAdMarker(it)
                                    .subscribeOn(subscribeOn)
                                    .observeOn(observeOn)
                                    .subscribe({ marker -> view.displayGoogleAdSponsorship(marker) }, { /* no-op */ })
                    )
                    return
                }
            }

            view.displayGoogleAdSponsorship(adMarker)
        } else {
            adMarker?.let { requestSponsorship(it) }
        }
    }

    /**
     * populateTransactionID runs before the emptiness check, so the id is recorded even for an
     * empty ad list. Only the first ad is kept, and only if its format is JPEG, JPG or PNG. A
     * first ad of any other format shows nothing, even when later ads are images.
     */
    private fun requestSponsorship(adMarker: AdMarker) {
        val disposable = contentManager.loadAdsList(adMarker)
                .filter { adList ->
                    populateTransactionID(adList)
                    adList.adGroup?.ads.isNotNullOrEmpty()
                }.map { adList ->
                    adList.adGroup?.ads!!.first()
                }.filter { ad -> ad.format == Ad.Format.JPEG || ad.format == Ad.Format.JPG || ad.format == Ad.Format.PNG }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            it?.let { ad ->
                                view.displaySponsorship(ad)
                            }
                        },
                        { /* no-op */ }
                )
        disposables.add(disposable)
    }

    override val profileType: User.Group
        get() = profileManager.currentGroup

    /**
     * Publish errors reach handlePageLoadingError on the observeOn thread. A failure of the error
     * stream itself is ignored and ends this subscription.
     */
    private fun setupErrorSubscriber() {
        val disposable = publishManager.errorSubject()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { error ->
                            handlePageLoadingError(error)
                        },
                        { /* no-op */ }
                )
        disposables.add(disposable)
    }

    /**
     * Reports transactionID as it stands at this moment, which starts out null. The impression
     * beacon uses the same two schedulers.
     */
    override fun handleAdImpressionTracking(ad: Ad) {
        analyticsTracker.trackAdImpression(transactionID)
        ad.fireImpressionBeacon(subscribeOn, observeOn)
    }

    override fun handleAdImpressionError(error: Throwable) {
        analyticsTracker.trackPageError(error)
    }

    override var transactionID: String? = null

    /**
     * The parent init must run before favorite messages, which read the favorite state through
     * isFavorited.
     */
    override fun init() {
        super.init()
        view.setTheme(profileManager.currentGroup)
        loadSponsorship()
        setupFavoriteMessages(isFavorited)
        setupErrorSubscriber()
    }

    /**
     * Loads the focused and unfocused text pair that matches the given state. init,
     * setFavoriteState and updateFavoriteState all call it after the flag changes.
     */
    private fun setupFavoriteMessages(isFavorited: Boolean) {
        if (isFavorited) {
            view.loadFavoriteMessages(
                    messagesManager.showDetailsFavoritedFocusText,
                    messagesManager.showDetailsFavoritedUnFocusText
            )
        } else {
            view.loadFavoriteMessages(
                    messagesManager.showDetailsNotFavoritedFocusText,
                    messagesManager.showDetailsNotFavoritedUnFocusText
            )
        }
    }

    override fun setFavoriteState(isFavorited: Boolean) {
        super.setFavoriteState(isFavorited)
        setupFavoriteMessages(isFavorited)
    }

    /**
     * Flips the local flag without calling super, then refreshes the texts before telling the
     * view. For example, true becomes false, the not-favorited pair loads and the view receives
     * false.
     */
    override fun updateFavoriteState() {
        isFavorited = !isFavorited
        setupFavoriteMessages(isFavorited)
        view.updateFavoriteState(isFavorited)
    }

    companion object {
        private const val TAG = "DNowShowDetailPresenter"
    }
}
