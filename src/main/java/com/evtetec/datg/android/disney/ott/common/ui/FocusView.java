/*
 * Contract for a view that can be told to take input focus.
 */
package com.evtetec.datg.android.disney.ott.common.ui;

public interface FocusView {
    void requestFocus();
}
