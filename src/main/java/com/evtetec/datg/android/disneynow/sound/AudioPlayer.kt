/*
 * Holds one sound's name, sound ID, volume and player type (Pooled unless given). It also holds a
 * stream ID that starts at 0 and changes only through setStream.
 */
package com.evtetec.datg.android.disneynow.sound

class AudioPlayer(name: String, id: Int, volume: Float, playerType: PlayerType = PlayerType.Pooled) {
    enum class PlayerType {
        Pooled,
        Player
    }

    var streamID: Int = 0
        private set
    var name = ""
        private set
    var volume = 1f
    var type = PlayerType.Pooled
    var soundID = 0
        private set

    init {
        this.name = name
        this.soundID = id
        this.type = playerType
        this.volume = volume
    }

    fun setStream(id: Int) {
        this.streamID = id
    }

}
