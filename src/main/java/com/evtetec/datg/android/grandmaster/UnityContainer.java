package com.evtetec.datg.android.grandmaster;

import android.content.Context;

/**
 * Contract between a Unity game screen and its host app, split into analytics, presenter and view
 * roles.
 */
public interface UnityContainer {

    interface AnalyticsTracker {

        /**
         * Tracks when the game starts
         *
         * @param game name of game
         */
        void trackGameStart(String game);

        /**
         * Tracks when user enters inner game screen from game menu
         *
         * @param game name of game
         */
        void trackInnerGameStart(String game);

        /**
         * Tracks the duration of the game.
         *
         * @param durationSeconds duration of game in seconds
         */
        void trackGameDuration(String game, int durationSeconds);

        /**
         * Tracks when the user exits the game.
         *
         * @param game name of game
         * @param completed if the user actually beat the game or not.
         */
        void trackGameExit(String game, boolean completed);

        /**
         * Tracks when the user errors the game. Includes the exception
         *
         * @param exception any exception thrown by the game
         */
        void trackGameError(Throwable exception);
    }

    /**
     * Presenter drives a game session; initialize takes the game name and the heartbeat target,
     * the seconds of play at which an exit counts as reaching it.
     */
    interface Presenter {
        void initialize(String gameName, long heartbeatTarget);
        void onDestroy();
        void handleUnityEvent(UnityEvent unityEvent);
        void onGamePause();
        void onGameResume();
        void handleGameExit();
        void handleGameStart();
        void handleGameError(String message);
    }

    interface View {

        /**
         * Exit the game
         */
        void exitGame();

        /**
         * Pause the game
         */
        void pauseGame();

        /**
         * Resume the game
         */
        void resumeGame();

        /**
         * Lets the presenter check pause state before pausing or resuming again.
         */
        boolean isGamePaused();

        /**
         * Context for host services that need one.
         */
        Context getContext();
    }
}
