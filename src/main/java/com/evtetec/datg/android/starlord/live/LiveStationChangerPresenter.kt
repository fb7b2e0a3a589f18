/*
 * Drives the live station changer screen and decides whether it shows an error or the affiliate
 * list. init stores the page-exit subscription, starts watching sign-in state and loads the
 * schedule. It then shows, in this order of precedence, a geo error, an unsupported-provider error
 * or the list of affiliates that have a channel. selectAffiliate checks the signed-in distributor
 * before it changes the selection and starts the player. The schedule and authentication
 * subscriptions are lateinit and set only by init, so destroy must not run before init.
 */
package com.evtetec.datg.android.starlord.live

import android.util.Log

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.isAffiliateAvailable
import com.evtetec.datg.android.starlord.common.extensions.getLiveNotAvailable
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliates
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import io.reactivex.disposables.Disposable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveStationChangerPresenter(
    override val view: LiveStationChanger.View,
    private val contentManager: Content.Manager,
    private val distributorRepository: DistributorRepository,
    private val affiliatesManager: AffiliatesManager,
    private val multipleAffiliatesView: MultipleAffiliates.View,
    private val authenticationManager: AuthenticationManager,
    override val analyticsTracker: AnalyticsTracker,
    private val geoStatusRepository: GeoStatusRepository,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : LiveStationChanger.Presenter {

    override var shouldTrackPageView: Boolean = true

    override var analyticsLayoutData: AnalyticsLayoutData? = null

    /**
     * Assigned in loadSchedule; destroy unsubscribes it, so calling destroy before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scheduleSubscription: Subscription

    lateinit var authenticationSubscription: Subscription

    lateinit var videoPlayerModel: VideoPlayer

    private var pageExitSubscription: Disposable? = null

    override fun init() {
        Groot.debug(TAG, "init")

        // Both subscriptions are created before the schedule request, so a sign-out or page exit
        // during loading is still handled.
        pageExitSubscription = subscribeToPageExitEvents()
        setupReloadOnSignOut()

        loadSchedule()

        // Geo unavailability is checked before the distributor, so a user outside a supported area
        // never sees the provider error.
        if (affiliatesManager.affiliates.getLiveNotAvailable()) {
            Groot.debug(TAG, "not in a supported affiliate area")
            val geoErrorMessage = geoStatusRepository.getProxyErrorMessage()
            // A proxy message from the geo repository takes priority over the generic area error;
            // a null or blank message counts as absent.
            if (!geoErrorMessage.isNullOrBlank()) {
                view.onError(geoErrorMessage!!)
            } else {
                view.showUnsupportedAffiliateAreaError()
            }

        } else if (getLiveNotAvailable(distributorRepository.signedInDistributor)) {
            Groot.debug(TAG, "affiliate not supported for signed in distributor")
            // With no signed-in distributor this branch shows nothing.
            distributorRepository.signedInDistributor?.let {
                view.showUnsupportedAffiliateProviderError(it.name)
            }
        } else {
            // show station changer
            multipleAffiliatesView.updateAffiliates(affiliatesManager.affiliates.filter { it.isChannelAvailable() },
                    affiliatesManager.selectedAffiliate)
        }
    }

    private fun setupReloadOnSignOut() {
        // Only false emissions act: when the user signs out, page exit is tracked before the
        // landing page is shown. True emissions are ignored.
        authenticationSubscription = authenticationManager.isAuthenticatedObserver.subscribeOn(subscribeOn)
                .observeOn(observeOn).subscribe({
            if (!it) {
                trackPageExit()
                view.showLandingPage()
            }
        })
    }

    override fun selectAffiliate(affiliate: Affiliate) {
        // The click is tracked before any check, so rejected and repeated selections are counted
        // too.
        trackClick(affiliate.name)

        // Picking the affiliate that is already selected skips the distributor check and goes
        // straight to the player.
        if (affiliatesManager.selectedAffiliate == affiliate) {
            Groot.debug(TAG, "Affiliate $affiliate already selected")
            // no need to reset selected affiliate
        } else {
            // Because of "== true", a null distributor falls to the else branch. There the let
            // does nothing, so the selection stays unchanged and the player still starts.
            if (distributorRepository.signedInDistributor?.isAffiliateAvailable(affiliate) == true) {
                affiliatesManager.selectedAffiliate = affiliate
            } else {
                distributorRepository.signedInDistributor?.let {
                    view.showNotSupportedAffiliateDialog(it.name)
                    // This returns from selectAffiliate itself, which skips startLivePlayer.
                    return
                }
            }
        }

        view.startLivePlayer()
    }

    private fun loadSchedule() {
        Groot.debug(TAG, "loading schedule")

        val today = Calendar.getInstance(Locale.US).time

        val distributor = distributorRepository.signedInDistributor
        val affiliate = affiliatesManager.selectedAffiliate

        val affiliateId = affiliate?.id ?: ""
        // A national schedule covers the current calendar day, while an affiliate schedule covers
        // the next 24 hours.
        val isNationalSchedule = getLiveNotAvailable(distributor)
        val scheduleStartTime = buildScheduleStartTime(today, isNationalSchedule)
        val scheduleEndTime = buildScheduleEndTime(today, isNationalSchedule)
        val offset = today.getOffset()

        scheduleSubscription = contentManager.loadSchedule(scheduleStartTime, scheduleEndTime, offset, affiliateId)
                .toObservable()
                .toV1Observable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // A null schedule shows the fallback and records no page view.
                    if (it != null) {
                        Groot.debug(TAG, "schedule loaded")
                        // This is set before trackPageView, because the override skips tracking
                        // while analyticsLayoutData is null.
                        analyticsLayoutData = AnalyticsLayoutData(module = it)
                        trackPageView()

                        view.showSchedule(it, isNationalSchedule)
                    } else {
                        view.showScheduleFallback()
                    }
                }, {
                    analyticsTracker.trackPageError(it)
                    // Only the no-internet error gets its own message; every error still ends with
                    // the fallback schedule.
                    when (it) {
                        is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                    }
                    view.showScheduleFallback()
                    Log.e(TAG, "Error loading schedule", it)
                })
    }

    /**
     * Only national schedules are rounded to midnight. For example, at 14:37 a national request
     * starts at "-0000" and an affiliate request at "-1437" of the same day.
     */
    fun buildScheduleStartTime(date: Date, isNationalSchedule: Boolean): String {
        val now = GregorianCalendar()
        now.time = date

        if (isNationalSchedule) {
            now.set(Calendar.HOUR_OF_DAY, 0)
            now.set(Calendar.MINUTE, 0)
            now.set(Calendar.SECOND, 0)
        }
        return SimpleDateFormat(SCHEDULE_DATE_PATTERN, Locale.US).format(now.time)
    }

    fun buildScheduleEndTime(date: Date, isNationalSchedule: Boolean): String {
        val now = GregorianCalendar()
        now.time = date

        // The seconds are set but dropped by the minute-precision pattern, so a national schedule
        // ends at "-2359".
        if (isNationalSchedule) {
            now.set(Calendar.HOUR_OF_DAY, 23)
            now.set(Calendar.MINUTE, 59)
            now.set(Calendar.SECOND, 59)
        } else {
            // This moves to the same clock time on the next day; the calendar rolls over month and
            // year ends.
            now.add(Calendar.DAY_OF_YEAR, 1)
        }
        return SimpleDateFormat(SCHEDULE_DATE_PATTERN, Locale.US).format(now.time)
    }

    fun Date.getOffset(): String {
        // The "Z" pattern gives the default time zone's RFC 822 offset, such as "-0500", which
        // matches the zone used for the start and end times.
        return SimpleDateFormat(SCHEDULE_OFFSET_PATTERN, Locale.US).format(this)
    }

    override fun trackPageView() {
        // This guards the inherited page-view tracking until schedule data exists.
        analyticsLayoutData?.let {
            super.trackPageView()
        }
    }

    override fun onTrackPageView() {
        analyticsTracker.trackLiveStationChangerPageView(analyticsLayoutData)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackLiveStationChangerPageExit(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackLiveStationChangerClick(ctaText, analyticsLayoutData)
    }

    override fun destroy() {
        // Both lateinit subscriptions must already be assigned by init; the page-exit disposable
        // is nullable and safe-called.
        scheduleSubscription.unsubscribe()
        authenticationSubscription.unsubscribe()
        pageExitSubscription?.dispose()
    }

    companion object {
        private const val TAG = "StationChangerPresenter"

        /**
         * This formats as date, hyphen, then 24-hour hour and minute, to minute precision.
         */
        private const val SCHEDULE_DATE_PATTERN = "yyyyMMdd-HHmm"
        private const val SCHEDULE_OFFSET_PATTERN = "Z"
    }
}
