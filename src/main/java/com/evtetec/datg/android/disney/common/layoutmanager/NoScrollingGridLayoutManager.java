/*
 * A grid layout manager whose vertical scrolling can be switched off at runtime through a flag.
 */
package com.evtetec.datg.android.disney.common.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Layout Manager that may have scrolling disabled
 */
public final class NoScrollingGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so it behaves like a plain grid until scrolling is disabled.
     */
    private boolean isScrollEnabled = true;

    public NoScrollingGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Takes effect the next time RecyclerView queries scrolling.
     */
    public final void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal grid never scrolls vertically, even with the flag true.
        return isScrollEnabled && super.canScrollVertically();
    }
}
