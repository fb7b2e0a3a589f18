/*
 * Bridges ad callbacks made by JavaScript in a WebView into RxJava streams. Each
 * @JavascriptInterface method logs the call through Groot.debug and, unless its string argument is
 * null, pushes one item into its own private PublishSubject, which Kotlin callers see as a shared
 * Observable. reset runs once from the constructor and builds every subject and observable pair;
 * calling it again swaps in fresh pairs, so subscribers must read the observable properties again
 * after each reset. The ad free pod stream is the exception: its subject is made once and survives
 * resets.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.evtetec.datg.groot.Groot
import io.reactivex.subjects.PublishSubject

/**
 * Receives interactive ad callbacks coming from JavaScript running in a WebView
 * and re-emits them through Observables.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
open class InteractiveAdReceiver(
    val webView: WebView?,
    javascriptInterface: String = "NativeInterface"
) : TrueXCallback {

    /**
     * This block runs before adFreePodSubject's initializer further down, because Kotlin runs
     * initializers in text order; that is harmless because reset never touches that subject, and
     * the lateinit fields have no initializers that could overwrite what reset assigns.
     */
    init {
        reset()
    }

    companion object {
        /**
         * Shared label for every Groot.debug call in this class, so all bridge logs can be
         * filtered together.
         */
        private const val TAG = "InteractiveAdReceiver"
    }

    /**
     * Each public observable below is paired with a private PublishSubject: the subject is the
     * write side, fed only by this class's bridge methods, and the observable is the read side
     * handed out through the interface. Both are lateinit and assigned only in reset, which the
     * constructor calls first, so none is read uninitialized once construction finishes.
     */
    override lateinit var adImpressionObservable: io.reactivex.Observable<Unit>
    private lateinit var adImpressionChangeSubject: PublishSubject<Unit>
    override lateinit var adClickThruObservable: io.reactivex.Observable<VpaidCallback.ClickThru>
    private lateinit var adClickThruSubject: PublishSubject<VpaidCallback.ClickThru>
    override lateinit var adErrorObservable: io.reactivex.Observable<String>
    private lateinit var adErrorSubject: PublishSubject<String>
    override lateinit var adInteractionObservable: io.reactivex.Observable<String>
    private lateinit var adInteractionSubject: PublishSubject<String>
    override lateinit var adLinearChangeObservable: io.reactivex.Observable<Unit>
    private lateinit var adLinearChangeSubject: PublishSubject<Unit>
    override lateinit var adLoadedObservable: io.reactivex.Observable<Unit>
    private lateinit var adLoadedSubject: PublishSubject<Unit>
    override lateinit var adLogObservable: io.reactivex.Observable<String>
    private lateinit var adLogSubject: PublishSubject<String>
    override lateinit var adPausedObservable: io.reactivex.Observable<Unit>
    private lateinit var adPausedSubject: PublishSubject<Unit>
    override lateinit var adPlayingObservable: io.reactivex.Observable<Unit>
    private lateinit var adPlayingSubject: PublishSubject<Unit>
    override lateinit var adSizeChangeObservable: io.reactivex.Observable<Unit>
    private lateinit var adSizeChangeSubject: PublishSubject<Unit>
    override lateinit var adSkippableStateChangeObservable: io.reactivex.Observable<Unit>
    private lateinit var adSkippableStateChangeSubject: PublishSubject<Unit>
    override lateinit var adSkippedObservable: io.reactivex.Observable<Unit>
    private lateinit var adSkippedSubject: PublishSubject<Unit>
    override lateinit var adStartedObservable: io.reactivex.Observable<Unit>
    private lateinit var adStartedSubject: PublishSubject<Unit>
    override lateinit var adStoppedObservable: io.reactivex.Observable<Unit>
    private lateinit var adStoppedSubject: PublishSubject<Unit>
    override lateinit var adUserAcceptInvitationObservable: io.reactivex.Observable<Unit>
    private lateinit var adUserAcceptInvitationSubject: PublishSubject<Unit>
    override lateinit var adUserCloseObservable: io.reactivex.Observable<Unit>
    private lateinit var adUserCloseSubject: PublishSubject<Unit>
    override lateinit var adUserMinimizeObservable: io.reactivex.Observable<Unit>
    private lateinit var adUserMinimizeSubject: PublishSubject<Unit>
    override lateinit var adVideoCompleteObservable: io.reactivex.Observable<Unit>
    private lateinit var adVideoCompleteSubject: PublishSubject<Unit>
    override lateinit var adVideoFirstQuartileObservable: io.reactivex.Observable<Unit>
    private lateinit var adVideoFirstQuartileSubject: PublishSubject<Unit>
    override lateinit var adVideoMidpointObservable: io.reactivex.Observable<Unit>
    private lateinit var adVideoMidpointSubject: PublishSubject<Unit>
    /**
     * The subject is spelled onHandShake while its observable is onHandshake; they are still a
     * pair, wired together in reset.
     */
    private lateinit var onHandShakeSubject: PublishSubject<String>
    override lateinit var onHandshakeObservable: io.reactivex.Observable<String>
    override lateinit var adVideoStartObservable: io.reactivex.Observable<Unit>
    private lateinit var adVideoStartSubject: PublishSubject<Unit>
    override lateinit var adVideoThirdQuartileObservable: io.reactivex.Observable<Unit>
    private lateinit var adVideoThirdQuartileSubject: PublishSubject<Unit>
    override lateinit var adVolumeChangeObservable: io.reactivex.Observable<Unit>
    private lateinit var adVolumeChangeSubject: PublishSubject<Unit>
    override lateinit var adExpandedChangeObservable: io.reactivex.Observable<Unit>
    private lateinit var adExpandedChangeSubject: PublishSubject<Unit>
    override lateinit var adDurationChangeObservable: io.reactivex.Observable<Unit>
    private lateinit var adDurationChangeSubject: PublishSubject<Unit>

    /**
     * TrueX Ad Free Pod
     */
    private val adFreePodSubject = PublishSubject.create<Unit>()
    /**
     * Returns the subject itself rather than a share() wrapper, and reset never replaces it, so
     * subscriptions made here keep receiving onAdFreePod calls across resets.
     */
    override fun getOnAdFreePodObservable(): io.reactivex.Observable<Unit> = adFreePodSubject

    //<editor-fold desc=”Start of Overrides”>

    /**
     * Recreates all the subjects and their shared Observables
     */
    final override fun reset() {
        // Kept final because the constructor of this open class calls it, and an override would
        // run before a subclass's own properties were initialized. Old subjects are dropped
        // without onComplete, so anyone still subscribed to a previous observable stops receiving
        // items and is never told the stream ended.
        onHandShakeSubject = PublishSubject.create<String>()
        adLoadedSubject = PublishSubject.create<Unit>()
        adStartedSubject = PublishSubject.create<Unit>()
        adStoppedSubject = PublishSubject.create<Unit>()
        adSkippedSubject = PublishSubject.create<Unit>()
        adSkippableStateChangeSubject = PublishSubject.create<Unit>()
        adSizeChangeSubject = PublishSubject.create<Unit>()
        adLinearChangeSubject = PublishSubject.create<Unit>()
        adDurationChangeSubject = PublishSubject.create<Unit>()
        adExpandedChangeSubject = PublishSubject.create<Unit>()
        adVolumeChangeSubject = PublishSubject.create<Unit>()
        adImpressionChangeSubject = PublishSubject.create<Unit>()
        adVideoStartSubject = PublishSubject.create<Unit>()
        adVideoFirstQuartileSubject = PublishSubject.create<Unit>()
        adVideoMidpointSubject = PublishSubject.create<Unit>()
        adVideoThirdQuartileSubject = PublishSubject.create<Unit>()
        adVideoCompleteSubject = PublishSubject.create<Unit>()
        adClickThruSubject = PublishSubject.create<VpaidCallback.ClickThru>()
        adInteractionSubject = PublishSubject.create<String>()
        adUserAcceptInvitationSubject = PublishSubject.create<Unit>()
        adUserMinimizeSubject = PublishSubject.create<Unit>()
        adUserCloseSubject = PublishSubject.create<Unit>()
        adPausedSubject = PublishSubject.create<Unit>()
        adPlayingSubject = PublishSubject.create<Unit>()
        adLogSubject = PublishSubject.create<String>()
        adErrorSubject = PublishSubject.create<String>()
        // share() is publish().refCount(), and PublishSubject never replays, so a subscriber only
        // sees callbacks that arrive after it subscribes; for example, an adLoaded fired before
        // subscription is lost.
        onHandshakeObservable = onHandShakeSubject.share()
        adLoadedObservable = adLoadedSubject.share()
        adStartedObservable = adStartedSubject.share()
        adStoppedObservable = adStoppedSubject.share()
        adSkippedObservable = adSkippedSubject.share()
        adSkippableStateChangeObservable = adSkippableStateChangeSubject.share()
        adSizeChangeObservable = adSizeChangeSubject.share()
        adLinearChangeObservable = adLinearChangeSubject.share()
        adDurationChangeObservable = adDurationChangeSubject.share()
        adExpandedChangeObservable = adExpandedChangeSubject.share()
        adVolumeChangeObservable = adVolumeChangeSubject.share()
        adImpressionObservable = adImpressionChangeSubject.share()
        adVideoStartObservable = adVideoStartSubject.share()
        adVideoFirstQuartileObservable = adVideoFirstQuartileSubject.share()
        adVideoMidpointObservable = adVideoMidpointSubject.share()
        adVideoThirdQuartileObservable = adVideoThirdQuartileSubject.share()
        adVideoCompleteObservable = adVideoCompleteSubject.share()
        adClickThruObservable = adClickThruSubject.share()
        adInteractionObservable = adInteractionSubject.share()
        adUserAcceptInvitationObservable = adUserAcceptInvitationSubject.share()
        adUserMinimizeObservable = adUserMinimizeSubject.share()
        adUserCloseObservable = adUserCloseSubject.share()
        adPausedObservable = adPausedSubject.share()
        adPlayingObservable = adPlayingSubject.share()
        adLogObservable = adLogSubject.share()
        adErrorObservable = adErrorSubject.share()
    }

    /**
     * Called when ad is clicked.
     */
    @JavascriptInterface
    override fun adClickThru(url: String?, id: String?, playHandles: String?) {
        // Bridge methods are invoked on the WebView's JavaScript bridge thread rather than the
        // main thread, so subscribers receive items on that thread unless they add observeOn.
        // Nulls are kept here: if the page passes null for all three values, ClickThru(null, null,
        // null) is emitted.
        Groot.debug(TAG, "Ad Click Thru Callback: url: $url id: $id playerHandles: $playHandles")
        adClickThruSubject.onNext(VpaidCallback.ClickThru(url, id, playHandles))
    }

    /**
     * Called when the ad impression is received.
     */
    @JavascriptInterface
    override fun adImpression() {
        Groot.debug(TAG, "Ad Impression Callback")
        adImpressionChangeSubject.onNext(Unit)
    }

    /**
     * Called when the DURATION attribute changes during ad playback.
     */
    @JavascriptInterface
    override fun adDurationChange() {
        Groot.debug(TAG, "Ad Duration Changed Callback")
        adDurationChangeSubject.onNext(Unit)
    }

    /**
     * Denotes an error during ad playback.
     */
    @JavascriptInterface
    override fun adError(message: String?) {
        Groot.debug(TAG, "Ad Error: $message")
        // RxJava 2 rejects null items in onNext with a NullPointerException, so a null message is
        // written to the debug log as "null" and then dropped; adError(null) produces no error
        // event.
        message?.let { adErrorSubject.onNext(message) }
    }

    /**
     * Called when the ad’s EXPANDED attribute changes.
     */
    @JavascriptInterface
    override fun adExpandedChange() {
        Groot.debug(TAG, "Ad Expanded Change Callback")
        adExpandedChangeSubject.onNext(Unit)
    }

    /**
     * Called when the user interacts with the ad.
     */
    @JavascriptInterface
    override fun adInteraction(id: String?) {
        Groot.debug(TAG, "Ad Interaction Callback $id")
        // Same null guard as adError: an interaction with a null id is logged but never reaches
        // adInteractionObservable subscribers.
        id?.let { adInteractionSubject.onNext(id) }
    }

    /**
     * Called when the ad’s LINEAR attribute changes.
     */
    @JavascriptInterface
    override fun adLinearChange() {
        Groot.debug(TAG, "Ad Linear Change Callback")

        // Unit events carry no payload; this method receives no new linear state over the bridge,
        // so subscribers learn only that a change happened.
        adLinearChangeSubject.onNext(Unit)
    }

    /**
     * Called when the ad has been loaded into the ad container.
     */
    @JavascriptInterface
    override fun adLoaded() {
        Groot.debug(TAG, "Ad Loaded Callback")
        adLoadedSubject.onNext(Unit)
    }

    /**
     * Log data sent by the ad.
     */
    @JavascriptInterface
    override fun adLog(message: String?) {
        Groot.debug(TAG, "Ad Log: $message")
        // A null log message is dropped just like a null error message; non-null text is
        // re-emitted unchanged after being written to the debug log.
        message?.let { adLogSubject.onNext(message) }
    }

    /**
     * Called when the ad is paused.
     */
    @JavascriptInterface
    override fun adPaused() {
        Groot.debug(TAG, "Ad Paused Callback")

        // Paused and playing are separate streams with no shared state in this class, so nothing
        // checks that a pause follows a play; calls are passed on in whatever order the page makes
        // them.
        adPausedSubject.onNext(Unit)
    }

    /**
     * Called when the ad started to play.
     */
    @JavascriptInterface
    override fun adPlaying() {
        Groot.debug(TAG, "Ad Playing Callback")

        adPlayingSubject.onNext(Unit)
    }


    /**
     * Called when the ad has been resized.
     */
    @JavascriptInterface
    override fun adSizeChange() {
        Groot.debug(TAG, "Ad Size Change Callback")

        adSizeChangeSubject.onNext(Unit)
    }

    /**
     * Called when the ad's skippable state changes.
     */
    @JavascriptInterface
    override fun adSkippableStateChange() {
        Groot.debug(TAG, "Ad Skippable State Change Callback")

        // As with the other Unit callbacks, only the fact of the change crosses the bridge; no
        // skippable value is passed to this method.
        adSkippableStateChangeSubject.onNext(Unit)
    }


    /**
     * Called when the ad has been skipped.
     */
    @JavascriptInterface
    override fun adSkipped() {
        Groot.debug(TAG, "Ad Skipped Callback")

        adSkippedSubject.onNext(Unit)
    }

    /**
     * Called when the ad has started.
     */
    @JavascriptInterface
    override fun adStarted() {
        Groot.debug(TAG, "Ad Started Callback")

        adStartedSubject.onNext(Unit)
    }

    /**
     * Called when ad finishes playing.
     */
    @JavascriptInterface
    override fun adStopped() {
        Groot.debug(TAG, "Ad Stopped Callback")

        // Every call emits, so repeated adStopped calls from the page produce repeated items; no
        // deduplication happens here.
        adStoppedSubject.onNext(Unit)
    }

    /**
     * Called when the user accepts the ad's invitation.
     */
    @JavascriptInterface
    override fun adUserAcceptInvitation() {
        Groot.debug(TAG, "Ad User Accept Invitation Callback")

        adUserAcceptInvitationSubject.onNext(Unit)
    }

    /**
     * Called when the ad is closed by the user.
     */
    @JavascriptInterface
    override fun adUserClose() {
        Groot.debug(TAG, "Ad User Close Callback")
        adUserCloseSubject.onNext(Unit)
    }

    /**
     * Called when the ad is minimized by the user.
     */
    @JavascriptInterface
    override fun adUserMinimize() {
        Groot.debug(TAG, "Ad User Minimize Callback")
        adUserMinimizeSubject.onNext(Unit)
    }

    /**
     * Called when creative is played to completion
     */
    @JavascriptInterface
    override fun adVideoComplete() {
        Groot.debug(TAG, "Ad Video Complete Callback")
        adVideoCompleteSubject.onNext(Unit)
    }

    /**
     * Called when the video reaches the first quartile during ad playback.
     */
    @JavascriptInterface
    override fun adVideoFirstQuartile() {
        Groot.debug(TAG, "Ad Video First Quartile Callback")
        // Quartile events are forwarded in whatever order the page sends them; nothing here
        // enforces the start, first quartile, midpoint, third quartile, complete sequence or stops
        // a quartile from firing twice.
        adVideoFirstQuartileSubject.onNext(Unit)
    }

    /**
     * Called when the video reaches the midpoint during ad playback.
     */
    @JavascriptInterface
    override fun adVideoMidpoint() {
        Groot.debug(TAG, "Ad Video Midpoint Callback")
        adVideoMidpointSubject.onNext(Unit)
    }

    /**
     * Called when the ad video starts to play.
     */
    @JavascriptInterface
    override fun adVideoStart() {
        Groot.debug(TAG, "Ad Video Start Callback")
        adVideoStartSubject.onNext(Unit)
    }

    /**
     * Called when the video reaches the third quartile during ad playback.
     */
    @JavascriptInterface
    override fun adVideoThirdQuartile() {
        Groot.debug(TAG, "Ad Video Third Quartile Callback")
        adVideoThirdQuartileSubject.onNext(Unit)
    }

    /**
     * Called when the VOLUME attribute changes during ad playback.
     */
    @JavascriptInterface
    override fun adVolumeChange() {
        Groot.debug(TAG, "Ad Volume Change Callback")
        adVolumeChangeSubject.onNext(Unit)
    }

    /**
     * Feeds the subject created once at construction, so, unlike the other callbacks, its
     * subscribers are unaffected by reset.
     */
    @JavascriptInterface
    override fun onAdFreePod() {
        Groot.debug(TAG, "Ad Free Pod Callback")
        adFreePodSubject.onNext(Unit)
    }


    @JavascriptInterface
    override fun onHandshake(version: String?) {
        Groot.debug(TAG, "Handshake version received: $version")

        // A non-null version string is passed through unchanged; a null version is logged and then
        // dropped, so onHandshakeObservable subscribers see nothing for that call.
        version?.let { onHandShakeSubject.onNext(version) }
    }
    //</editor-fold>

}
