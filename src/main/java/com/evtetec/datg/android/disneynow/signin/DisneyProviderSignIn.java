package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.nebula.profile.model.User;

/**
 * Adds theme support by user group on top of the shared provider sign-in view.
 */
public interface DisneyProviderSignIn {
    interface View extends ProviderSignIn.View {
        void setTheme(User.Group group);

        /**
         * Bridges to the parent's default error handlers for Java implementors.
         */
        final class DefaultImpls {
            public static void showGenericErrorDialog(View $this) {
                ProviderSignIn.View.DefaultImpls.showGenericErrorDialog((ProviderSignIn.View) $this);
            }

            public static void showNoInternetConnectionError(View $this) {
                ProviderSignIn.View.DefaultImpls.showNoInternetConnectionError((ProviderSignIn.View) $this);
            }
        }
    }
}
