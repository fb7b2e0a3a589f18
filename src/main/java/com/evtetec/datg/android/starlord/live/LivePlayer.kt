/*
 * Declares the live playback view and presenter contracts, extending the shared page and player
 * contracts with video-surface, play-button and resume-playback operations.
 */
package com.evtetec.datg.android.starlord.live

import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.player.Player

interface LivePlayer {
    interface View : PageView, Player.View {
        fun showVideoSurfaceView()
        fun hidePlayButton()
        fun showPlayButton()
    }

    interface Presenter : PagePresenterWithData, Player.Presenter {
        fun resumePlayback()
    }
}
