/*
 * Backs the preferences screen. It reads and saves the stream quality, video playback and sound
 * effect settings through UserConfigRepository, builds the notification channel list, and shows
 * the prompt that sends the user to system notification settings. Turning a channel on or off
 * saves the choice and then has NotificationManager schedule or cancel that channel's
 * notifications. Each of those Rx subscriptions is kept in a CompositeDisposable that onDestroy
 * disposes. A page view is tracked at construction, and click and exit tracking reuse the same
 * layout-derived analytics data.
 */
package com.evtetec.datg.android.disneynow.more.preferences

import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.toStreamQuality
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.more.preferences.notifications.NotificationChannelAdapterItem
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.notifications.NotificationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout

import io.reactivex.disposables.CompositeDisposable

class PreferencesPresenter(
    override val view: Preferences.View,
    private val profileManager: Profile.Manager,
    override val analyticsTracker: AnalyticsTracker,
    private val userConfigRepository: UserConfigRepository,
    private val notificationManager: NotificationManager,
    private val messagesManager: DisneyMessages.Manager,
    private val router: Router,
    private val layout: Layout?,
) : Preferences.Presenter {

    /**
     * Holds the schedule and cancel subscriptions from
     * handleNotificationChannelPreferencesChanged, so disposing it in onDestroy disposes any that
     * are still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built once from the possibly null layout and shared by trackClick, trackPageExit and
     * trackPageView, so all three events carry the same layout data.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(layout)

    override var shouldTrackPageView = true

    /**
     * Runs during construction, so a page view is recorded as soon as the presenter exists,
     * without checking shouldTrackPageView.
     */
    init {
        trackPageView()
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun handleNotificationChannelEnabled(channelId: String) {
        showNotificationsSystemSettingsDialog(channelId)
    }

    override fun getNotificationChannels(): List<NotificationChannelAdapterItem> = buildList {
        // When Guardians.notifications is null, the filter and forEach are skipped and an empty
        // list is returned. Channels without an id, title or scheduleUrl, or that are not enabled,
        // are dropped.
        val notificationChannels = Guardians.notifications
            ?.filter {
                it.id != null
                    && it.title != null
                    && it.scheduleUrl != null
                    && it.enabled
            }

        notificationChannels?.forEach {
            // Each item gets the saved in-app choice for its channel id, whether the system allows
            // this channel, and whether system notifications are on at all. The id `!!` relies on
            // the filter above, and the presenter is passed so the item can call back into it.
            add(
                NotificationChannelAdapterItem(
                    channelData = it,
                    enabledInApp = userConfigRepository.getNotificationChannelSettings(it.id!!),
                    enabledInSystem = notificationManager.isSystemNotificationsEnabledForChannel(it.id!!),
                    notificationsEnabled = notificationManager.isSystemNotificationsEnabled(),
                    presenter = this@PreferencesPresenter
                )
            )
        }
    }

    override fun handleNotificationsEnable() {
        showNotificationsSystemSettingsDialog()
    }

    override fun isNotificationsSettingEnabled(): Boolean {
        return notificationManager.isSystemNotificationsEnabled()
    }

    override fun goToSystemNotificationsPreferences(channelId: String?) {
        router.notificationSettings(channelId)
    }

    override fun getNotificationsButtonText(): String {
        return messagesManager.settingsNotificationsEnableButton
    }

    /**
     * Uses the saved quality's enum ordinal as the selected position. saveStreamQuality maps a
     * position back with toStreamQuality, so option positions must follow the enum order.
     */
    override fun getStreamQuality(): Int {
        return userConfigRepository.videoQualitySettings.ordinal
    }

    override fun saveStreamQuality(position: Int) {
        userConfigRepository.saveVideoQualitySettings(position.toStreamQuality())
    }

    override fun getVideoPlayback(): Boolean {
        return userConfigRepository.videoPlaybackSettings
    }

    override fun saveVideoPlayback(playback: Boolean) {
        userConfigRepository.saveVideoPlaybackSettings(playback)
    }

    override fun getSoundEffect(): Boolean {
        return userConfigRepository.soundEffectsSettings
    }

    override fun saveSoundEffect(soundEffect: Boolean) {
        userConfigRepository.saveSoundEffectsSettings(soundEffect)
    }

    override fun handleBackgroundSetup() {
        val background = layout?.backgroundTheme?.backgroundImage?.assetUrl

        // Null when the layout, its background theme, its image or the asset URL is missing; in
        // that case the current profile group's theme is applied instead.
        if (background == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            view.setBackground(layout?.backgroundTheme?.backgroundImage?.assetUrl!!)
        }
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }

    override fun handlePageExit() {
        trackPageExit()
    }

    override fun handleNotificationChannelPreferencesChanged(channelId: String, enabled: Boolean) {
        // Saved before the schedule or cancel call, so the choice persists even if that call
        // fails.
        userConfigRepository.saveNotificationChannelSettings(channelId, enabled)

        // Enabling schedules every notification for the channel and disabling cancels all
        // notifications in its schedule. Either way the result is subscribed below.
        val notificationScheduleCall = if (enabled) {
            notificationManager.scheduleAllNotifications(channelId)
        } else {
            notificationManager.cancelAllNotificationsInSchedule(channelId)
        }

        // The outcome is only logged; the success and failure messages are worded by the enabled
        // flag.
        disposables.add(notificationScheduleCall
            .subscribe(
                {
                    Groot.info(
                        TAG,
                        "All notifications for channel '${channelId}' were ${if (enabled) "scheduled" else "cancelled"}" +
                            " successfully."
                    )
                },
                { error ->
                    Groot.error(TAG, "Failed to ${if (enabled) "schedule" else "cancel"} notifications " +
                        "for channel: ${channelId}.", error)
                }
            ))
    }

    /**
     * Shared by the global and per-channel enable flows. channelName is null for the global flow
     * and is passed through so the prompt knows which channel it is for. Each call also records a
     * notification banner event.
     */
    private fun showNotificationsSystemSettingsDialog(channelName: String? = null) {
        analyticsTracker.trackNotificationBanner()

        val settingsNotificationsPromptHeader = messagesManager.settingsNotificationsPromptHeader
        val settingsNotificationsPromptMessage = messagesManager.settingsNotificationsPromptMessage
        val settingsNotificationsPromptPositive = messagesManager.settingsNotificationsPromptPositive
        val settingsNotificationsPromptNegative = messagesManager.settingsNotificationsPromptNegative

        view.showNotificationsEnablePrompt(
            settingsNotificationsPromptHeader,
            settingsNotificationsPromptMessage,
            settingsNotificationsPromptPositive,
            settingsNotificationsPromptNegative,
            channelName,
        )
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    companion object {
        private const val TAG = "PreferencesPresenter"
    }
}
