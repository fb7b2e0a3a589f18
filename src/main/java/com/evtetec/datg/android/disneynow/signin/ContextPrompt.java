package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.signin.SignInFlow;
import com.evtetec.datg.nebula.pluto.model.Video;
import com.evtetec.datg.nebula.profile.model.User;

/**
 * Contract between the context prompt screen, its presenter and the analytics presenter for the
 * sign-in flow.
 */
public interface ContextPrompt {

    interface View extends SignInFlow.View {
        /**
         * Movie prompt takes the video itself plus logo and ratings strings already prepared by
         * the caller.
         */
        void setupForMovie(Video video, String networkLogoUrl, String encodedRatingsHex, String ratingsText);
        void setupForShow(String showTitle, String show, String networkLogoUrl);
        void setupForLive(String sectionTitle, String section, String networkLogoUrl);
        void setupForGeneric();
        void changeTheme(User.Group group);
    }

    interface Presenter extends SignInFlow.Presenter {
        void goToWebView(String activationUrl, String networkName);
        void onNextClicked();
    }

    interface AnalyticsPresenter extends Lifecycle.Presenter {
        void handlePageView();
        void handlePageExit();
        void handleBackClick();
    }
}
