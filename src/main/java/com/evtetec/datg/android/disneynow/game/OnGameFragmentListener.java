/*
 * Lists callbacks for closing the ad player, showing or hiding loading, reporting a game error
 * with dialog texts, closing the game and hiding the status bar.
 */
package com.evtetec.datg.android.disneynow.game;

public interface OnGameFragmentListener {
    void onCloseAdPlayer();

    void onShowLoading();

    void onHideLoading();

    void onGameError(String title, String message, String buttonText);

    void onGameClose();

    void onHideStatusBar();
}
