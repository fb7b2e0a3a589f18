/*
 * Declares the contracts for profile rewards. These are the coach mark kinds, a view that shows a
 * coach mark prompt with a title and an action label, and a repository that stores per-profile
 * dates and flags. Every repository call is keyed by a long profile id and returns an RxJava type.
 * Reads come back as Single or Maybe and writes as Completable.
 */
package com.evtetec.datg.android.starlord.profile;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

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

  interface Repository {

    Single<Date> getRewardsGamesSheetLastDisplayed(long profileId);
    Completable saveRewardsGamesSheetLastDisplayed(long profileId, Date date);

    Single<Date> getKeepPlayingGamesSheetLastDisplayed(long profileId);
    Completable saveKeepPlayingGamesSheetLastDisplayed(long profileId, Date date);

    /**
     * Only a getter is declared for this count; the interface offers no matching save method.
     */
    Single<Integer> getKeepPlayingGamesSheetTimesLastDisplayed(long profileId);

    /**
     * Unlike the Single getters, this returns a Maybe, so it can complete without a value when no
     * intro date is stored.
     */
    Maybe<Date> getIntroScreenDisplayedDate(long profileId);
    Completable saveIntroScreenDisplayedDate(long profileId, Date date);

    Single<Date> getYesterdaysPointsEarnedLastDisplayed(long profileId);
    Completable saveYesterdaysPointsEarnedLastDisplayed(long profileId, Date date);

    Single<Boolean> getRewardsFeatureState(long profileId);
    Completable saveRewardsFeatureState(long profileId, boolean state);

    /**
     * Coach mark state is keyed by both the mark type and the profile, so each profile tracks each
     * mark separately.
     */
    Single<Boolean> getCoachMarkDisplayed(CoachMarkType coachMark, long profileId);
    Completable saveCoachMarkDisplayed(CoachMarkType coachMark, long profileId, boolean isDisplayed);

    Single<Boolean> getCrowdTwistAccount(long profileId);
    Completable saveCrowdTwistAccount(long profileId, boolean hasCrowdTwistAccount);
  }

}
