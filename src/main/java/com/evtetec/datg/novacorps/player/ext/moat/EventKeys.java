/*
 * String keys for event fields (dispatch, position, type, view, volume) kept as constants. The
 * private constructor leaves the static INSTANCE as the only object.
 */
package com.evtetec.datg.novacorps.player.ext.moat;

public final class EventKeys {

    public static final String DISPATCH = "dispatch";

    public static final String POSITION =  "position";

    public static final String TYPE = "type";

    public static final String VIEW = "view";

    public static final String VOLUME = "volume";

    private EventKeys() {
    }

    public static EventKeys INSTANCE = null;

    static {
        INSTANCE = new EventKeys();
    }
}
