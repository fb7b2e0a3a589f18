/*
 * Defines the settings page contract. The presenter reads and saves stream quality, autoplay and
 * sound-effect preferences, and handles click tracking, page exit and background setup. The view
 * shows either a group theme or a background.
 */
package com.evtetec.datg.android.disneynow.more.settings

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.profile.model.User

interface Settings {

    interface Presenter : PagePresenter {

        fun getStreamQuality(): Int
        fun getVideoPlayback(): Boolean
        fun getSoundEffect(): Boolean

        fun saveStreamQuality(streamQuality: Int)
        fun saveVideoPlayback(isAutoPlay: Boolean)
        fun saveSoundEffect(isSoundEffect: Boolean)
        fun handleClickTracking(ctaText: String)
        fun handlePageExit()
        fun handleBackgroundSetup()
    }

    interface View : PageView {
        fun setUserAppTheme(group: User.Group)
        fun setBackground(background: String?)
    }
}
