/*
 * Holds one registered sound: its name, its pool or resource ID, its volume, its player type, and
 * the stream ID from its latest pooled play.
 */
package com.evtetec.datg.android.disney.sound

class AudioPlayer(val name: String, val soundID: Int, var volume: Float, playerType: PlayerType = PlayerType.Pooled) {
    var type: PlayerType = playerType

    var streamID: Int = 0
        private set

    fun setStream(streamID: Int) {
        this.streamID = streamID
    }

    enum class PlayerType {
        Pooled,     //SoundPool
        Player      //MediaPlayer
    }
}
