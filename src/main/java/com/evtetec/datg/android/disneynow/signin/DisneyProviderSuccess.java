/*
 * Contract for the provider-success screen: a view themed by user group that shows a distributor
 * logo, and a presenter told of button clicks by their text.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.signin.SignInFlow;
import com.evtetec.datg.nebula.presentation.model.Distributor;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyProviderSuccess {
    interface View extends SignInFlow.View {
        void setTheme(User.Group group);
        void displayDistributorLogo(Distributor distributor);
    }

    interface Presenter extends SignInFlow.Presenter {
        void buttonClicked(String thisButtonText);
    }
}
