package com.evtetec.datg.android.starlord.common.ui;

/**
 * Defines the progress loader features
 */
public interface ProgressLoader {

    /**
     * Interface used by the progress loader
     */
    interface View {
        /**
         * True shows the loading state, false hides it.
         */
        void toggleLoadingState(boolean isLoading);
        void close();
    }
}
