package com.evtetec.datg.android.starlord.common.adapter;

/**
 * Adapter item that can show a progress indicator.
 */
public interface ProgressAdapterItem extends AdapterItem {
    void setShowingProgress(boolean showingProgress);
    boolean getShowingProgress();

    final class DefaultImpls {
        /**
         * Theme colour updates pass straight to the AdapterItem default, so progress items behave
         * like plain items here.
         */
        public static void updateThemeColor(ProgressAdapterItem item, int color) {
            AdapterItem.DefaultImpls.updateThemeColor(item, color);
        }
    }
}
