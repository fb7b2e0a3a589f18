/*
 * Backs the settings screen by mapping the view's stream-quality index (0 to 2) to and from
 * StreamQuality values, and by passing the sound-effect and video-playback toggles straight
 * through to UserConfigRepository. It reports page views, clicks and page exits to the analytics
 * tracker under one fixed page title. It picks the screen background from the layout's theme
 * image, or else from the current profile group's theme.
 */
package com.evtetec.datg.android.disneynow.more.settings

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.novacorps.player.model.StreamQuality
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SettingsPresenter(
    override val view: Settings.View,
    private val navigator: Navigator,
    private val profileManager: Profile.Manager,
    override val analyticsTracker: AnalyticsTracker,
    private val userConfigRepository: UserConfigRepository,
    private val layout: Layout?,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : Settings.Presenter {

    override var shouldTrackPageView: Boolean = true

    /**
     * A page view is tracked as soon as the presenter is built, so each new instance records one
     * view whatever shouldTrackPageView holds.
     */
    init {
        trackPageView()
    }

    override fun saveStreamQuality(quality: Int) {
        // Indexes outside 0 to 2 match no branch, so nothing is saved and no error is raised.
        when(quality) {
            0 -> userConfigRepository.saveVideoQualitySettings(StreamQuality.LOW)
            1 -> userConfigRepository.saveVideoQualitySettings(StreamQuality.MEDIUM)
            2 -> userConfigRepository.saveVideoQualitySettings(StreamQuality.HIGH)
        }
    }

    override fun getStreamQuality(): Int {
        // This is the inverse of saveStreamQuality: MEDIUM gives 1, so saving an index from 0 to 2
        // and reading it back returns the same index.
        return when(userConfigRepository.videoQualitySettings) {
            StreamQuality.LOW -> 0
            StreamQuality.MEDIUM -> 1
            StreamQuality.HIGH -> 2
        }
    }

    override fun getSoundEffect(): Boolean {
        return userConfigRepository.soundEffectsSettings
    }

    override fun getVideoPlayback(): Boolean {
        return userConfigRepository.videoPlaybackSettings
    }

    override fun saveSoundEffect(effect: Boolean) {
        userConfigRepository.saveSoundEffectsSettings(effect)
    }

    override fun saveVideoPlayback(playback: Boolean) {
        userConfigRepository.saveVideoPlaybackSettings(playback)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override fun handlePageExit() {
        trackPageExit()
    }

    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    override fun handleBackgroundSetup() {
        // A missing layout, theme, image or asset URL anywhere in the chain leaves this null.
        val background: String? = layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl

        when {
            // With no layout image, the current profile group's theme is applied instead.
            background == null -> view.setUserAppTheme(profileManager.currentGroup)
            else -> view.setBackground(background)
        }
    }

    companion object {
        private const val TAG = "SettingsPresenter"
        /**
         * Every page-view, click and exit event in this class is sent under this one title.
         */
        private const val PAGE_TITLE = "settings"
    }
}
