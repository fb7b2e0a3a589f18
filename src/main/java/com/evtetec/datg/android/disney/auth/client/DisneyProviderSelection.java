package com.evtetec.datg.android.disney.auth.client;

import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyProviderSelection extends ProviderSelection {
    public interface View extends ProviderSelection.View {
        void setTheme(User.Group theme);

        /**
         * Static bridges so Java implementers can reuse the parent interface's default error
         * dialogs.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(DisneyProviderSelection.View view) {
                // Delegates with the same view, so behaviour matches the ProviderSelection default
                // exactly.
                ProviderSelection.View.DefaultImpls.showGenericErrorDialog(view);
            }

            public static void showNoInternetConnectionError(DisneyProviderSelection.View view) {
                ProviderSelection.View.DefaultImpls.showNoInternetConnectionError(view);
            }
        }
    }
}
