/*
 * Declares paired presenter and view contracts, each with one dialog method that takes a boolean
 * show flag.
 */
package com.evtetec.datg.android.disney.common.presenters;

public interface Castable {

    interface Presenter {

        void showChromeCastAlertDialog(boolean show);
    }

    interface View {

        void showChromeCastAlertDialog(boolean show);
    }
}
