package com.evtetec.datg.android.disneynow.cast

import android.content.Context

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.nebula.pluto.model.Layout

import org.json.JSONObject

import rx.Observable

class LiveCastLoadingManager(context: Context, private val liveChannelManager: LiveChannelManager) : Cast.LiveLoader {

    override val metadataTitle: String = context.getString(R.string.cast_live_stream_title)

    /**
     * The loaded layouts are discarded; the observable emits whichever channel is selected once
     * loading completes.
     */
    override fun getLiveLayoutObservable(): Observable<Layout> =
            liveChannelManager.initializeChannelLayouts().map { liveChannelManager.selectedChannel }

    override fun isSameStream(extra: JSONObject?): Boolean = liveChannelManager.isSameCastStream(extra)

    override fun getMetadataSubtitle(): String {
        val subtitle = liveChannelManager.selectedChannelName
        // A null or empty channel name gives an empty subtitle; any other name is upper-cased with
        // the default locale.
        return if (subtitle.isNullOrEmpty()) "" else subtitle!!.toUpperCase()
    }

    override fun getReceiverMetadataExtras(): JSONObject {
        val newExtras = JSONObject()
        liveChannelManager.addExtrasToCastJSON(newExtras)
        return newExtras
    }

    /**
     * Both image getters return an empty string when no video player is selected.
     */
    override fun getRatioImage(): String {
        return liveChannelManager.selectedVideoPlayer?.tuneInLogo ?: ""
    }

    override fun getSquareImage(): String {
        return liveChannelManager.selectedVideoPlayer?.networkLogo ?: ""
    }
}
