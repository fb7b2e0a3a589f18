/*
 * Declares the TV player contracts: View adds screen-wake, show-name, video-selection and
 * seek-finished calls; Presenter adds nothing.
 */
package com.evtetec.datg.android.disney.ott.player

import android.text.SpannableString

import com.evtetec.datg.android.disney.player.DisneyVodPlayer

interface TvDisneyVodPlayer {

    interface View : DisneyVodPlayer.View {
        fun keepScreenOn(on: Boolean)
        fun updateShowNameSpannable(spannableString: SpannableString)
        fun selectVideo(forward: Boolean = false)
        fun seekFinished()
    }

    interface Presenter

}
