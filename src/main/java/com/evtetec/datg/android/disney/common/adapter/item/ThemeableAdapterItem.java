/*
 * Lets an adapter item store and report its current theme as a nullable Integer.
 */
package com.evtetec.datg.android.disney.common.adapter.item;

public interface ThemeableAdapterItem {
    void setCurrentTheme(Integer theme);

    Integer getCurrentTheme();
}
