/*
 * Declares the contracts for a prompt screen: a View that sets itself up for generic, live, movie
 * or show content and holds a Layout, a Presenter that handles the next click and opens a web
 * view, and a separate analytics presenter tied to the lifecycle.
 */
package com.evtetec.datg.android.disney.auth.client;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.signin.SignInFlow;
import com.evtetec.datg.nebula.pluto.model.Layout;
import com.evtetec.datg.nebula.pluto.model.Video;
import com.evtetec.datg.nebula.profile.model.User;

public interface ContextPrompt {
    interface View extends SignInFlow.View {
        void setupForGeneric();
        void setupForLive(String message, String url, String footer);
        /**
         * Only the movie variant also receives the Video itself; the other variants get just the
         * message, url and footer.
         */
        void setupForMovie(Video video, String message, String url, String footer);
        void setupForShow(String message, String url, String footer);

        void setupButtonText(String buttonText);

        void changeTheme(User.Group theme);

        Layout getLayout();
        void setLayout(Layout layout);
    }

    interface Presenter extends SignInFlow.Presenter {
        void onNextClicked();

        void goToWebView(String url, String buttonText);
    }

    interface AnalyticsPresenter extends Lifecycle.Presenter {
        void handleBackClick();

        void handlePageView();
        void handlePageExit();
    }

}
