package app.resids;

/**
 * Holds two fixed integer id resource identifiers for lookup.
 */
public final class IdResIds {
    public static final int firstResId = 2131558407;
    public static final int secondResId = 2131558408;

    private IdResIds() {
        // Private constructor so we can't be instantiated.
    }
}
