/*
 * Declares the Disney-specific presenter and view contracts for the on-demand cast controller.
 */
package com.evtetec.datg.android.disneynow.cast.vod

import com.evtetec.datg.android.disneynow.common.ui.ThemedView
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVod

interface DisneyCastVod {
    interface Presenter : CastControllerVod.Presenter

    interface View : CastControllerVod.View, ThemedView
}
