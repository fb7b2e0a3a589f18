/*
 * Contract between the preferences screen and its presenter. The presenter reads and saves the
 * stream quality, video playback and sound effect settings, supplies the notification channel
 * items, and reacts to notification enable and channel toggle events. The view can show a prompt
 * for enabling notifications.
 */
package com.evtetec.datg.android.disneynow.more.preferences

import com.evtetec.datg.android.disney.common.ui.LayoutBackground
import com.evtetec.datg.android.disneynow.more.preferences.notifications.NotificationChannelAdapterItem
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView

interface Preferences {
    interface View : PageView, LayoutBackground.View {
        /**
         * neutralText defaults to null, so callers may omit it and pass only the positive and
         * negative labels.
         */
        fun showNotificationsEnablePrompt(title: String,
                                          message: String,
                                          positiveText: String,
                                          negativeText: String,
                                          neutralText: String? = null)
    }

    interface Presenter : PagePresenter, LayoutBackground.Presenter, Lifecycle.Presenter {
        fun getStreamQuality(): Int

        fun getVideoPlayback(): Boolean

        fun getSoundEffect(): Boolean

        fun saveStreamQuality(streamQuality: Int)

        fun saveVideoPlayback(videoPlayback: Boolean)

        fun saveSoundEffect(soundEffect: Boolean)

        fun getNotificationChannels(): List<NotificationChannelAdapterItem>

        fun getNotificationsButtonText(): String

        fun isNotificationsSettingEnabled(): Boolean

        fun handleNotificationsEnable()

        fun handleNotificationChannelPreferencesChanged(channelId: String, channelEnabled: Boolean)

        fun handleNotificationChannelEnabled(channelId: String)

        /**
         * channelId defaults to null, so the method can be called without naming a channel.
         */
        fun goToSystemNotificationsPreferences(channelId: String? = null)

        fun handlePageExit()

        fun handleClickTracking(ctaText: String)
    }
}
