/*
 * Defines the settings screen contract. The view takes the initial playback switch and quality
 * values and can disable the clear control. The presenter takes init and one call per user change.
 */
package com.evtetec.datg.android.starlord.settings

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView

interface Settings {
    interface View : PageView {
        fun setInitialState(videoPlaybackEnabled: Boolean, quality: Int)
        fun disableClearButton()
    }

    interface Presenter : PagePresenter {
        fun init()
        fun updateVideoPlaybackSetting(enabled: Boolean)
        fun updateQualitySetting(quality: Int)
        fun clearSearchHistory()
    }
}
