package com.evtetec.datg.android.starlord.database.profile;

/**
 * Per-profile rewards state and records of which screens have been shown. The "last displayed" and
 * intro fields are stored as longs that default to 0, so 0 reads as "never shown".
 */
public final class ProfileRewards {

    /**
     * The ID of the ProfileRewards row.
     */
    private long id;

    /**
     * The rewards state of this profile.
     * Default is [true].
     */
    private boolean rewardsState = true;

    /**
     * The last time the Yesterday's points earned sheet was displayed.
     * Default is [0].
     */
    private long yesterdayPointsEarnedLastDisplayed;

    /**
     * The last time the Games sheet was displayed.
     * Default is [0].
     */
    private long gamesSheetLastDisplayed;

    /**
     * The last time the Games keep playing sheet was displayed.
     * Default is [0].
     */
    private long gamesKeepPlayingSheetLastDisplayed;

    /**
     * The number of times the Games keep playing sheet was last displayed.
     * Default is [0].
     */
    private int gamesKeepPlayingSheetTimesLastDisplayed;

    /**
     * Whether the Games coach mark was displayed.
     * Default is [false].
     */
    private boolean gamesCoachMarkDisplayed;

    /**
     * When the rewards intro screen was displayed.
     * Default is [0].
     */
    private long introScreenDisplayed;

    /**
     * Whether the collect emoji coach mark was displayed.
     * Default is [false].
     */
    private boolean collectEmojiCoachMarkDisplayed;

    /**
     * Whether the locked emoji coach mark was displayed.
     * Default is [false].
     */
    private boolean lockedEmojiCoachMarkDisplayed;

    /**
     * Whether the profile coach mark was displayed.
     * Default is [false].
     */
    private boolean profileCoachMarkDisplayed;

    /**
     * Whether a CrowdTwist account was created.
     * Default is [false].
     */
    private boolean crowdTwistAccountCreated;

    public final boolean getCollectEmojiCoachMarkDisplayed() {
        return collectEmojiCoachMarkDisplayed;
    }

    public final boolean getCrowdTwistAccountCreated() {
        return crowdTwistAccountCreated;
    }

    public final boolean getGamesCoachMarkDisplayed() {
        return gamesCoachMarkDisplayed;
    }

    public final long getGamesKeepPlayingSheetLastDisplayed() {
        return gamesKeepPlayingSheetLastDisplayed;
    }

    public final int getGamesKeepPlayingSheetTimesLastDisplayed() {
        return gamesKeepPlayingSheetTimesLastDisplayed;
    }

    public final long getGamesSheetLastDisplayed() {
        return gamesSheetLastDisplayed;
    }

    public final long getId() {
        return id;
    }

    public final long getIntroScreenDisplayed() {
        return introScreenDisplayed;
    }

    public final boolean getLockedEmojiCoachMarkDisplayed() {
        return lockedEmojiCoachMarkDisplayed;
    }

    public final boolean getProfileCoachMarkDisplayed() {
        return profileCoachMarkDisplayed;
    }

    public final boolean getRewardsState() {
        return rewardsState;
    }

    public final long getYesterdayPointsEarnedLastDisplayed() {
        return yesterdayPointsEarnedLastDisplayed;
    }

    public final void setCollectEmojiCoachMarkDisplayed(boolean collectEmojiCoachMarkDisplayed) {
        this.collectEmojiCoachMarkDisplayed = collectEmojiCoachMarkDisplayed;
    }

    public final void setCrowdTwistAccountCreated(boolean crowdTwistAccountCreated) {
        this.crowdTwistAccountCreated = crowdTwistAccountCreated;
    }

    public final void setGamesCoachMarkDisplayed(boolean gamesCoachMarkDisplayed) {
        this.gamesCoachMarkDisplayed = gamesCoachMarkDisplayed;
    }

    public final void setGamesKeepPlayingSheetLastDisplayed(long gamesKeepPlayingSheetLastDisplayed) {
        this.gamesKeepPlayingSheetLastDisplayed = gamesKeepPlayingSheetLastDisplayed;
    }

    public final void setGamesKeepPlayingSheetTimesLastDisplayed(int gamesKeepPlayingSheetTimesLastDisplayed) {
        this.gamesKeepPlayingSheetTimesLastDisplayed = gamesKeepPlayingSheetTimesLastDisplayed;
    }

    public final void setGamesSheetLastDisplayed(long gamesSheetLastDisplayed) {
        this.gamesSheetLastDisplayed = gamesSheetLastDisplayed;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIntroScreenDisplayed(long introScreenDisplayed) {
        this.introScreenDisplayed = introScreenDisplayed;
    }

    public final void setLockedEmojiCoachMarkDisplayed(boolean lockedEmojiCoachMarkDisplayed) {
        this.lockedEmojiCoachMarkDisplayed = lockedEmojiCoachMarkDisplayed;
    }

    public final void setProfileCoachMarkDisplayed(boolean profileCoachMarkDisplayed) {
        this.profileCoachMarkDisplayed = profileCoachMarkDisplayed;
    }

    public final void setRewardsState(boolean rewardsState) {
        this.rewardsState = rewardsState;
    }

    public final void setYesterdayPointsEarnedLastDisplayed(long yesterdayPointsEarnedLastDisplayed) {
        this.yesterdayPointsEarnedLastDisplayed = yesterdayPointsEarnedLastDisplayed;
    }
}
