/*
 * Declares the contract between an expanded cast-controls screen and its presenter: the View takes
 * display updates such as casting device, metadata, progress, volume, mute and captioning state,
 * and the Presenter handles user actions, setup and teardown.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import com.evtetec.datg.android.starlord.common.ui.ErrorDialogView
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView

interface CastController {
    interface View : ErrorDialogView, PageView {

        var captioningVisibility: Boolean
        fun finishActivity(resultCode: Int, flags: Int)
        fun updateCastingTo(deviceName: String)
        fun updateMetaData(title: String, subtitle: String)
        fun updateProgressIndicator(visible: Boolean)
        fun updateVolume(volume: Double)
        fun updateVolumeButton(muted: Boolean)
        fun updateCaptioningButton(enabled: Boolean)
    }

    interface Presenter : PagePresenter {
        val screenName: String

        /**
         * Callers that omit position pass -1, and implementations receive it unchanged.
         */
        fun initializeViews(position: Int = -1)
        fun toggleMute()
        fun toggleClosedCaptioning()
        fun setVolume(volume: Double)
        fun destroy()
        fun disconnectDialogOk()
    }
}
