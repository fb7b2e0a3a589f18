/*
 * Maps each tracked user action to the exact event-name string sent out. Callers use getValue(),
 * not name(), so LIVE_TV gives "LiveTV" and CONTINUE_WATCHING gives "Continue Watching".
 */
package com.evtetec.datg.groot.kochava;

public enum EventName {
    REGISTRATION("Registration"),
    MVPD_SIGN_IN("MVPD_Sign_In"),
    BROWSE("Browse"),
    LIVE_TV("LiveTV"),
    NEWS("News"),
    PLAY("Play"),
    PLAY_FAST_ENT("Play_FAST_ENT"),
    PLAY_FAST_OTV("Play_FAST_OTV"),
    PLAY_FAST_ABCNL("Play_FAST_ABCNL"),
    CONTINUE_WATCHING("Continue Watching"),
    DEEPLINK("deeplink");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
