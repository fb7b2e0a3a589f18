/*
 * Declares the view, presenter and logo-resource contracts for a success screen, where the view is
 * themed by user group and shows a distributor logo.
 */
package com.evtetec.datg.android.disney.auth.client;

import androidx.annotation.DrawableRes;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.signin.SignInFlow;
import com.evtetec.datg.nebula.presentation.model.Distributor;
import com.evtetec.datg.nebula.profile.model.User;

public interface DisneyProviderSuccess {

    public interface View extends SignInFlow.View {
        void setTheme(User.Group theme);
        void displayDistributorLogo(Distributor distributor);
    }

    public interface Presenter extends SignInFlow.Presenter, Lifecycle.Presenter {
        void initializeView();
        void buttonClicked(String buttonText);
    }

    /**
     * Returns an Android drawable resource id for the distributor logo.
     */
    public interface ViewProvider {
        @DrawableRes
        int getDistributorLogoRes();
    }

}
