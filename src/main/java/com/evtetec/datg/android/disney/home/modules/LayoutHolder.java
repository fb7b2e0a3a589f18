/*
 * Holds one Layout for the whole process. The value lives in a static field, so every caller going
 * through INSTANCE reads and writes the same value.
 */
package com.evtetec.datg.android.disney.home.modules;

import com.evtetec.datg.nebula.pluto.model.Layout;

/**
 * Singleton to store the current layout.
 */
public final class LayoutHolder {
    public static final LayoutHolder INSTANCE = new LayoutHolder();
    /**
     * Null until setLayout is first called.
     */
    private static Layout layout;

    private LayoutHolder() {}

    public final Layout getLayout() {
        return layout;
    }

    public final void setLayout(Layout layout) {
        LayoutHolder.layout = layout;
    }
}
