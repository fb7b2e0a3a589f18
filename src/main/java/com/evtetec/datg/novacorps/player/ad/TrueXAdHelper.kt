/*
 * Extends the VPAID helper to handle interactive ads whose callbacks arrive from JavaScript in the
 * WebView. The stream id is substituted into the ad's parameters, and an extra onAdFreePod
 * subscription is registered. Each callback updates isChoiceCard and adCompletedResult and may
 * push an event on trueXAdEventObserver. Most events are emitted only after a choice card has
 * loaded, so the order of the callbacks matters.
 */
package com.evtetec.datg.novacorps.player.ad

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.Ad
import rx.subjects.PublishSubject

class TrueXAdHelper(
    ad: Ad,
    val isFullStream: Boolean,
    val streamId: String,
    webView: WebView
) : VpaidAdHelper(ad, webView) {

    companion object {
        private const val STREAM_ID_PLACEHOLDER = "TRUEX_SS_ID"
        private const val INTERACTION_OPT_IN = "TrueXUserOptIn"
        private const val INTERACTION_OPT_OUT = "TrueXUserOptOut"
        private const val INTERACTION_CREDIT = "TrueXCredit"
        private const val INTERACTION_CHOICE_CARD_LOADED = "TrueXChoiceCardLoaded"
        private const val INTERACTION_SKIP_CARD_LOADED = "TrueXSkipCardLoaded"
        private const val INTERACTION_NO_AD_LOADED = "TrueXNoAdLoaded"
        private const val INTERACTION_TIME_OUT = "TrueXUserTimeOut"
        private const val INTERACTION_CLOSED_BEFORE_CREDIT = "TrueXClosedBeforeCredit"
        private const val INTERACTION_CLOSED_AFTER_CREDIT = "TrueXClosedAfterCredit"
    }

    /**
     * Every "TRUEX_SS_ID" in the parameters is replaced by streamId, and null parameters become an
     * empty string.
     */
    override val params: String = ad.parameters?.replace(STREAM_ID_PLACEHOLDER, streamId) ?: ""
    /**
     * Set when a choice card loads and cleared when a skip card loads or no ad loads; most emitted
     * events depend on it.
     */
    private var isChoiceCard = false

    /**
     * Starts as skipped and becomes TRUE_X_COMPLETED only in onAdFreePod; onAdSkipped sets it back
     * to skipped.
     */
    override var adCompletedResult: AdResult = AdResult.TRUE_X_SKIPPED

    /**
     * This is a hot subject, so subscribers see only the events emitted after they subscribe.
     */
    internal val trueXAdEventObserver: PublishSubject<TrueXEvent> = PublishSubject.create()

    /**
     * Runs the parent's subscriptions first, then executes the script that subscribe returns for
     * "onAdFreePod" and "AdFreePod".
     */
    override fun vpaidSubscriptions() {
        super.vpaidSubscriptions()
        val script = subscribe("onAdFreePod", "AdFreePod")
        executeJavascript(script)
    }

    @JavascriptInterface
    override fun onAdInteraction(interaction: String?) {
        Groot.debug("VPAID", "Ad Interaction Callback for TrueX $interaction")

        when (interaction) {
            INTERACTION_OPT_IN -> {
                trueXAdEventObserver.onNext(TrueXEvent.INTERACTIVE_AD_IMPRESSION)
            }
            INTERACTION_OPT_OUT -> {
                // no-op case, listed so it isn't reported as a generic interaction
            }
            INTERACTION_CREDIT -> {
                // Credit emits an event only after a choice card has loaded. Full streams earn a
                // free stream, and other streams earn a free pod.
                if (isChoiceCard && isFullStream) {
                    trueXAdEventObserver.onNext(TrueXEvent.INTERACTIVE_AD_FREE_STREAM_EARNED)
                } else if (isChoiceCard && !isFullStream) {
                    trueXAdEventObserver.onNext(TrueXEvent.INTERACTIVE_AD_FREE_POD_EARNED)
                }
            }
            INTERACTION_CHOICE_CARD_LOADED -> {
                isChoiceCard = true
            }
            INTERACTION_SKIP_CARD_LOADED -> {
                isChoiceCard = false
            }
            INTERACTION_NO_AD_LOADED -> {
                isChoiceCard = false
            }
            INTERACTION_TIME_OUT -> {
            }
            INTERACTION_CLOSED_BEFORE_CREDIT -> {
            }
            INTERACTION_CLOSED_AFTER_CREDIT -> {
            }
            else -> {
                // Unrecognised interactions count as generic interactions only while a choice card
                // is showing.
                if (isChoiceCard) {
                    trueXAdEventObserver.onNext(TrueXEvent.INTERACTIVE_AD_INTERACTION)
                }
            }
        }
    }

    @JavascriptInterface
    override fun onAdSkipped() {
        Groot.debug("VPAID", "Ad Skipped Callback for TrueX")
        adCompletedResult = AdResult.TRUE_X_SKIPPED
        // An opt-out is reported only for choice cards.
        if (isChoiceCard) {
            trueXAdEventObserver.onNext(TrueXEvent.INTERACTIVE_AD_OPT_OUT)
        }
    }

    @JavascriptInterface
    override fun onAdImpression() {
        Groot.debug("VPAID", "Ad Impression Callback for TrueX")
    }

    @JavascriptInterface
    fun onAdFreePod() {
        Groot.debug("VPAID", "Ad Freepod callback for TrueX")
        // Marks the ad completed and reports the redeemed free pod whether or not isChoiceCard is
        // set.
        adCompletedResult = AdResult.TRUE_X_COMPLETED
        trueXAdEventObserver.onNext(TrueXEvent.INTERACTIVE_AD_FREE_POD_REDEEMED)
    }
}
