package com.evtetec.datg.groot;

/**
 * Seven playback event kinds: pause, resume, stop, interruption start and end, and captions on or
 * off.
 */
public enum VideoEventType {
    PAUSE,
    RESUME,
    STOP,
    INTERRUPT_START,
    INTERRUPT_END,
    CC_ENABLED,
    CC_DISABLED
}
