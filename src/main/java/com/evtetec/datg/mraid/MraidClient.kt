package com.evtetec.datg.mraid

import g4.o_2

/**
 * Exposes the ad's observables to the container unchanged and routes closing back through the ad's
 * JavaScript close call.
 */
internal class MraidClient(private val mraidAd: MraidAd) : MraidContainer {
    override val useCustomCloseObservable: o_2<Boolean> = mraidAd.useCustomCloseObservable
    override val allowOrientationChangeObservable: o_2<Boolean> = mraidAd.allowOrientationChangeObservable
    override val stateChangeObservable: o_2<MraidState> = mraidAd.stateChangeObservable
    override val errorObservable: o_2<String> = mraidAd.errorObservable
    override val forceOrientationObservable: o_2<Orientation> = mraidAd.forceOrientationObservable
    override val openUrlObservable: o_2<String> = mraidAd.openUrlObservable

    override fun closePage() {
        mraidAd.close()
    }
}
