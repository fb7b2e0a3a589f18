package app.resources;

/**
 * Button style resources.
 */
public final class ButtonStyles {
    
    /**
     * Holds only constants, so the private constructor keeps it from being instantiated.
     */
    private ButtonStyles() {}
    
    /** Primary button style */
    public static final int primaryStyle = 2131886106;
    
    /** Secondary button style */
    public static final int secondaryStyle = 2131886107;
    
    /** Accent button style */
    public static final int accentStyle = 2131886108;
    
    /** Tertiary button style */
    public static final int tertiaryStyle = 2131886109;
}
