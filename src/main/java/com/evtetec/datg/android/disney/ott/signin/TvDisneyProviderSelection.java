/*
 * Extends the provider-selection contract for TV with a view that is also a ProgressView and adds
 * an error display for a missing SSO SDK taking title, message and button text.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSelection;
import com.evtetec.datg.android.starlord.common.ui.ProgressView;

public interface TvDisneyProviderSelection extends DisneyProviderSelection {
    interface View extends DisneyProviderSelection.View, ProgressView {

        void showNoSsoSdkError(String title, String message, String buttonText);

        /**
         * Each helper passes the view straight to the parent DefaultImpls method of the same name.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(TvDisneyProviderSelection.View view) {
                DisneyProviderSelection.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(TvDisneyProviderSelection.View view) {
                DisneyProviderSelection.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }
}
