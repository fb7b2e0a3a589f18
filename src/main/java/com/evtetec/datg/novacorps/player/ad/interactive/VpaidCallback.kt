/*
 * Declares the bridge through which a VPAID ad in a WebView reports back: each
 * @JavascriptInterface method can be called from page JavaScript and is paired with an Observable
 * that Kotlin code subscribes to. Events that carry data expose it (a version, a ClickThru, an
 * error or log message, an interaction id), and the rest emit Unit. The companion constants hold
 * the event names as strings.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import android.webkit.JavascriptInterface
import io.reactivex.Observable

interface VpaidCallback {

    /**
     * Each value spells the name of its matching bridge method, e.g. AD_CLICK_THRU is
     * "adClickThru".
     */
    companion object {
        // Callback named constants
        const val AD_CLICK_THRU = "adClickThru"
        const val AD_DURATION_CHANGE = "adDurationChange"
        const val AD_ERROR = "adError"
        const val AD_EXPANDED_CHANGE= "adExpandedChange"
        const val AD_IMPRESSION = "adImpression"
        const val AD_INTERACTION = "adInteraction"
        const val AD_LINEAR_CHANGE= "adLinearChange"
        const val AD_LOADED = "adLoaded"
        const val AD_LOG = "adLog"
        const val AD_PAUSED = "adPaused"
        const val AD_PLAYING = "adPlaying"
        const val AD_SIZE_CHANGE = "adSizeChange"
        const val AD_SKIPPABLE_STATE_CHANGE = "adSkippableStateChange"
        const val AD_SKIPPED = "adSkipped"
        const val AD_STARTED = "adStarted"
        const val AD_STOPPED = "adStopped"
        const val AD_USER_ACCEPT_INVITATION = "adUserAcceptInvitation"
        const val AD_USER_CLOSE = "adUserClose"
        const val AD_USER_MINIMIZE = "adUserMinimize"
        const val AD_VIDEO_COMPLETE = "adVideoComplete"
        const val AD_VIDEO_FIRST_QUARTILE = "adVideoFirstQuartile"
        const val AD_VIDEO_MIDPOINT = "adVideoMidpoint"
        const val AD_VIDEO_START = "adVideoStart"
        const val AD_VIDEO_THIRD_QUARTILE = "adVideoThirdQuartile"
        const val AD_VOLUME_CHANGE = "adVolumeChange"
    }

    /**
     * Bundles the three nullable arguments of adClickThru into the element type of
     * adClickThruObservable, so subscribers get them together.
     */
    data class ClickThru(val url: String?, val id: String?, val playerHandles: String?)

    // Reset
    fun reset()

    // Handshake
    @JavascriptInterface
    fun onHandshake(version: String?)
    /**
     * The element type is non-null String although onHandshake accepts String?, so a null version
     * cannot be emitted as it stands.
     */
    val onHandshakeObservable: Observable<String>

    // AdClickThru
    @JavascriptInterface
    fun adClickThru(url: String?, id: String?, playerHandles: String?)
    val adClickThruObservable: Observable<ClickThru>

    // Ad Duration Change
    @JavascriptInterface
    fun adDurationChange()
    /**
     * Unit observables only signal that the event happened, because their JavaScript calls carry
     * no arguments.
     */
    val adDurationChangeObservable: Observable<Unit>

    // Ad Error
    @JavascriptInterface
    fun adError(message: String?)
    /**
     * As with the handshake, a nullable message must become a non-null String before it can be
     * emitted.
     */
    val adErrorObservable: Observable<String>

    // Ad Expanded Change
    @JavascriptInterface
    fun adExpandedChange()
    val adExpandedChangeObservable: Observable<Unit>

    // Ad Impression
    @JavascriptInterface
    fun adImpression()
    val adImpressionObservable: Observable<Unit>

    // Ad Interaction
    @JavascriptInterface
    fun adInteraction(id: String?)
    /**
     * The id passed by the page reaches subscribers as a String, for example the TrueX interaction
     * names that TrueXManager matches on.
     */
    val adInteractionObservable: Observable<String>

    // Ad Linear Change
    @JavascriptInterface
    fun adLinearChange()
    val adLinearChangeObservable: Observable<Unit>

    // Ad Loaded
    @JavascriptInterface
    fun adLoaded()
    val adLoadedObservable: Observable<Unit>

    // Ad Log
    @JavascriptInterface
    fun adLog(message: String?)
    /**
     * Log messages arrive as a separate stream from errors, so subscribing to one does not deliver
     * the other.
     */
    val adLogObservable: Observable<String>

    // Ad Paused
    @JavascriptInterface
    fun adPaused()
    val adPausedObservable: Observable<Unit>

    // Ad Playing
    @JavascriptInterface
    fun adPlaying()
    val adPlayingObservable: Observable<Unit>

    // Ad Size Change
    @JavascriptInterface
    fun adSizeChange()
    val adSizeChangeObservable: Observable<Unit>

    // Ad Skippable State Change
    @JavascriptInterface
    fun adSkippableStateChange()
    val adSkippableStateChangeObservable: Observable<Unit>

    // Ad Skipped
    @JavascriptInterface
    fun adSkipped()
    /**
     * TrueXManager's adSkippedSubscription takes no argument, which matches this Unit stream.
     */
    val adSkippedObservable: Observable<Unit>

    // Ad Started
    @JavascriptInterface
    fun adStarted()
    val adStartedObservable: Observable<Unit>

    // Ad Stopped
    @JavascriptInterface
    fun adStopped()
    val adStoppedObservable: Observable<Unit>

    // Ad User Accept Invitation
    @JavascriptInterface
    fun adUserAcceptInvitation()
    /**
     * Fires when the user accepts the ad's invitation; it takes no arguments.
     */
    val adUserAcceptInvitationObservable: Observable<Unit>

    // Ad User On Close
    @JavascriptInterface
    fun adUserClose()
    val adUserCloseObservable: Observable<Unit>

    // Ad User Minimize
    @JavascriptInterface
    fun adUserMinimize()
    val adUserMinimizeObservable: Observable<Unit>

    // Ad Video Complete
    @JavascriptInterface
    fun adVideoComplete()
    /**
     * The video progress events (start, quartiles, midpoint and complete) each have their own
     * stream.
     */
    val adVideoCompleteObservable: Observable<Unit>

    // Ad Video First Quartile
    @JavascriptInterface
    fun adVideoFirstQuartile()
    val adVideoFirstQuartileObservable: Observable<Unit>

    // Ad Video Midpoint
    @JavascriptInterface
    fun adVideoMidpoint()
    val adVideoMidpointObservable: Observable<Unit>

    // Ad Video Start
    @JavascriptInterface
    fun adVideoStart()
    val adVideoStartObservable: Observable<Unit>

    // Ad Video Third Quartile
    @JavascriptInterface
    fun adVideoThirdQuartile()
    val adVideoThirdQuartileObservable: Observable<Unit>

    // Ad Volume Change
    @JavascriptInterface
    fun adVolumeChange()
    /**
     * Signals only that the volume changed; the new level is exposed as adVolume on VpaidClient.
     */
    val adVolumeChangeObservable: Observable<Unit>
}
