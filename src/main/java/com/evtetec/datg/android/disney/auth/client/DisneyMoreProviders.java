package com.evtetec.datg.android.disney.auth.client;

import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyMoreProviders extends MoreProviders {
    public interface View extends MoreProviders.View {
        void setTheme(User.Group theme);

        /**
         * Static bridges so Java implementers can reuse the parent interface's default error
         * dialogs.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(DisneyMoreProviders.View view) {
                // Delegates with the same view, so behaviour matches the MoreProviders default
                // exactly.
                MoreProviders.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(DisneyMoreProviders.View view) {
                MoreProviders.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }
}
