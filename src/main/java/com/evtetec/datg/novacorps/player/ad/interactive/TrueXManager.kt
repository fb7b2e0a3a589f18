/*
 * Specializes VpaidManager for TrueX ads: it puts the stream ID in place of TRUEX_SS_ID in the
 * parameters, turns ad interaction strings and skip or free-pod callbacks into TrueXEvent values
 * on trueXAdEventObservable, and tracks the ad result. isChoiceCard records whether the last
 * loaded card was a choice card, and credit, opt-out and unlisted interactions emit events only
 * while it is true. The result starts as skipped and, in this class, becomes completed only when
 * the callback's free pod observable fires.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.ad.model.AdResult
import io.reactivex.subjects.PublishSubject

class TrueXManager(
    domain: String,
    assetUrl: String,
    parameters: String,
    trueXCallback: TrueXCallback,
    vpaidClient: VpaidClient,
    authToken: String?,
    streamId: String,
    private val isFullStream: Boolean
)
    : VpaidManager(domain, assetUrl, parameters.replace(STREAM_ID_PLACEHOLDER, streamId), trueXCallback, vpaidClient, authToken) {

    companion object {
        // Constants
        private const val STREAM_ID_PLACEHOLDER = "TRUEX_SS_ID"

        // Events
        private const val INTERACTION_TIME_OUT = "TrueXUserTimeOut"
        private const val INTERACTION_SKIP_CARD_LOADED = "TrueXSkipCardLoaded"
        private const val INTERACTION_NO_AD_LOADED = "TrueXNoAdLoaded"
        private const val INTERACTION_CLOSED_BEFORE_CREDIT = "TrueXClosedBeforeCredit"
        private const val INTERACTION_OPT_OUT = "TrueXUserOptOut"
        private const val INTERACTION_OPT_IN = "TrueXUserOptIn"
        private const val INTERACTION_CREDIT = "TrueXCredit"
        private const val INTERACTION_CLOSED_AFTER_CREDIT = "TrueXClosedAfterCredit"
        private const val INTERACTION_CHOICE_CARD_LOADED = "TrueXChoiceCardLoaded"
        private const val TAG = "TrueXManager"
    }

    /**
     * Set by the choice card loaded interaction and cleared by the skip card or no-ad
     * interactions; it stays false until one of them arrives.
     */
    private var isChoiceCard: Boolean = false

    /*** True X Ad Event Observable ****************************************************************************************************************************************************/
    internal val trueXAdEventObservable: PublishSubject<TrueXEvent> = PublishSubject.create()

    /*** Ad Result *********************************************************************************************************************************************************************/
    override var adCompletedResult = AdResult.TRUE_X_SKIPPED

    /*** Subscriptions *****************************************************************************************************************************************************************/
    override val adImpressionSubscription: () -> Unit = {
        Groot.debug(TAG, "Ad Impression Callback for TrueX")
    }

    /**
     * Interaction strings not listed here count as a generic interaction, and only on a choice
     * card.
     */
    override val adInteractionSubscription: (interaction: String) -> Unit = { interactionType ->
        Groot.debug(TAG, "Ad Interaction Callback for TrueX $interactionType")
        when (interactionType) {
            INTERACTION_TIME_OUT -> {
                trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_TIMED_OUT)
            }
            // Both reset the flag, so a later credit or skip emits nothing.
            INTERACTION_SKIP_CARD_LOADED, INTERACTION_NO_AD_LOADED -> {
                isChoiceCard = false
            }
            INTERACTION_CLOSED_BEFORE_CREDIT -> { /* Ignored */ }
            INTERACTION_OPT_OUT -> { /* Ignored */ }
            INTERACTION_OPT_IN -> {
                trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_IMPRESSION)
            }
            INTERACTION_CHOICE_CARD_LOADED -> {
                isChoiceCard = true
            }
            INTERACTION_CLOSED_AFTER_CREDIT -> {
                /* Ignored */
            }
            // Credit emits nothing off a choice card; with isChoiceCard true and isFullStream
            // false, the result is INTERACTIVE_AD_FREE_POD_EARNED.
            INTERACTION_CREDIT -> {
                if (isChoiceCard && isFullStream) {
                    trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_FREE_STREAM_EARNED)
                } else if (isChoiceCard && !isFullStream) {
                    trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_FREE_POD_EARNED)
                }
            }
            else -> {
                if (isChoiceCard) {
                    trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_INTERACTION)
                }
            }
        }
    }

    /**
     * Skipping resets the result to skipped even after a free pod was redeemed, and reports
     * opt-out only for a choice card.
     */
    override val adSkippedSubscription: () -> Unit = {
        adCompletedResult = AdResult.TRUE_X_SKIPPED
        if (isChoiceCard) {
            trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_OPT_OUT)
        }
    }

    /**
     * The subscription goes into compositeDisposable so it is released along with the manager's
     * other subscriptions.
     */
    init {
        // Need to observe free pod event
        compositeDisposable.add(trueXCallback.onAdFreePodObservable.subscribe {
            adCompletedResult = AdResult.TRUE_X_COMPLETED
            trueXAdEventObservable.onNext(TrueXEvent.INTERACTIVE_AD_FREE_POD_REDEEMED)
        })
    }
}
