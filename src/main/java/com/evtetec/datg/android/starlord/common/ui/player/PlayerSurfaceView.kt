/*
 * Links a SurfaceView to a player presenter so the presenter receives each newly created surface
 * holder, and sets the surface's secure flag from Guardians.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import android.view.SurfaceHolder
import android.view.SurfaceView

import com.evtetec.datg.android.starlord.common.extensions.getSecureExternalOutput
import com.evtetec.datg.nebula.config.Guardians

interface PlayerSurfaceView {

    interface View {
        var surfaceHolder: SurfaceHolder
        var surfaceViewUpdater: SurfaceViewUpdater

        /**
         * Both properties are assigned here, so implementers must call this before reading them;
         * each call registers a new updater on the holder.
         */
        fun initializeSurfaceView(surfaceView: SurfaceView, presenter: Presenter) {
            surfaceViewUpdater = SurfaceViewUpdater(presenter)
            surfaceHolder = surfaceView.holder
            surfaceHolder.addCallback(surfaceViewUpdater)

            surfaceView.setSecure(Guardians.getSecureExternalOutput())
        }
    }

    interface Presenter {

        fun updateSurface(surfaceHolder: SurfaceHolder)
    }
}
