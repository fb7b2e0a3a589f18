/*
 * Extends the shared show-details presenter with sponsorship ads and profile theming. init runs
 * the base setup, then themes the view by the current profile group. Next it loads at most one
 * image sponsorship from the first AdMarker in the layout, and then listens for publish errors.
 * Both streams run on subscribeOn and deliver on observeOn, and their subscriptions join the
 * inherited disposables. The transactionID captured while loading ads is what later ad-impression
 * tracking reports.
 */
package com.evtetec.datg.android.disneynow.show

import android.content.Context
import android.util.Log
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
import com.evtetec.datg.nebula.ads.model.Ad.Format.JPEG
import com.evtetec.datg.nebula.ads.model.Ad.Format.JPG
import com.evtetec.datg.nebula.ads.model.Ad.Format.PNG
import com.evtetec.datg.nebula.pluto.model.AdList
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisneyShowDetailsPresenter(
        context: Context,
        override val view: DisneyShowDetails.View,
        navigator: Navigator,
        private val contentManager: Content.Manager,
        private val publishManager: Publish.Manager,
        authManager: Authentication.Manager,
        analyticsTracker: AnalyticsTracker,
        override var showDetails: Layout,
        private val profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ShowDetailsPresenter(context, view, navigator, profileManager, profileResiliencyManager, contentManager, authManager, analyticsTracker, showDetails), DisneyShowDetails.Presenter {

    companion object {
        private val TAG = "DNowShowDetailPresenter"
    }

    override val profileType: User.Group
        get() = profileManager.currentGroup
    /**
     * Stays null until an ad list is received, so impressions tracked before that report a null
     * ID.
     */
    override var transactionID : String? = null

    /**
     * Runs the interface's default implementation, selected explicitly through the qualified
     * super.
     */
    override fun populateTransactionID(adList: AdList) {
        super<DisneyShowDetails.Presenter>.populateTransactionID(adList)
    }

    /**
     * The base init must run first. Theme, sponsorship and error listener follow in that order.
     */
    override fun init() {
        super.init()

        view.setTheme(profileManager.currentGroup)
        loadSponsorship()
        setupErrorSubscriber()
    }

    override fun handleAdImpressionTracking(ad: Ad) {
        analyticsTracker.trackAdImpression(transactionID)
        ad.fireImpressionBeacon()
    }

    override fun handleAdImpressionError(error: Throwable) {
        analyticsTracker.trackPageError(error)
    }

    private fun loadSponsorship() {
        // takeIf guards first(), which would throw on an empty list. Null modules or no AdMarker
        // leave the sponsorship unrequested.
        val adMarker = showDetails.modules?.filter { it is AdMarker }?.takeIf { it.isNotEmpty() }?.map { it as AdMarker }?.first()
        adMarker?.let {
           requestSponsorship(it)
        }
    }

    private fun requestSponsorship(adMarker: AdMarker) {
        // populateTransactionID runs on every list before the emptiness check, so an empty ad list
        // still sets the ID. Only the first ad is considered: if it is a GIF, nothing is shown
        // even when later ads are PNG.
        val subscription = contentManager.loadAdsList(adMarker)
                .filter { populateTransactionID(it); it.adGroup?.ads?.isNotNullOrEmpty() == true }
                .map { it.adGroup?.ads?.first() }
                // only image ads can be shown as a sponsorship
                .filter { it?.format == JPEG || it?.format == JPG || it?.format == PNG }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { ad -> ad?.let { view.displaySponsorship(it) } },
                        { error ->
                            Log.e(TAG, "Error retrieving the Ads list", error)
                        }
                )

        // Kept in the shared disposables so clearing them cancels a pending ad request.
        disposables.add(subscription)
    }

    private fun setupErrorSubscriber() {
        // Every error the publish manager emits is handed, on observeOn, to the inherited
        // page-error handling.
        val subscription = publishManager.errorSubject()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            error ->
                            Log.e(TAG, "errorSubscriber.onNext$error")
                            handlePageLoadingError(error)
                        },
                        {
                            // A terminal error only logs, and the subscription then ends, so later
                            // publish errors go unhandled.
                            error ->
                            Log.e(TAG, "Error on errorSubscriber$error")
                        }
                )

        disposables.add(subscription)
    }
}
