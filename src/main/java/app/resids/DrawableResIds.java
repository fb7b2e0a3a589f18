package app.resids;

/**
 * Holds fixed integer drawable resource identifiers; the values are not consecutive.
 */
public final class DrawableResIds {
    public static final int firstResId = 2131231410;
    public static final int secondResId = 2131231412;
    public static final int thirdResId = 2131231420;
    public static final int fourthResId = 2131231421;

    private DrawableResIds() {
        // Private constructor so we can't be instantiated.
    }
}
