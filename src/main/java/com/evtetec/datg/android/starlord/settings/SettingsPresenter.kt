/*
 * Loads the wifi-only playback flag and the video quality setting from UserConfigRepository when
 * the view starts, records a page view, and passes both values to the view as its initial state.
 * When the user changes a setting, it writes the new value back to the repository and reports a
 * screen click for analytics. Quality moves between view and repository as a list position: init
 * sends the enum ordinal, and updates turn the position back into a quality with toStreamQuality.
 */
package com.evtetec.datg.android.starlord.settings

import android.content.Context
import android.provider.SearchRecentSuggestions

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.toStreamQuality
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.search.SuggestionProvider
import com.evtetec.datg.groot.Groot

/**
 * Presenter for the settings view.
 */
class SettingsPresenter(override val view: Settings.View,
                        private val userRepository: UserConfigRepository,
                        private val context: Context,
                        override val analyticsTracker: AnalyticsTracker) : Settings.Presenter {

    companion object {
        private val TAG = "SettingsPresenter"

        private val SCREEN_NAME = "settings"
    }

    override var shouldTrackPageView: Boolean = true

    /**
     * {@inheritDoc}
     */
    override fun init() {
        Groot.debug(TAG, "Reading Video Playback and Quality settings from repository")

        val wifiOnly = userRepository.getVideoPlaybackSettings()
        // The view receives a position, not the enum. The round trip relies on toStreamQuality
        // mapping that position back to the same constant, so a stored ordinal of 2 comes back as
        // position 2.
        val videoQualitySettings = userRepository.getVideoQualitySettings().ordinal

        trackPageView()

        view.setInitialState(wifiOnly, videoQualitySettings)
    }

    /**
     * {@inheritDoc}
     */
    override fun updateQualitySetting(position: Int) {
        Groot.debug(TAG, "Storing Video Quality settings to repository")
        userRepository.saveVideoQualitySettings(position.toStreamQuality())
        // The click label carries the raw position, for example "quality 1".
        analyticsTracker.trackSimpleScreenClick(SCREEN_NAME, "quality $position")
    }

    /**
     * {@inheritDoc}
     */
    override fun updateVideoPlaybackSetting(enableWifiOnly: Boolean) {
        Groot.debug(TAG, "Storing Video Playback settings to repository")
        userRepository.saveVideoPlaybackSettings(enableWifiOnly)
        // The label carries the flag, for example "wifi only true".
        analyticsTracker.trackSimpleScreenClick(SCREEN_NAME, "wifi only $enableWifiOnly")
    }

    /**
     * {@inheritDoc}
     */
    override fun clearSearchHistory() {
        // The authority and mode must match the ones the suggestion provider was set up with, or
        // clearHistory would clear a different suggestions store.
        val suggestions = SearchRecentSuggestions(context,
                SuggestionProvider.authorityConst,
                SuggestionProvider.modeConst)
        suggestions.clearHistory()
        // Once the history is cleared there is nothing left to delete, so the button is turned
        // off.
        view.disableClearButton()
    }

    /**
     * {@inheritDoc}
     */
    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(SCREEN_NAME, ctaText)
    }

    /**
     * {@inheritDoc}
     */
    override fun onTrackPageView() {
        analyticsTracker.trackSimplePageView(SCREEN_NAME)
    }

    /**
     * {@inheritDoc}
     */
    override fun onTrackPageExit() {
        analyticsTracker.trackSimplePageExit(SCREEN_NAME)
    }
}
