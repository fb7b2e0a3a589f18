/*
 * Adapts an MraidAd to the MraidContainer interface by re-exposing six of its observables
 * unchanged and forwarding closePage to the ad's close method.
 */
package com.evtetec.datg.mraid

import io.reactivex.Observable

internal class MraidClient(private val mraidAd: MraidAd) : MraidContainer {
    override val useCustomCloseObservable: Observable<Boolean> = mraidAd.useCustomCloseObservable
    override val allowOrientationChangeObservable: Observable<Boolean> = mraidAd.allowOrientationChangeObservable
    override val stateChangeObservable: Observable<MraidState> = mraidAd.stateChangeObservable
    override val errorObservable: Observable<String> = mraidAd.errorObservable
    override val forceOrientationObservable: Observable<Orientation> = mraidAd.forceOrientationObservable
    override val openUrlObservable: Observable<String> = mraidAd.openUrlObservable

    override fun closePage() {
        mraidAd.close()
    }
}
