/*
 * Defines the view and presenter contracts for the cast menu. The view shows or hides the mini
 * controller and the cast overlay, and prepares or removes the cast menu on an activity's Menu.
 * The presenter starts and stops cast listening and is told when the controller dialog changes
 * state.
 */
package com.evtetec.datg.android.starlord.chromecast;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.ui.ErrorDialogView;

public interface CastMenu {

    interface View extends ErrorDialogView {
        void showMiniController();

        void hideMiniController();

        void prepareCastMenu(Menu menu, AppCompatActivity activity);

        void removeCastMenu(Menu menu, AppCompatActivity activity);

        void showCastOverlay();

        void hideCastOverlay();

        void safeToShowCastOverlay();

        void onResume();

        /**
         * Listens to the cast state afresh: the presenter's cast listeners are started anew.
         */
        void castListener();

        void onPause();
    }

    interface Presenter {
        void startCastListeners();

        void stopCastListeners();

        void safeToShowOverlay();

        AnalyticsTracker getAnalyticsTracker();

        void castControllerDialogStateChanged(CastDialogState castControllerDialogState);
    }

    /**
     * The two states passed to castControllerDialogStateChanged, one for a dialog being shown and
     * one for it being dismissed.
     */
    enum CastDialogState {
        SHOWN, DISMISSED
    }
}
