package app.resources;

/**
 * Dialog style resources.
 */
public final class DialogStyles {
    
    /**
     * Holds only constants, so the private constructor keeps it from being instantiated.
     */
    private DialogStyles() {}
    
    /** Default dialog style */
    public static final int defaultDialogStyle = 2132017793;
}
