package com.evtetec.datg.novacorps.player.ad.interactive

import g4.o_2
import g4.u_2

/**
 * Commands sent to the ad page. Events come back through the VpaidCallback passed to loadPage,
 * which defaults to none.
 */
interface VpaidClient {

    // Public Vars
    var adCompanions: u_2<String>
    var adDuration: u_2<Int>
    var adExpanded: u_2<Boolean>
    var adHeight: u_2<Double>
    var adIcons: u_2<Boolean>
    var adLinear: u_2<Boolean>
    var adRemainingTime: u_2<Int>
    var adSkippableState: u_2<Boolean>
    var adVolume: u_2<Double>
    var adWidth: u_2<Double>

    // WebView Loading
    fun loadPage(asset: String?, domain: String?, parameters: String?, vpaidCallback: VpaidCallback? = null): o_2<Unit>
    fun handshakeVersion(version: String?)
    /**
     * Every argument, including width, height and bitrate, is a nullable String, so callers format
     * the numbers themselves.
     */
    fun initAd(width: String?, height: String?, viewMode: String?, desiredBitrate: String?, scriptUrl: String?, vpaidEnvVars: String?)
    fun startAd()
    fun resumeAd()
    fun pauseAd()
    fun skipAd()
    fun stopAd()
    fun resizeAd(width: String?, height: String?, viewMode: String?)
    fun forceStopPage()
    fun expandAd()
    fun collapseAd()
}
