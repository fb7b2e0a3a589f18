/*
 * Drives a daily surprise reward screen: init reads the redeem-surprise module from the layout and
 * sets the claim button's state and the screen text, and a claim click loads the redeem action and
 * reveals the result. The result waits on two things, the network response and the view's signal
 * that the reveal animation has ended, joined through a PublishSubject. redeemSurpriseModule is
 * the shared state read by every text and button helper, so init must run before the other
 * handlers. Lifecycle callbacks and clicks are reported to the analytics tracker under one page
 * title.
 */
package com.evtetec.datg.android.disney.profile.rewards.dailysurprise

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getRedeemSurpriseModule
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.RedeemAction
import com.evtetec.datg.nebula.pluto.model.module.RedeemSurprise
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * Schedulers default to io for work and the Android main thread for view calls; when
 * messagesManager is null, every message falls back to a string resource.
 */
class RewardsDailySurprisePresenter(
    override var view: RewardsDailySurprise.View,
    override var layout: Layout?,
    private val profileManager: Profile.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    publishManager: Publish.Manager,
    analyticsTracker: AnalyticsTracker,
    private val messagesManager: DisneyMessages.Manager? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager,
    subscribeOn = subscribeOn, observeOn = observeOn), RewardsDailySurprise.Presenter {

    companion object {
        private const val TAG = "RewardsDailySurprisePresenter"
        private const val PAGE_TITLE = "daily surprise"
    }

    private val compositeDisposables = CompositeDisposable()
    /**
     * Stays null when the layout has no redeem-surprise module, and null selects the
     * disabled-button and generic-error branches below.
     */
    private var redeemSurpriseModule: RedeemSurprise? = null
    /**
     * Built once from the layout passed at construction, so a later assignment to layout does not
     * change the analytics data.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(layout)
    /**
     * Emits only to current subscribers; the claim chain keeps only true values, which come from
     * onClaimSurpriseAnimationFinished.
     */
    private val claimSurpriseAnimationSubject = PublishSubject.create<Boolean>()

    /**
     * Uses the title of the first button whose type is redeem_action, otherwise the default claim
     * label.
     */
    private val claimSurpriseButtonText: String
        get() = redeemSurpriseModule?.buttons?.find { it.type == "redeem_action" }?.title
            ?: context.getString(R.string.rewards_daily_surprise_buttom_claim_surprise)

    private val subtitleOrFallbackText: (redeemAction: RedeemAction?) -> String =
            { redeemAction: RedeemAction? ->
                redeemAction?.subtitle
                        ?: context.getString(R.string.rewards_daily_surprise_subtitle_claiming)
            }

    /**
     * Upper-cased in the default locale, for both the server title and the fallback.
     */
    private val titleOrFallbackText: (redeemAction: RedeemAction?) -> String =
            { redeemAction: RedeemAction? ->
                (redeemAction?.title
                        ?: context.getString(R.string.rewards_daily_surprise_title_claiming)).uppercase(Locale.getDefault())
            }

    /**
     * With tokensClaimed = 5 this gives the subtitle alone; with null or 0 it gives the fallback
     * token message, a newline, and then the subtitle.
     */
    private val subtitleWithTokensFallbackText: (redeemAction: RedeemAction?) -> String =
            { redeemAction: RedeemAction? ->
                when {
                    (redeemAction?.tokensClaimed ?: 0L) > 0L -> {
                        subtitleOrFallbackText(redeemAction)
                    }
                    else -> {
                        (messagesManager?.rewardsDailySurpriseFallbackTokenMessage
                            ?: context.getString(R.string.rewards_daily_surprise_fallback_tokens_message))
                            .let {fallback ->
                            "%s\n%s".format(fallback, subtitleOrFallbackText(redeemAction))
                        }
                    }
                }
            }

    /**
     * Both analytics calls run before anything else, so a click is tracked even when nothing can
     * be claimed.
     */
    override fun handleClaimSurpriseClick() {
        trackDailySurpriseClaimClicked()
        trackClick("claim surprise")

        // Reads the module from the layout again if init found none, so a layout that gained the
        // module can still be claimed.
        with(redeemSurpriseModule) {
            this ?: let {
                redeemSurpriseModule = layout?.let { it.getRedeemSurpriseModule() }
            }
        }
        // Goes on only when a redeem_action button has a resource; otherwise the click does
        // nothing beyond tracking.
        with(redeemSurpriseModule?.buttons?.find { it.type == "redeem_action" }?.resource) {
            this?.let { resource ->
                view.setClaimSurpriseButtonEnabled(false)
                view.setLottieBoxEnabled(false)

                // Take a hold on calling onNext() for the animation to finish
                claimSurpriseAnimationSubject.onNext(false)

                // The reveal animation starts on the main thread only after the load succeeds, so
                // a failed load skips the animation and goes straight to the error handler.
                disposables.add(
                    contentManager.loadProfileRedeemActionModule(resource)
                        .observeOn(observeOn)
                        .doOnSuccess {
                            Groot.debug(TAG, "Starting claim surprise animation: $it")
                            view.startSurpriseReveal()
                        }
                        .observeOn(subscribeOn)
                        .zipWith(claimSurpriseAnimationSubject.filter { isFinished -> isFinished }.firstOrError()) { redeemAction, _ -> redeemAction }
                        .observeOn(observeOn)
                        .subscribeOn(subscribeOn)
                        .subscribe({ redeemAction ->
                            Groot.debug(TAG, "Surprise claimed $redeemAction")
                            handleSurpriseClaimedResult(redeemAction)
                        }, { error ->
                            analyticsTracker.trackError(error)
                            Groot.error(TAG, "Failed to redeem a surprise", error)

                            // The error text comes from the messages manager if it has one, else
                            // from the string resource.
                            val rewardsDailySurpriseError = messagesManager?.rewardsDailySurpriseError ?:
                                                                context.getString(R.string.rewards_daily_surprise_error)
                            handleError(rewardsDailySurpriseError)
                        })
                )
            }
        }
    }

    override fun handleSeeProfileClick() {
        trackClick("see profile")
        view.dismiss()
    }

    override fun handleBackClick() {
        trackClick("back")
    }

    override fun handleError(message: String) {
        view.showError(message)
    }

    override fun init() {
        redeemSurpriseModule = layout?.let { it.getRedeemSurpriseModule() }
        // A missing module is reported as a bad-request error and shown to the user, but setup
        // still continues so the screen renders in its disabled state.
        if (redeemSurpriseModule == null) {
            val oops = Oops(
                "Failed to load redeem surprise module",
                component = Component.NEBULA_PLUTO, element = Element.REDEEM_SURPRISE_REQUEST, errorCode = ErrorCode.BAD_REQUEST
            )
            analyticsTracker.trackError(oops)

            with(messagesManager) {
                this?.rewardsDailySurpriseError ?:
                    context.getString(R.string.rewards_daily_surprise_error)
            }.let { genericError ->
                handleError(genericError)
            }
        }

        handleClaimSurpriseButtonState()
        handleClaimSurpriseCopyState()
        // The background asset URL is null when the layout, its theme or its image is absent, and
        // it is passed to the view as is.
        view.setBackgroundImage(profileManager.currentGroup, layout?.let { layout -> layout.getBackgroundTheme() }?.let { backgroundTheme -> backgroundTheme.getBackgroundImage() }?.assetUrl)
    }

    /**
     * Releases the result that the claim chain is holding back, then records a page view again for
     * the revealed state.
     */
    override fun onClaimSurpriseAnimationFinished() {
        claimSurpriseAnimationSubject.onNext(true)
        trackPageView()
    }

    override fun onResume() {
        trackPageView()
        trackDailySurpriseView()
    }

    override fun onPause() {
        trackPageExit()
    }

    /**
     * Clears this presenter's own CompositeDisposable.
     */
    override fun onDestroy() {
        compositeDisposables.clear()
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    /**
     * Each click is sent twice, once as a daily-surprise click and once as a generic screen click,
     * both under the same page title.
     */
    override fun trackClick(ctaText: String) {
        analyticsTracker.trackDailySurpriseClick(PAGE_TITLE, ctaText)
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }

    // region Private Methods
    private fun getSubtitleText(): String {
        // Falls back to the default subtitle both when the module is missing and when the module
        // has no message.
        return this.redeemSurpriseModule?.let {
            redeemSurpriseModule?.message
        } ?: context.getString(R.string.rewards_daily_surprise_subtitle)
    }

    /**
     * Picks one of three states: no module gives a visible but disabled button, no redeem_action
     * button gives the tokens-claimed view, and otherwise the button's enabled state follows the
     * server's clickable flag.
     */
    private fun handleClaimSurpriseButtonState() {
        // If there are no redeem buttons we can assume user has claimed a surprise
        val redeemButton = redeemSurpriseModule?.buttons?.find { it.type == "redeem_action" }
        if (redeemSurpriseModule == null) {
            view.setClaimSurpriseButtonVisible(true)
            view.setClaimSurpriseButtonEnabled(false)
            view.setTokensClaimedVisible(false)
        } else if (redeemButton == null) {
            view.setClaimSurpriseButtonVisible(false)
            view.setTokensClaimedVisible(true)
        } else {
            view.setClaimSurpriseButtonEnabled(redeemButton.clickable)
            view.setClaimSurpriseButtonVisible(true)
            view.setTokensClaimedVisible(false)
            view.setupUserNotClaimedYet()
        }
    }

    /**
     * Branches on whether the buttons list is null or empty, not on the presence of a
     * redeem_action button as handleClaimSurpriseButtonState does, so a list holding only other
     * button types lands in the last branch.
     */
    private fun handleClaimSurpriseCopyState() {
        val redeemSurpriseButtons = redeemSurpriseModule?.buttons
        if (redeemSurpriseModule == null) {
            // In all three branches the title is the layout title, or the default string when the
            // layout has none, upper-cased in the default locale.
            val title = layout?.title ?: context.getString(R.string.rewards_daily_surprise_title)
            view.setTexts(
                title = title.uppercase(Locale.getDefault()),
                subtitle = getSubtitleText()
            )
        } else if (redeemSurpriseButtons.isNullOrEmpty()) {
            val title = layout?.title ?: context.getString(R.string.rewards_daily_surprise_title)
            view.setTexts(
                title = title.uppercase(Locale.getDefault()),
                subtitle = getSubtitleText(),
                tokensClaimed = redeemSurpriseModule?.tokensClaimed?.let { "$it" }
            )
            view.setupUserAlreadyClaimed()
        } else {
            val title = layout?.title ?: context.getString(R.string.rewards_daily_surprise_title)
            view.setTexts(
                title = title.uppercase(Locale.getDefault()),
                subtitle = getSubtitleText(),
                buttonMessage = claimSurpriseButtonText,
                tokensClaimed = redeemSurpriseModule?.tokensClaimed?.let { "$it" }
            )
        }
    }

    /**
     * Replaces the pre-claim text with the redeem action's title, its subtitle and the token
     * count.
     */
    private fun handleSurpriseClaimedResult(redeemAction: RedeemAction?) {
        //Handle text without buttons
        view.setTexts(
            title = titleOrFallbackText(redeemAction),
            subtitle = subtitleWithTokensFallbackText(redeemAction),
            tokensClaimed = "${redeemAction?.tokensClaimed}"
        )

        // Passes true only when tokensClaimed is above zero; for example, 0, a null count or a
        // null action all give false.
        view.setupClaimingSurprise(redeemAction?.let { (it.tokensClaimed ?: 0) > 0 } ?: false)
    }

    private fun trackDailySurpriseView() {
        analyticsTracker.trackRewardsDailyBonusClaimClickableView(analyticsLayoutData)
    }

    /**
     * Records the claim click with the layout's analytics data, in addition to the click events in
     * trackClick.
     */
    private fun trackDailySurpriseClaimClicked() {
        analyticsTracker.trackRewardsCompleteDailyBonusClaimClick("claim surprise", analyticsLayoutData)
    }

    // endregion
}
