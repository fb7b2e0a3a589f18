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
         * Movie prompt takes the video itself plus the message, the link's url and its footer text,
         * as the show and live prompts do.
         */
        void setupForMovie(Video video, String message, String url, String footer);
        void setupForShow(String message, String url, String footer);
        void setupForLive(String message, String url, String footer);
        void setupForGeneric();
        void changeTheme(User.Group group);
    }

    interface Presenter extends SignInFlow.Presenter {
        void goToWebView(String url, String title);
        void onNextClicked();
    }

    interface AnalyticsPresenter extends Lifecycle.Presenter {
        void handlePageView();
        void handlePageExit();
        void handleBackClick();
    }
}
