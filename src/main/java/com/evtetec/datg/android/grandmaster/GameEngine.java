package com.evtetec.datg.android.grandmaster;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.Single;

/**
 * Container interface for all services required by a game engine.
 */
public interface GameEngine {

    /**
     * Unity-specific service provider interface.
     */
    interface GameEngineComponent {
        /**
         * Get the Unity game engine host instance.
         */
        UnityGameEngineHost getUnityGameEngineHost();
    }

    /**
     * Provider of the app component.
     */
    interface AppComponentProvider {
        /**
         * Get the app component.
         */
        GameEngineComponent appComponent();
    }

    /**
     * Unity-specific host services.
     */
    interface UnityGameEngineHost {
        /**
         * Display a dialog to exit the Unity Game.
         *
         * @param activity Activity from the view to display UI
         */
        void showExitPromptDialog(AppCompatActivity activity);

        /**
         * Display a dialog with an error message.
         *
         * @param activity Activity from the view to display UI
         */
        void showErrorDialog(AppCompatActivity activity);

        /**
         * Start an animation overlay to indicate loading is in progress.
         *
         * @param gameWrapper root View containing game view to apply overlay
         */
        void startLoadingAnimation(FrameLayout gameWrapper, String loadingText);

        /**
         * Stop the currently displayed loading animation overlay.
         *
         * @param gameWrapper root View containing game view to apply overlay
         */
        void stopLoadingAnimation(FrameLayout gameWrapper);

        /**
         * Claim the reward for a game activity.
         *
         * @param rewardAmount amount of the reward
         */
        Single<ClaimedReward> claimGameActivityReward(int rewardAmount);

        /**
         * Display a notification for a claimed reward.
         */
        void showRewardNotification(ClaimedReward claimedReward); }

    /**
     * HTML engine host services.
     */
    interface HtmlEngineHost {
        /**
         * Run a request on the UI thread to interact with the UI.
         *
         * @param runnable Callback to pass control to the UI thread
         */
        void runOnUiThread(Function0<Unit> runnable);

        /**
         * Redirect the user to a URL outside the app.
         *
         * @param url a valid URL to redirect the user to
         */
        void redirectToExternalUrl(String url);

        /**
         * Handles reporting in an error when a game in this engine is experiencing errors
         */
        void handleNativeGameError();

        /**
         * Track a start to another subgame.
         *
         * @param subgameName The name of the Subgame
         */
        void trackSubgameStart(String subgameName);

        /**
         * Request the current user's profile.
         */
        void requestProfile();

        /**
         * Handler for a new image saved to the user's photo album.
         *
         * @param imageUri Image URI corresponding to a new image added to the gallery
         */
        void notifyGalleryAboutNewImage(String imageUri);

        /**
         * Request the current device's display metrics.
         *
         * @param displayMetrics a DisplayMetrics instance to hold the metrics data
         */
        void requestDisplayMetrics(DisplayMetrics displayMetrics);

        /**
         * Load and play the video used by the current game.
         *
         * @param fileName for video file
         */
        void loadVideo(String fileName);

        /**
         * Called when the HTML page starts loading.
         */
        void onPageStarted();

        /**
         * Called when the HTML page finishes loading.
         */
        void onPageFinished();
    }
}
