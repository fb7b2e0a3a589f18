/*
 * Declares the contract between the live cast controller's view and its presenter by joining the
 * shared live-channel and cast-controller contracts.
 */
package com.evtetec.datg.android.disneynow.cast

import com.evtetec.datg.android.disneynow.common.ui.ThemedView
import com.evtetec.datg.android.disneynow.live.LiveChannel
import com.evtetec.datg.android.starlord.chromecast.controller.CastController
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLive
import com.evtetec.datg.nebula.pluto.model.Video

interface DisneyCastLive {

    /**
     * Besides theming, channel display and cast state, the view must show a video's details.
     */
    interface View : ThemedView, LiveChannel.View, CastControllerLive.View {
        fun updateVideoInfo(video: Video)
    }

    /**
     * Adds no methods, so one presenter serves both channel selection and cast control.
     */
    interface Presenter : LiveChannel.Presenter, CastController.Presenter
}
