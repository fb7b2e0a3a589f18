/*
 * Answers the cast framework's live-loading questions from LiveChannelManager's selected channel.
 * The title comes from a string resource; the subtitle, logos and receiver extras come from the
 * current selection. A Single loads the channel layouts before resolving that channel.
 */
package com.evtetec.datg.android.disneynow.cast

import android.content.Context

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.nebula.pluto.model.Layout

import org.json.JSONObject

import io.reactivex.Single

class LiveCastLoadingManager(context: Context, private val liveChannelManager: LiveChannelManager) : Cast.LiveLoader {

    override val metadataTitle: String = context.getString(R.string.cast_live_stream_title)

    /**
     * Each access builds a new Single; if no channel is selected after loading, the !! throws
     * inside map and the Single fails.
     */
    override val liveLayoutSingle: Single<Layout> get() =
            liveChannelManager.initializeChannelLayouts().map { liveChannelManager.getSelectedChannel()!! }

    override fun isSameStream(extra: JSONObject): Boolean = liveChannelManager.isSameCastStream(extra)

    override val metadataSubtitle: String get() {
        val subtitle = liveChannelManager.getSelectedChannelName()
        return if (subtitle.isNullOrEmpty()) "" else subtitle!!.toUpperCase()
    }

    override val receiverMetadataExtras: JSONObject get() {
        val newExtras = JSONObject()
        liveChannelManager.addExtrasToCastJSON(newExtras)
        return newExtras
    }

    /**
     * Both logos fall back to "" when there is no selected player or the logo is null.
     */
    override val ratioImage: String get() {
        return liveChannelManager.getSelectedVideoPlayer()?.tuneInLogo ?: ""
    }

    override val squareImage: String get() {
        return liveChannelManager.getSelectedVideoPlayer()?.networkLogo ?: ""
    }
}
