/*
 * Declares the contracts for the provider success screen. The view shows a distributor logo and
 * applies a user-group theme, the view provider supplies the logo as an int resource, and the
 * presenter sets up the view and handles a button click that carries a destination context.
 */
package com.evtetec.datg.android.disney.client;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.signin.SignInFlow;
import com.evtetec.datg.nebula.presentation.model.Distributor;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyProviderSuccess {
    interface View extends SignInFlow.View {
        void displayDistributorLogo(Distributor distributor);
        void setTheme(User.Group group);
    }

    interface ViewProvider {
        int getDistributorLogoRes();
    }

    interface Presenter extends SignInFlow.Presenter, Lifecycle.Presenter {
        void initializeView();
        void buttonClicked(String destinationContext);
    }
}
