package com.evtetec.datg.walkman.model

/**
 * The player's state as reported by [com.evtetec.datg.walkman.Walkman.playbackStatusObservable].
 */
enum class PlaybackStatus {
    UNKNOWN,
    READY,
    BUFFERING,
    PLAYING,
    PAUSED,
    SEEKING,
    FAILED
}
