/*
 * Stores user preferences, permission-request flags, prompt flags and launch or episode counters
 * in one KylnInternalStorage file, each under its own key from the companion object. Each getter
 * reads a typed value and, when the store returns null, falls back to a fixed default: true for
 * settings, false for one-time flags, 0 for counters. The increment methods read through the
 * matching getter and write back one more. Notification channels and prompts share one key scheme,
 * with the ID or type appended to a base key. Saving a distributor ID first records whether it
 * differs from the stored one, then writes it, so getDistributorChanged describes the latest save.
 */
package com.evtetec.datg.android.starlord.common.repository

import android.content.Context

import com.evtetec.datg.android.starlord.common.extensions.toStreamQuality
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.novacorps.player.model.StreamQuality

class UserConfigRepositoryKyln(context: Context) : UserConfigRepository {

    /**
     * Every read and write in this class goes through this single store, created once per
     * repository instance with PERSISTENCE_FILE_NAME.
     */
    private val storage = KylnInternalStorage(PERSISTENCE_FILE_NAME, context)

    override fun getAppVersionUserOptOutOfRatingThisApp() = storage.get(PERSISTENCE_KEY_OPT_OUT_VERSION, String::class.java) ?: "0.0.0.0"

    /**
     * Counters start at 0 when nothing is stored, which the increment methods below rely on for
     * their first write.
     */
    override fun getFullEpisodesWatchedNumber() = storage.get(PERSISTENCE_KEY_FULL_EPISODES_WATCHED_NUMBER, Int::class.java) ?: 0

    override fun getLaunchNumber() = storage.get(PERSISTENCE_KEY_LAUNCH_NUMBER, Int::class.java) ?: 0

    /**
     * A channel counts as enabled (true) until a value is saved under that channel's derived key.
     */
    override fun getNotificationChannelSettings(channelId: String) = storage.get(getChannelKey(channelId), Boolean::class.java) ?: true

    override fun getSoftLaunchNumber() = storage.get(PERSISTENCE_KEY_SOFT_LAUNCH_NUMBER, Int::class.java) ?: 0

    override fun getSoundEffectsSettings() = storage.get(PERSISTENCE_KEY_SOUND_EFFECTS, Boolean::class.java) ?: true

    override fun getVideoPlaybackSettings() = storage.get(PERSISTENCE_KEY_VIDEO_PLAYBACK, Boolean::class.java) ?: true

    /**
     * The stored Int is the StreamQuality ordinal written by saveVideoQualitySettings and is
     * mapped back with toStreamQuality; HIGH is returned when nothing is stored or that mapping
     * yields null.
     */
    override fun getVideoQualitySettings() = storage.get(PERSISTENCE_KEY_VIDEO_QUALITY, Int::class.java)?.toStreamQuality() ?: StreamQuality.HIGH

    override fun hasExpiredTokenMessageBeenDisplayed() = storage.get(PERSISTENCE_KEY_HAS_DISPLAYED_EXPIRED_TOKEN_MESSAGE, Boolean::class.java) ?: false

    override fun hasFirstLaunchBeenTracked() = storage.get(PERSISTENCE_KEY_HAS_FIRST_LAUNCH_BEEN_TRACKED, Boolean::class.java) ?: false

    override fun hasForcedUpdateBeenDisplayed() = storage.get(PERSISTENCE_KEY_HAS_DISPLAYED_FORCEDUPDATE, Boolean::class.java) ?: false

    override fun hasPromptBeenDisplayed(type: String) = storage.get(getPromptKey(type), Boolean::class.java) ?: false

    override fun hasThisAppBeenRated() = storage.get(PERSISTENCE_KEY_HAS_THIS_APP_BEEN_RATED, Boolean::class.java) ?: false

    /**
     * Read-modify-write through the getter: on a fresh store the count goes from 0 to 1 on the
     * first call, and at Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
     */
    override fun incrementAndSaveFullEpisodesWatchedNumber() {
        storage.put(PERSISTENCE_KEY_FULL_EPISODES_WATCHED_NUMBER, getFullEpisodesWatchedNumber() + 1)
    }

    override fun incrementAndSaveLaunchNumber() {
        storage.put(PERSISTENCE_KEY_LAUNCH_NUMBER, getLaunchNumber() + 1)
    }

    override fun incrementAndSaveSoftLaunchNumber() {
        storage.put(PERSISTENCE_KEY_SOFT_LAUNCH_NUMBER, getSoftLaunchNumber() + 1)
    }

    override fun isCameraPermissionAlreadyRequested() = storage.get(PERSISTENCE_KEY_CAMERA_PERMISSION_REQUESTED, Boolean::class.java) ?: false

    override fun isLocationPermissionAlreadyRequested() = storage.get(PERSISTENCE_KEY_LOCATION_PERMISSION_REQUESTED, Boolean::class.java) ?: false

    override fun isRecordAudioPermissionAlreadyRequested() = storage.get(PERSISTENCE_KEY_MIC_PERMISSION_REQUESTED, Boolean::class.java) ?: false

    override fun isWriteExternalStoragePermissionAlreadyRequested() = storage.get(PERSISTENCE_KEY_STORAGE_PERMISSION_REQUESTED, Boolean::class.java)
            ?: false

    override fun saveAppVersionUserOptOutOfRatingThisApp(version: String) {
        storage.put(PERSISTENCE_KEY_OPT_OUT_VERSION, version)
    }

    override fun saveCameraPermissionRequested(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_CAMERA_PERMISSION_REQUESTED, enabled)
    }

    override fun saveExpiredTokenMessageBeenDisplayed(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_HAS_DISPLAYED_EXPIRED_TOKEN_MESSAGE, enabled)
    }

    override fun saveFirstLaunchHasBeenTracked(enabled: Boolean) {
        storage.put(
            PERSISTENCE_KEY_HAS_FIRST_LAUNCH_BEEN_TRACKED, enabled)
    }

    override fun saveForcedUpdateBeenDisplayed(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_HAS_DISPLAYED_FORCEDUPDATE, enabled)
    }

    override fun saveForcedUpdateError(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_FORCED_UPDATE_ERROR, enabled)
    }

    override fun getForcedUpdateError(): Boolean {
        return storage.get(PERSISTENCE_KEY_FORCED_UPDATE_ERROR, Boolean::class.java) ?: false
    }

    override fun saveLocationPermissionRequested(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_LOCATION_PERMISSION_REQUESTED, enabled)
    }

    override fun saveNotificationChannelSettings(channelId: String, enabled: Boolean) {
        storage.put(getChannelKey(channelId), enabled)
    }

    override fun getCampaignId(): String? {
        return storage.get(PERSISTENCE_KEY_CAMPAIGN_ID, String::class.java)
    }

    /**
     * A null campaign ID is ignored and the previously stored ID stays in place, unlike
     * saveSelectedAffiliateId, which removes its key on null.
     */
    override fun saveCampaignId(campaignId: String?) {
        if (campaignId != null) {
            storage.put(PERSISTENCE_KEY_CAMPAIGN_ID, campaignId)
        }
    }

    override fun getSelectedAffiliateId(): String? {
        return storage.get(PERSISTENCE_KEY_SELECTED_AFFILIATE_ID, String::class.java)
    }

    /**
     * Null removes the key, after which getSelectedAffiliateId returns null again.
     */
    override fun saveSelectedAffiliateId(affiliateId: String?) {
        if (affiliateId != null) {
            storage.put(PERSISTENCE_KEY_SELECTED_AFFILIATE_ID, affiliateId)
        } else {
            storage.remove(PERSISTENCE_KEY_SELECTED_AFFILIATE_ID)
        }
    }

    override fun savePromptHasBeenDisplayed(type: String, enabled: Boolean) {
        storage.put(getPromptKey(type), enabled)
    }

    override fun saveRecordAudioPermissionRequested(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_MIC_PERMISSION_REQUESTED, enabled)
    }

    override fun saveSoundEffectsSettings(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_SOUND_EFFECTS, enabled)
    }

    override fun saveThisAppBeenRatedState(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_HAS_THIS_APP_BEEN_RATED, enabled)
    }

    override fun saveVideoPlaybackSettings(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_VIDEO_PLAYBACK, enabled)
    }

    /**
     * The value is stored as the enum's ordinal, not its name, so reordering StreamQuality's
     * constants changes which quality existing saved values map back to.
     */
    override fun saveVideoQualitySettings(quality: StreamQuality) {
        storage.put(PERSISTENCE_KEY_VIDEO_QUALITY, quality.ordinal)
    }

    override fun saveWriteExternalStoragePermissionRequested(enabled: Boolean) {
        storage.put(PERSISTENCE_KEY_STORAGE_PERMISSION_REQUESTED, enabled)
    }

    /**
     * A missing value and any exception from storage both yield an empty string, and the exception
     * is reported through Groot.error; saveDistributorChanged compares new IDs against this
     * result.
     */
    private fun getDistributorId(): String {
        return try {
            storage.get(PERSISTENCE_KEY_DISTRIBUTOR_ID, String::class.java) ?: ""
        } catch (e: Exception) {
            Groot.error(TAG, "Error retrieving Distributor ID", e)
            ""
        }
    }

    /**
     * Order matters here: the changed flag must be computed before the new ID is written, or the
     * comparison would always see the new ID and record false. Exceptions from either step are
     * reported through Groot.error and not rethrown.
     */
    override fun saveDistributorId(distributorId: String) {
        try {
            saveDistributorChanged(distributorId)
            storage.put(PERSISTENCE_KEY_DISTRIBUTOR_ID, distributorId)
        } catch (e: Exception) {
            Groot.error(TAG, "Error saving distributor id", e)
        }
    }

    /**
     * This writes an empty string instead of removing the key, which getDistributorId treats the
     * same as absence; the changed flag keeps whatever value it had.
     */
    override fun clearDistributorId() {
        try {
            storage.put(PERSISTENCE_KEY_DISTRIBUTOR_ID, "")
        } catch (e: Exception) {
            Groot.error(TAG, "Error clearing distributor", e)
        }
    }

    /**
     * Returns the flag written by the most recent saveDistributorId, or false when none has been
     * written or the read throws.
     */
    override fun getDistributorChanged(): Boolean {

        return try {
            storage.get(PERSISTENCE_KEY_DISTRIBUTOR_CHANGED, Boolean::class.java) ?: false
        } catch (e: Exception) {
            Groot.error(TAG, "Error retreiving Distributor Changed", e)
            false
        }
    }

    /**
     * Builds a per-channel key: for example, channelId "news" becomes
     * "android_starlord_notification_channel_news".
     */
    private fun getChannelKey(channelId: String) = "${PERSISTENCE_KEY_NOTIFICATION_CHANNEL}_$channelId"

    /**
     * Prompts use the same scheme, so type "rating" maps to
     * "android_starlord_prompt_displayed_rating" and each prompt type keeps its own flag.
     */
    private fun getPromptKey(type: String) = "${PERSISTENCE_KEY_PROMPT_DISPLAYED}_$type"

    private fun saveDistributorChanged(distributorId: String) {
        // Compares against the stored ID, with absence read as "". Saving "A" the first time
        // records true, saving "A" again records false, and then saving "B" records true.
        val changed = distributorId != getDistributorId()
        storage.put(PERSISTENCE_KEY_DISTRIBUTOR_CHANGED, changed)
    }

    private companion object {

        const val PERSISTENCE_FILE_NAME = "android_starlord_user_config_file"

        const val PERSISTENCE_KEY_OPT_OUT_VERSION = "android_starlord_opt_out_version"
        const val PERSISTENCE_KEY_LAUNCH_NUMBER = "android_starlord_launch_number"
        const val PERSISTENCE_KEY_HAS_THIS_APP_BEEN_RATED = "android_starlord_has_this_app_been_rated"
        const val PERSISTENCE_KEY_FULL_EPISODES_WATCHED_NUMBER = "android_starlord_full_episodes_watched_number"
        const val PERSISTENCE_KEY_SOFT_LAUNCH_NUMBER = "android_starlord_soft_launch_number"
        const val PERSISTENCE_KEY_PROMPT_DISPLAYED = "android_starlord_prompt_displayed"
        const val PERSISTENCE_KEY_NOTIFICATION_CHANNEL = "android_starlord_notification_channel"
        const val PERSISTENCE_KEY_CAMERA_PERMISSION_REQUESTED = "android_starlord_camera_permission_requested"
        const val PERSISTENCE_KEY_LOCATION_PERMISSION_REQUESTED = "android_starlord_location_permission_requested"
        const val PERSISTENCE_KEY_MIC_PERMISSION_REQUESTED = "android_starlord_mic_permission_requested"
        const val PERSISTENCE_KEY_STORAGE_PERMISSION_REQUESTED = "android_starlord_storage_permission_requested"
        const val PERSISTENCE_KEY_SOUND_EFFECTS = "android_starlord_sound_effects"
        const val PERSISTENCE_KEY_VIDEO_PLAYBACK = "android_starlord_video_playback"
        const val PERSISTENCE_KEY_VIDEO_QUALITY = "android_starlord_video_quality"
        const val PERSISTENCE_KEY_FORCED_UPDATE_ERROR = "android_starlord_forced_update_error"
        const val PERSISTENCE_KEY_SELECTED_AFFILIATE_ID = "android_starlord_affiliate_id"
        const val PERSISTENCE_KEY_DISTRIBUTOR_ID = "android_starlord_distributor_id"
        const val PERSISTENCE_KEY_DISTRIBUTOR_CHANGED = "android_starlord_distributor_changed"
        /**
         * Unlike the others, these three keys have no android_starlord_ prefix; renaming any key
         * in this object makes values saved under the old key unreachable through this class.
         */
        const val PERSISTENCE_KEY_HAS_FIRST_LAUNCH_BEEN_TRACKED = "has_first_launch_been_tracked"
        const val PERSISTENCE_KEY_HAS_DISPLAYED_EXPIRED_TOKEN_MESSAGE = "has_displayed_expired_token_message"
        const val PERSISTENCE_KEY_HAS_DISPLAYED_FORCEDUPDATE = "has_displayed_forcedupdate"
        const val PERSISTENCE_KEY_CAMPAIGN_ID = "android_starlord_campaign_id"
        private const val TAG = "UserConfigRepositoryKyln"
    }
}
