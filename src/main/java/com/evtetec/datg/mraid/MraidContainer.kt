/*
 * Contract for the page around an MRAID ad: closing it, and streams of the ad's orientation,
 * error, URL, state and close-button events.
 */
package com.evtetec.datg.mraid

import io.reactivex.Observable

interface MraidContainer {
    fun closePage()

    val allowOrientationChangeObservable: Observable<Boolean>

    val errorObservable: Observable<String>

    val forceOrientationObservable: Observable<Orientation>

    val openUrlObservable: Observable<String>

    val stateChangeObservable: Observable<MraidState>

    val useCustomCloseObservable: Observable<Boolean>
}
