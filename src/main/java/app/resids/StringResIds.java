package app.resids;

/**
 * Holds fixed string resource identifiers; the third and fourth are out of numeric order.
 */
public final class StringResIds {
    public static final int firstResId = 2132017974;
    public static final int secondResId = 2132017975;
    public static final int thirdResId = 2132017977;
    public static final int fourthResId = 2132017976;

    private StringResIds() {
        // Private constructor so we can't be instantiated.
    }
}
