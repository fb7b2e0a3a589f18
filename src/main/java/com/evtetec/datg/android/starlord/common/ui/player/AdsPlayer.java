/*
 * Pairs an ad player view contract with its presenter. The presenter extends
 * Player.ControlsPresenter and adds playback and sponsor-site actions. The view shows ad counters,
 * progress, controls visibility, the sponsor button and the web view.
 */
package com.evtetec.datg.android.starlord.common.ui.player;

import com.evtetec.datg.nebula.ads.model.AdBreak;

import kotlin.Pair;

public interface AdsPlayer {

    interface View {
        void showAdCounterAndTimer();
        void hideAdCounterAndTimer();
        void updatePlayPauseButton(boolean shouldPause);
        void updateAdProgress(Pair<AdBreak, Integer> timeDurationPair);
        void updateAdCounter(Pair<Integer, Integer> positionAndNumberOfAdsPair);
        void setAdsControlsVisibility(boolean visible);
        void setWebViewVisibility(boolean visible);
        void updateSponsorSiteButton(String url);
        void hideStatusBar();
        void closeAdPlayer();
        /**
         * The only view method that returns state; all other view methods are commands.
         */
        boolean showingAdsControls();
    }

    interface Presenter extends Player.ControlsPresenter {
        void togglePlayback();
        void pausePlayback();
        void resumePlayback();
        void goToSponsorSite(String target);
    }
}
