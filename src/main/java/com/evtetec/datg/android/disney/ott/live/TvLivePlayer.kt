/*
 * Adds TV-only actions to the live player view: key handling, going full screen, and handing back
 * the current channel.
 */
package com.evtetec.datg.android.disney.ott.live

import android.view.KeyEvent
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayer
import io.reactivex.Single

interface TvLivePlayer {
    interface View : KeyEvent.Callback, LivePlayer.View {
        /**
         * The Single reports a Boolean once the full-screen request for this intent data
         * completes.
         */
        fun gotoFullScreen(intentData: LiveIntentData): Single<Boolean>
        fun setCurrentChannelAsResult()
    }
}
