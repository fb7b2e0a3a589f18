package com.evtetec.datg.android.disney.common;

/**
 * Specifies the type of text view that should be created in widget
 */
public enum TextViewType {
    /**
     * Enum constants are matched by name and order, so renaming or reordering them affects any
     * code using name() or ordinal().
     */
    HEADER_LEFT, HEADER_CENTER, MESSAGE_LEFT, COMPOSITE_HEADER
}
