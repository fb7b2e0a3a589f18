/*
 * An activity built on the mobile VOD player that lays the player out alongside intWebView and
 * switches between a full-screen player and a view that also shows intWebView. inject builds the
 * dependency graph through InteractiveVodPlayerModule, which fills analyticsTracker, and then
 * derives videoId; onResume hands both to intWebView. The presenter calls initListeners to connect
 * the media player to intWebView. showEndCard hides intWebView and goes full screen, and
 * updatePosition brings it back on a later progress update once no end cards show.
 */
package com.evtetec.datg.android.disneynow.watchnplay

import android.view.View

import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.player.Player
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.novacorps.player.MediaPlayer

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_interactive_vod.*

class InteractiveVodActivity : MobileDisneyVodPlayerActivity(), InteractiveVodView {

    // Filled by inject(this) in inject and read in onResume, so injection must happen before the
    // first onResume or the lateinit access throws.
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    // Lowercased with Locale.ROOT so the result does not depend on the device language; stays null
    // when playerData has no video or the video has no id.
    private var videoId: String? = null

    override val videoPlayerView: Int
        get() = R.layout.activity_interactive_vod

    // Sets isFullScreen, which updatePosition checks to decide when to show intWebView again.
    private fun removeWebView() {
        intWebView.visibility = View.GONE
        videoPlayerContainer.systemUiVisibility = Player.FULLSCREEN_FLAGS
        isFullScreen = true
    }

    private fun showWebView() {
        intWebView.visibility = View.VISIBLE
        isFullScreen = false
    }

    override fun initListeners(mediaPlayer: MediaPlayer) {
        intWebView.initListeners(mediaPlayer)
    }

    override fun inject(playerData: PlayerData) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(InteractiveVodPlayerModule(this, this, playerData))
                .inject(this)
        // Runs after the component injects this activity, using the same playerData that was given
        // to the module.
        videoId = playerData.video?.id?.lowercase(Locale.ROOT)
    }

    override fun onDestroy() {
        // Uses safe calls because intWebView or its disposable can be null here; disposing before
        // super.onDestroy() ends its subscriptions while the activity still exists.
        intWebView?.compositeDisposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        intWebView.initView(analyticsTracker, videoId)
    }

    override fun onStart() {
        isChromeCastButtonVisible = false
        super.onStart()
    }

    override fun showEndCard(videoTiles: TileGroup, group: TileGroup?, index: Int) {
        removeWebView()
        super.showEndCard(videoTiles, group, index)
    }

    override fun updatePosition(position: Int, duration: Int) {
        super.updatePosition(position, duration)
        // For example, after showEndCard sets isFullScreen to true, the next update with
        // showingEndCards false calls showWebView.
        if (isFullScreen && !showingEndCards) {
            showWebView()
        }
    }

}
