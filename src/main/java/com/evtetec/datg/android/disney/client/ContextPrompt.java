/*
 * Declares the contracts for the context prompt screen. An analytics presenter reports page views,
 * page exits and back clicks, and a presenter moves on or opens a web page with a header title. A
 * view applies a user-group theme, sets itself up for a movie, show, live stream, game or generic
 * case, and keeps its current layout.
 */
package com.evtetec.datg.android.disney.client;

import com.evtetec.datg.android.starlord.common.Lifecycle;
import com.evtetec.datg.android.starlord.signin.SignInFlow;
import com.evtetec.datg.nebula.pluto.model.GameTile;
import com.evtetec.datg.nebula.pluto.model.Layout;
import com.evtetec.datg.nebula.pluto.model.Video;
import com.evtetec.datg.nebula.profile.model.User;

public interface ContextPrompt {

    interface AnalyticsPresenter extends Lifecycle.Presenter {
        void handlePageView();
        void handlePageExit();
        void handleBackClick();
    }

    interface Presenter extends SignInFlow.Presenter {
        void onNextClicked();
        void goToWebView(String url, String headerTitle);
    }

    interface View extends SignInFlow.View {
        void changeTheme(User.Group group);
        void setupForMovie(Video video, String message, String url, String footer);
        void setupForShow(String message, String url, String footer);
        void setupForLive(String message, String url, String footer);
        void setupForGame(GameTile game);
        void setupForGeneric();
        void setupButtonText(String guideMeButtonText);
        void setLayout(Layout layout);
        Layout getLayout();
    }
}
