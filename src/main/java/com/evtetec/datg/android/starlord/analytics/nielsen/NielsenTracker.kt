/*
 * Forwards playback, ad and cast events to Nielsen measurement. Each method logs a debug line
 * under TAG and then calls the matching method on a newly constructed NielsenMeasurement. The
 * extensions in NielsenTrackerKt reduce video and ad-break models to Nielsen values, and the ad
 * model and ad load types are read from Guardians. The class keeps no state of its own between
 * calls.
 */
package com.evtetec.datg.android.starlord.analytics.nielsen

import com.evtetec.datg.android.starlord.common.extensions.getNielsenAdLoadType
import com.evtetec.datg.android.starlord.common.extensions.getNielsenAdModelType
import com.evtetec.datg.android.starlord.common.extensions.isInt
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.nielsen.NielsenMeasurement
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Video

import java.util.concurrent.TimeUnit

class NielsenTracker {

    fun sendId3Tag(id3Tag: String) {
        Groot.debug(TAG, "sendId3Tag($id3Tag)")
        NielsenMeasurement().sendId3Tag(id3Tag)
    }

    /**
     * A null ad is reported with the id "none". A null ad break still yields an ad type, POSTROLL.
     * A null video leaves both the sub brand and the brand id null.
     */
    fun trackAdStart(adBreak: AdBreak?, ad: Ad?, video: Video?) {
        Groot.debug(TAG, "ad start - loadMetadata()")
        NielsenMeasurement().adStart(
                ad?.id ?: "none",
                adBreak.nielsenAdType(),
                video?.nielsenSubBrand(),
                video?.show?.brand?.analyticsId)

    }

    fun trackAdStop() {
        Groot.debug(TAG, "ad stop - stop()")
        NielsenMeasurement().adStop()
    }

    fun trackCastDeviceConnected(name: String, id: String,
                                 manufacturer: String, model: String, version: String) {
        Groot.debug(TAG, "cast device connected: $name")
        NielsenMeasurement().castDeviceConnected(name, id, manufacturer, model, version)
    }

    fun trackCastDeviceDisconnected() {
        Groot.debug(TAG, "cast device disconnected")
        NielsenMeasurement().castDeviceDisconnected()
    }

    fun trackLiveLoad(title: String) {
        Groot.debug(TAG, "live load - play()")
        NielsenMeasurement().liveLoad(title, Guardians.getNielsenAdModelType())
    }

    /**
     * The brand string is mapped straight to a sub brand, whereas trackAdStart and trackVodStart
     * derive it from the video's show.
     */
    fun trackLiveStart(videoId: String, brand: String?) {
        Groot.debug(TAG, "live start - loadMetadata()")
        NielsenMeasurement().liveStart(videoId, Guardians.getNielsenAdModelType(), brand.nielsenSubBrand())
    }

    fun trackLiveStop() {
        Groot.debug(TAG, "live stop - stop()")
        NielsenMeasurement().liveStop()
    }

    fun trackPlayheadPosition(position: Long) {
        Groot.debug(TAG, "setPlayheadPosition($position)")
        NielsenMeasurement().updatePlayheadPosition(position)
    }

    fun trackVodEnd() {
        Groot.debug(TAG, "vod end - end()")
        NielsenMeasurement().vodEnd()
    }

    fun trackVodLoad(video: Video) {
        Groot.debug(TAG, "vod load - play()")
        // A missing title is sent as an empty string here, while trackVodStart passes the title
        // through unchanged.
        NielsenMeasurement().vodLoad(video.title ?: "", video.id)
    }

    fun trackVodStart(video: Video) {
        Groot.debug(TAG, "vod start - loadMetadata()")
        // Duration is read as milliseconds and truncated to whole seconds, so 125900 becomes 125.
        // Season and episode numbers are parsed only when isInt accepts them and are otherwise
        // sent as 0. The genre is always CHILDRENS_PROGRAMMING, and clientId is always null.
        NielsenMeasurement().vodStart(
                video.title, video.id,
                (video.type == Video.Type.LONG_FORM),
                (TimeUnit.MILLISECONDS.toSeconds(video.duration.toLong())).toInt(),
                if (video.seasonNumber.isInt()) video.seasonNumber?.toInt() else 0,
                if (video.episodeNumber.isInt()) video.episodeNumber?.toInt() else 0,
                video.show?.title,
                video.show?.genre,
                video.dayPart,
                video.tmsId,
                video.airTime,
                Guardians.getNielsenAdLoadType(),
                video.nielsenSubBrand(),
                video.show?.brand?.analyticsId,
                NielsenMeasurement.NielsenProgen.CHILDRENS_PROGRAMMING,
                clientId = null)
    }

    fun trackVodStop() {
        Groot.debug(TAG, "vod stop - stop()")
        NielsenMeasurement().vodStop()
    }

    private companion object {
        const val TAG = "NielsenTracker"
    }
}
