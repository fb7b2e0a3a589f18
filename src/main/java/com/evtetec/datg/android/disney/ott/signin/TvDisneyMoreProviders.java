/*
 * Extends the more-providers contract for TV with a view that is also a ProgressView and can show
 * a missing SSO SDK error with given title, message and button text.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyMoreProviders;
import com.evtetec.datg.android.starlord.common.ui.ProgressView;

public interface TvDisneyMoreProviders extends DisneyMoreProviders {
    interface View extends DisneyMoreProviders.View, ProgressView {

        void showNoSsoSdkError(String title, String message, String buttonText);

        /**
         * Static helpers that just forward to the parent view's matching default helpers.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(TvDisneyMoreProviders.View view) {
                DisneyMoreProviders.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(TvDisneyMoreProviders.View view) {
                DisneyMoreProviders.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }
}
