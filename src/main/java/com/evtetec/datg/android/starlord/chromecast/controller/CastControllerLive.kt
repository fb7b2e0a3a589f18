package com.evtetec.datg.android.starlord.chromecast.controller

interface CastControllerLive {

    interface View : CastController.View {
        fun updateChannelImage(imageUrl: String?, fallbackText: String)
    }

}
