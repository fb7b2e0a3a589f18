/*
 * Decides whether to show a home-screen rewards sheet about points earned yesterday, shows it
 * inside the home fragment's sheet container, and records analytics about it. shouldBeDisplayed
 * reads three profile values, fills in message, and answers true only when all its conditions
 * hold; otherwise it tracks a page view without the banner. show then displays the sheet with the
 * prepared message and tracks it, and onDialogDisplayed stores today as the last display date.
 * Because message and points are written by shouldBeDisplayed and read by show, shouldBeDisplayed
 * should complete first or the sheet shows the raw template.
 */
package com.evtetec.datg.android.disneynow.common.ui.sheet

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.common.ui.sheet.SheetNotification
import com.evtetec.datg.android.disney.extensions.showSheet
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.home.HomeFragment
import com.evtetec.datg.android.disneynow.home.MobileHome
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.android.starlord.common.extensions.daysBefore

import java.util.Date

import io.reactivex.Single

/**
 * Allows for the configuration of a SheetNotificationProxy
 *
 * @param[profileManager] the manager for the user profile
 * @param[context] the context which this proxy is granted
 * @param[messagesManager] manager for configured messages (copy)
 * @param[analyticsTracker] the analytic tracker
 * @param[view] handles the callbacks related to the view
 *
 */
class YesterdaySheetNotificationProxy(
    private val profileManager: Profile.Manager,
    private val context: Context,
    private val messagesManager: DisneyMessages.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val view: MobileHome.View,
    private val rewardsToggleOn: Boolean,
    homeLayout: Layout,

) : DisneyDialogProxy(), SheetNotification.Host {
    override val layoutRes: Int
        get() = 0
    override val priority: DisneyDialog.Priority
        get() = DisneyDialog.Priority.OPTIONAL
    override val title: String
        get() = ""
    /**
     * Starts as the unfilled template with its token still in place; shouldBeDisplayed replaces it
     * with the filled text.
     */
    override var message: String = messagesManager.getRewardsYesterdaysPointsEarnedMessage()
    /**
     * Written only inside shouldBeDisplayed's zip and used to fill the message.
     */
    private var points: Long = 0
    override val positiveButton: String
        get() = ""

    /**
     * Built once from the home layout and shared by both page-view tracking calls.
     */
    private var analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(homeLayout)

    /**
     * Records now as the last display date, then emits this proxy once that save completes.
     */
    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy> {
        return profileManager.saveRewardsYesterdaysPointsEarnedLastDisplayed(Date()).toSingle { this }
    }

    /**
     * When the constructor flag is off, no profile values are read at all; the page view is
     * tracked and false is returned at once.
     */
    override fun shouldBeDisplayed(): Single<Boolean> {
        val today = Date()
        return if (rewardsToggleOn) {
            Single.zip(
                profileManager.getRewardsToggleState(),
                profileManager.getRewardsYesterdaysPointsEarnedLastDisplayed(),
                profileManager.getRewardsPointsEarnedYesterday()
            ) { toggleOn: Boolean, lastDisplayedDate: Date, earnedPoints: Long ->
                val daysSinceLastBannerDismissal = daysBefore(lastDisplayedDate, today)
                // Kept even when the sheet is not shown, so message is always refreshed from the
                // latest profile value.
                points = earnedPoints
                // Plain text replace, not a regex: a template "You earned [[tokens]] coins" with
                // 25 points becomes "You earned 25 coins".
                message = messagesManager.getRewardsYesterdaysPointsEarnedMessage().replace(EARNED_TOKENS_PATTERN, "$points")
                // All three must hold; for example, with 0 points earned the sheet is skipped even
                // though the toggle is on.
                if (toggleOn && daysSinceLastBannerDismissal > 0 && earnedPoints > 0) {
                    true
                } else {
                    // Tracks the page as viewed without the banner so a skipped sheet is still
                    // reported.
                    trackPageWithoutSheet()
                    false
                }
            }
        } else {
            trackPageWithoutSheet()
            Single.just(false)
        }
    }

    /**
     * The sheet is tracked as shown even if it could not be attached, since showSheetNotification
     * silently does nothing for other views.
     */
    override fun show(host: DisneyDialog.Host) {
        showSheetNotification(
            message,
            title = null,
            iconRes = R.drawable.icon_coin,
            animation = context.getString(R.string.rewards_token_animation),
            soundRes = R.string.sound_rewards_coin
        )
        trackSheet()
    }

    /**
     * The title argument is ignored in favor of what is passed to showSheet, and a null iconRes is
     * sent as 0.
     */
    override fun showSheetNotification(message: String, title: String?, iconRes: Int?, animation: String?, soundRes: Int?) {
        // Only a fragment with a live view can host the sheet; other views, or one without a
        // view, show nothing.
        view.let { homeView ->
            if (homeView is Fragment)
                // A fragment whose view has been destroyed yields null here, so nothing is shown
                // and no dismiss is tracked.
                homeView.view?.let {
                    // The sheet is placed in the container with the sheetContainer id; the
                    // callback tracks a dismiss only when canceled is true.
                    homeView.showSheet(
                        it.findViewById<FrameLayout>(R.id.sheetContainer).id,
                        title,
                        iconRes ?: 0, animation, message,
                        soundRes
                    ) { canceled: Boolean ->
                        if (canceled) trackSheetDismiss()
                    }
                }
        }
    }

    private fun trackPageWithoutSheet() {
        analyticsTracker.trackPageViewWithoutRewardsBanner(analyticsLayoutData)
    }

    private fun trackSheet() {
        analyticsTracker.trackRewardsBannerHomepageView(analyticsLayoutData)
    }

    private fun trackSheetDismiss() {
        // Sends a fixed label rather than layout data, unlike the two page-view calls above.
        analyticsTracker.trackRewardsBannerDismissClick("rewards banner dismiss")
    }


    companion object {
        const val TAG = "YesterdaySheetNotificationProxy"
        /**
         * Literal token that shouldBeDisplayed swaps for the point count in the message template.
         */
        private const val EARNED_TOKENS_PATTERN = "[[tokens]]"
    }
}
