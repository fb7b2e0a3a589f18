package com.evtetec.datg.walkman.model

/**
 * Playback stalls while buffering ([STARTED]) and resumes once enough is buffered ([ENDED]).
 */
enum class StallingEvent {
    STARTED,
    ENDED
}
