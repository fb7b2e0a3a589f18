/*
 * Forwards surface creation from a SurfaceHolder to the player presenter; size changes and
 * destruction are ignored, so the presenter hears only about new surfaces.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import android.view.SurfaceHolder

class SurfaceViewUpdater(val playerPresenter: PlayerSurfaceView.Presenter) : SurfaceHolder.Callback {

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Do nothing
    }

    override fun surfaceCreated(newSurfaceHolder: SurfaceHolder) {
        playerPresenter.updateSurface(newSurfaceHolder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Do nothing
    }
}
