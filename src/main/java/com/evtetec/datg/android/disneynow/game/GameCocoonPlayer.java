/*
 * Defines the view and presenter contract for a game screen. The presenter, which extends the
 * shared lifecycle contract, starts up, closes the game, handles native and launch errors and
 * tracks start, duration and errors. The view loads a game by URL, pauses and resumes it, reports
 * whether it is paused, hides the status bar, shows error dialogs and exits.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.starlord.common.Lifecycle;

public interface GameCocoonPlayer {

    interface View {

        void showErrorDialog(String title, String message, String buttonText);

        void loadGame(String url);

        void pauseGame();

        void resumeGame();

        boolean isGamePaused();

        void hideStatusBar();

        void exitGame();
    }

    interface Presenter extends Lifecycle.Presenter {
        void initialize();

        void closeGame();

        void trackGameDuration();

        void handleNativeGameError();

        void trackGameError(String url);

        void trackGameStart();

        void handleTrackGameStart();

        void handleGameLaunchError();
    }
}
