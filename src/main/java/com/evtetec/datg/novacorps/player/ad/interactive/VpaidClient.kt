/*
 * Declares the commands a player sends to a VPAID ad page: page loading with an optional callback,
 * the handshake, init, start, pause and resume, skip, stop, resize, and expand or collapse. Ad
 * properties are exposed as Singles, each delivering one value.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import io.reactivex.Observable
import io.reactivex.Single

interface VpaidClient {

    // Public Vars
    var adCompanions: Single<String>
    var adDuration: Single<Int>
    var adExpanded: Single<Boolean>
    var adHeight: Single<Double>
    var adIcons: Single<Boolean>
    var adLinear: Single<Boolean>
    var adRemainingTime: Single<Int>
    var adSkippableState: Single<Boolean>
    var adVolume: Single<Double>
    var adWidth: Single<Double>

    // WebView Loading
    fun loadPage(domain: String, asset: String, parameters: String, vpaidCallback: VpaidCallback? = null): Observable<Unit>
    fun handshakeVersion(version: String)
    /**
     * Every argument, including the sizes, is passed as a String.
     */
    fun initAd(width: String, height: String, viewMode: String, desiredBitrate: String, scriptUrl: String, vpaidEnvVars: String)
    fun startAd()
    fun resumeAd()
    fun pauseAd()
    fun skipAd()
    fun stopAd()
    fun resizeAd(width: String, height: String, viewMode: String)
    fun forceStopPage()
    fun expandAd()
    fun collapseAd()
}
