package com.evtetec.datg.android.disney.auth.client;

import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyProviderSignIn {

    public interface View extends ProviderSignIn.View {
        void setTheme(User.Group theme);

        /**
         * Static bridges so Java implementers can reuse the parent interface's default error
         * handling.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(View view) {
                // Delegates unchanged to the ProviderSignIn default implementation.
                ProviderSignIn.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(View view) {
                ProviderSignIn.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }

}
