/*
 * Extends the shared favorite picker view contract with three TV-specific text setters for the
 * header, the pick message and the reset button. It also forwards the base view's helper methods
 * to FavoritePicker.View.DefaultImpls.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;

public interface TvFavoritePicker {

    public interface View extends FavoritePicker.View {

        void loadHeaderText(String header);

        void loadPickMessageText(String message);

        void loadResetButtonText(String text);

        /**
         * Each helper passes the TV view straight through, which works because View is a
         * FavoritePicker.View.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(View view) {
                FavoritePicker.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(View view) {
                FavoritePicker.View.DefaultImpls.showNoInternetConnectionError(view);
            }

            public static void toggleNavigation(View view, boolean enabled) {
                FavoritePicker.View.DefaultImpls.toggleNavigation(view, enabled);
            }
        }
    }
}
