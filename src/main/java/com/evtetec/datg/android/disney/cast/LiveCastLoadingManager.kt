/*
 * Supplies the cast loader's live-stream details by reading the current selection from
 * LiveChannelManager. Apart from metadataTitle, which is read once at construction, every property
 * is a getter, so each read reflects the channel selected at that moment. A missing name or logo
 * becomes an empty string.
 */
package com.evtetec.datg.android.disney.cast

import io.reactivex.Single

import android.content.Context
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import org.json.JSONObject

class LiveCastLoadingManager(context: Context, private val liveChannelManager: LiveChannelManager) : Cast.LiveLoader {

    override val metadataTitle = context.getString(R.string.cast_live_stream_title)

    /**
     * Builds a new JSONObject on each read and lets the channel manager add its extras to it.
     */
    override val receiverMetadataExtras: JSONObject get() {
        return JSONObject().apply {
            liveChannelManager.addExtrasToCastJSON(this)
        }
    }

    override val liveLayoutSingle: Single<Layout> get() {
        // Waits for the channel layouts to initialize, then emits the selected channel; if none is
        // selected, !! throws inside map and the Single emits an error instead.
        return liveChannelManager.initializeChannelLayouts().map { liveChannelManager.getSelectedChannel()!! }
    }

    /**
     * A null name gives an empty string; otherwise the name is uppercased with the default locale,
     * e.g. "live" becomes "LIVE".
     */
    override val metadataSubtitle get() = (liveChannelManager.getSelectedChannelName() ?: "").toUpperCase()

    /**
     * The tune-in logo of the selected video player, or empty when there is no player or no logo.
     */
    override val ratioImage: String get() {
        val videoPlayer: VideoPlayer? = liveChannelManager.getSelectedVideoPlayer()
        return videoPlayer?.tuneInLogo ?: ""
    }

    override val squareImage: String get() {
        val videoPlayer: VideoPlayer? = liveChannelManager.getSelectedVideoPlayer()
        return videoPlayer?.networkLogo ?: ""
    }

    override fun isSameStream(mediaInfoJson: JSONObject): Boolean {
        return liveChannelManager.isSameCastStream(mediaInfoJson)
    }
}
