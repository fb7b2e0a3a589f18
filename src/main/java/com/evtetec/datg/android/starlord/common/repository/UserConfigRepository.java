/*
 * Contract for persisted per-user settings and flags: distributor, campaign and affiliate ids,
 * sound and playback toggles, stream quality, permission-request flags, launch and episode
 * counters, forced-update and expired-token flags, rating state, and per-name prompt and
 * notification-channel flags. Most entries pair a save method with a getter. Counters instead pair
 * an incrementAndSave method with a read method, so callers have no way to set a count directly.
 */
package com.evtetec.datg.android.starlord.common.repository;

import com.evtetec.datg.novacorps.player.model.StreamQuality;

public interface UserConfigRepository {

    String getCampaignId();
    void saveDistributorId(String distributorId);
    void clearDistributorId();
    void saveCampaignId(String campaignId);
    void saveSelectedAffiliateId(String affiliateId);
    String getSelectedAffiliateId();
    void saveSoundEffectsSettings(boolean isEnabled);
    void saveVideoPlaybackSettings(boolean isEnabled);
    void saveVideoQualitySettings(StreamQuality streamQuality);
    boolean getSoundEffectsSettings();
    boolean getVideoPlaybackSettings();
    StreamQuality getVideoQualitySettings();
    boolean isLocationPermissionAlreadyRequested();
    void saveLocationPermissionRequested(boolean alreadyRequested);
    boolean getDistributorChanged();
    /**
     * Increments and persists in one call, so callers never write the launch count themselves.
     */
    void incrementAndSaveLaunchNumber();
    int getLaunchNumber();
    void saveFirstLaunchHasBeenTracked(boolean tracked);
    boolean hasFirstLaunchBeenTracked();
    void saveForcedUpdateBeenDisplayed(boolean displayed);
    boolean hasForcedUpdateBeenDisplayed();
    void saveCameraPermissionRequested(boolean cameraRequested);
    void saveWriteExternalStoragePermissionRequested(boolean writeExternalStorageRequested);
    void saveRecordAudioPermissionRequested(boolean recordAudioRequested);
    boolean isCameraPermissionAlreadyRequested();
    boolean isWriteExternalStoragePermissionAlreadyRequested();
    boolean isRecordAudioPermissionAlreadyRequested();
    void saveForcedUpdateError(boolean isBlockingApplication);
    boolean getForcedUpdateError();
    boolean hasExpiredTokenMessageBeenDisplayed();
    void saveExpiredTokenMessageBeenDisplayed(boolean wasDisplayed);
    void incrementAndSaveFullEpisodesWatchedNumber();
    int getFullEpisodesWatchedNumber();
    /**
     * Takes a version string rather than a boolean, so the stored opt-out refers to one specific
     * version value.
     */
    void saveAppVersionUserOptOutOfRatingThisApp(String appVersionOptedOutOfRating);
    String getAppVersionUserOptOutOfRatingThisApp();
    boolean hasThisAppBeenRated();
    void saveThisAppBeenRatedState(boolean rated);
    void incrementAndSaveSoftLaunchNumber();
    int getSoftLaunchNumber();
    /**
     * Keyed by prompt name, so each prompt keeps its own displayed flag.
     */
    void savePromptHasBeenDisplayed(String promptName, boolean hasBeenDisplayed);
    boolean hasPromptBeenDisplayed(String promptName);
    /**
     * Keyed by channel name, so each channel is enabled or disabled independently.
     */
    void saveNotificationChannelSettings(String channelName, boolean isEnabled);
    boolean getNotificationChannelSettings(String channelName);
}
