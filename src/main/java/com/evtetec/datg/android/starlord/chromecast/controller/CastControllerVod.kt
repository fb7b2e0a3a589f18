/*
 * Contracts for the on-demand video cast controller. The presenter adds seeking, play/pause and
 * rewind to the shared cast presenter. The view adds elapsed-position, artwork, play/pause,
 * ad-marker and ad-progress updates.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak

interface CastControllerVod {

    interface Presenter : CastController.Presenter {
        var isUserSeeking : Boolean
        fun seekTo(position : Int)
        fun togglePlayback()
        fun rewind()
    }

    interface View : CastController.View {
        fun updateElapsedPosition(elapsedTime : Int, streamDuration : Int)
        fun updatePlaybackImage(imageUrl : String)
        fun updatePlayPauseButton(isPlaying: Boolean)
        fun setAdMarkers(adPositions : List<Int>, adBreaks : List<ReceiverAdBreak>)
        fun updateAdProgress(adIndex: Int, adCount: Int, durationMillis: Int)
    }
}
