package app.resids;

/**
 * Holds one fixed integer resource identifier; not meant to be instantiated.
 */
public final class MiscResIds {
    public static final int resourceId = 2131034120;

    private MiscResIds() {
        // Private constructor so we can't be instantiated.
    }
}
