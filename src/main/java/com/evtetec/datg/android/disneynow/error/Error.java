package com.evtetec.datg.android.disneynow.error;

/**
 * Defines the contract for error screen.
 */
public interface Error {

    /**
     * Defines the contract for presenter of error screen.
     */
    interface Presenter {

        /**
         * Called when the error screen is initializing. Use this method to perform initialization of the
         * presenter.
         */
        void initialize();
    }

    /**
     * Defines the contract for the view for an error screen.
     */
    interface View {

        /**
         * Provides the error message for the error screen.
         *
         * @param errorMessage the error message.
         */
        void showErrorMessage(String errorMessage);

    }
}
