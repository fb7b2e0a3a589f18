/*
 * Declares the contract between the live player screen and its presenter, along with the intent
 * extra keys used to launch it. The view combines player, page, channel and theming roles. The
 * presenter reacts to play, full-screen, back and user-interaction events. LivePlayerActivity
 * reads these keys from its launching intent.
 */
package com.evtetec.datg.android.disney.live

import android.os.Bundle
import com.evtetec.datg.android.disney.common.ui.ThemedView
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.player.Player

class LivePlayer {

    interface View : Player.View, PageView, LiveChannel.View, ThemedView {

        var playButtonVisible: Boolean

        fun showLandingPlayer()

        fun showPlayerMode()

        fun hideBackButton()

        fun hideNoAccessBackButton()

        fun resetSurfaceView()

        val animationsForPlayer: Bundle?

        fun updateTime(time: Long)

    }

    interface Presenter : Player.Presenter, Lifecycle.Presenter, PagePresenterWithData, LiveChannel.Presenter {

        fun playPressed()

        fun gotoFullScreen()

        fun backPressed()

        /**
         * Implementations show the play button unless they override this default.
         */
        fun shouldShowPlayButton() = true

        fun handlePlayerState()

        /**
         * When called with no argument, the reported next state is EMBEDED_PLAYER.
         */
        fun trackPlayerStateChange(nextState: LivePlayerState = LivePlayerState.EMBEDED_PLAYER)

        fun onUserInteraction()

        fun handleClickTracking(ctaText: String)
    }

    companion object {
        const val LAYOUT_EXTRA = "com.evtetec.datg.android.disneynow.live.layout"
        /**
         * LivePlayerActivity reads this back as a serializable LivePlayerState.
         */
        const val LIVE_PLAYER_STATE_EXTRA = "com.evtetec.datg.android.disneynow.live.playerState"
        const val LIVE_PLAYER_DEEPLINK_EXTRA = "com.evtetec.datg.android.disneynow.live.deeplink"
        const val CHANNEL_LAYOUTS_EXTRA = "com.evtetec.datg.android.disneynow.live.channelLayouts"
        /**
         * Holds a fully qualified class name, which LivePlayerActivity loads with Class.forName
         * and casts to a Fragment class.
         */
        const val FRAGMENT_LIVE_CLASS_EXTRA = "com.evtetec.datg.android.disneynow.live.fragmentLiveClass"
        const val FRAGMENT_CC_ON = "com.evtetec.datg.android.disneynow.live.fragmentClosedCaptions"
        const val FRAGMENT_CC_ENABLED = "com.evtetec.datg.android.disneynow.live.fragmentClosedCaptionsEnabled"
        const val EXTRA_LIVE_EXPAND_VIDEO_ENABLED = "com.evtetec.datg.android.disneynow.live.liveExpandVideoEnabled"
    }
}
