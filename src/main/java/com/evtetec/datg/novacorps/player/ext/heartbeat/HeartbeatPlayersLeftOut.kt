package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.novacorps.player.MediaPlayer

// Stands in for HeartbeatLiveMediaPlayer/HeartbeatVodMediaPlayer while their files stay out of the
// build (they don't compile against the heartbeat library stand-in): the player is returned
// undecorated, so no heartbeat pings are sent. Delete this file once the real ones compile.
object HeartbeatLiveMediaPlayer {
    fun create(mediaPlayer: MediaPlayer, heartbeatData: Any?): MediaPlayer = mediaPlayer
}

object HeartbeatVodMediaPlayer {
    fun create(mediaPlayer: MediaPlayer, heartbeatData: Any?): MediaPlayer = mediaPlayer
}
