/*
 * Declares the presenter and view contracts for the live player, each combining the live-channel,
 * lifecycle, page and generic player contracts, plus the intent extra keys that LiveIntentData
 * writes.
 */
package com.evtetec.datg.android.disneynow.live

import android.os.Bundle
import com.evtetec.datg.android.disneynow.common.ui.ThemedView
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.player.Player

class LivePlayer {

    /**
     * These are the keys LiveIntentData puts in the launch intent, so any code reading those
     * extras must use the same constants.
     */
    companion object {
        const val LAYOUT_EXTRA = "com.evtetec.datg.android.disneynow.live.layout"
        const val FROM_LANDING_PLAYER_EXTRA = "com.evtetec.datg.android.disneynow.live.fromLanding"
        const val CHANNEL_LAYOUTS_EXTRA = "com.evtetec.datg.android.disneynow.live.channelLayouts"
    }

    /**
     * playPressed and backPressed are user actions, and their behavior is set per device by
     * subclasses such as LivePlayerPhonePresenter.
     */
    interface Presenter : LiveChannel.Presenter, Lifecycle.Presenter, PagePresenterWithData, com.evtetec.datg.android.starlord.common.ui.player.Player.Presenter {
        fun playPressed()
        fun backPressed()

        fun handleClickTracking(trackingPrefix: String)
    }

    interface View : ThemedView, LiveChannel.View, PageView, com.evtetec.datg.android.starlord.common.ui.player.Player.View {
        var playButtonVisible: Boolean

        fun showPlayerMode()
        fun resetSurfaceView()
        fun showLandingPlayer()
        fun hideBackButton()
        fun updateTime(epgId: Long)
        fun getAnimationsForPlayer(): Bundle?
        fun showWifiWarningDialog()
    }
}
