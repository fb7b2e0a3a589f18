/*
 * Contract pairing a view that shows a rating dialog with a presenter that opens the Play Store or
 * opts out.
 */
package com.evtetec.datg.android.starlord.home;

public interface RateThisApp {

    interface View {

        void showRateThisAppDialog();
    }

    interface Presenter {

        void goToPlayStore();

        void optOutOfRatingThisApp();
    }
}
