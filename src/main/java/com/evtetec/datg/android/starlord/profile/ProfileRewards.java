package com.evtetec.datg.android.starlord.profile;

import g4.a_2;
import g4.i_2;
import g4.u_2;

import java.util.Date;

// Rewards Interfaces
public interface ProfileRewards {

  // Coach Marks
  enum CoachMarkType {
    PROFILE,
    GAMES,
    COLLECT_EMOJI,
    TOKENS,
    LOCKED_EMOJI
  }

  // View
  interface View {

    void showRewardsCoachMarkPrompt(String title, String action);

  }

  /**
   * Per-profile persistence for rewards prompts and flags. Every value is keyed by profileId, so
   * profiles never share display dates or states.
   */
  interface Repository {

    u_2<Date> getRewardsGamesSheetLastDisplayed(long profileId);
    a_2 saveRewardsGamesSheetLastDisplayed(long profileId, Date date);

    u_2<Date> getKeepPlayingGamesSheetLastDisplayed(long profileId);
    a_2 saveKeepPlayingGamesSheetLastDisplayed(long profileId, Date date);

    /**
     * Read-only in this interface; there is no matching save method for this count.
     */
    u_2<Integer> getKeepPlayingGamesSheetTimesLastDisplayed(long profileId);

    i_2<Date> getIntroScreenDisplayedDate(long profileId);
    a_2 saveIntroScreenDisplayedDate(long profileId, Date date);

    u_2<Date> getYesterdaysPointsEarnedLastDisplayed(long profileId);
    a_2 saveYesterdaysPointsEarnedLastDisplayed(long profileId, Date date);

    u_2<Boolean> getRewardsFeatureState(long profileId);
    a_2 saveRewardsFeatureState(long profileId, boolean state);

    /**
     * Keyed by both coach mark and profile, so each coach mark is tracked separately for every
     * profile.
     */
    u_2<Boolean> getCoachMarkDisplayed(CoachMarkType coachMark, long profileId);
    a_2 saveCoachMarkDisplayed(CoachMarkType coachMark, long profileId, boolean isDisplayed);

    u_2<Boolean> getCrowdTwistAccount(long profileId);
    a_2 saveCrowdTwistAccount(long profileId, boolean hasCrowdTwistAccount);
  }

}
