package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.novacorps.player.MediaPlayer
import io.reactivex.Observable

/**
 * Width over height, for example 1920/1080 ≈ 1.78. Float division gives Infinity or NaN for a zero
 * height instead of throwing.
 */
fun MediaPlayer.aspectRatioObservable(): Observable<Float> = videoSizeChangedObservable()
    .map { it.first.toFloat() / it.second.toFloat() }

/**
 * Returns an empty list when the ads have no breaks.
 */
fun MediaPlayer.getAdsMarkers() = getAds().adBreaks?.getAdsMarkers(getDuration()) ?: mutableListOf()
