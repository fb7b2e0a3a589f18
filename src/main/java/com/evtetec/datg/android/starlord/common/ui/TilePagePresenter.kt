/*
 * Adds click and error tracking hooks to a page presenter; each defaults to doing nothing, so
 * implementers override only the events they report.
 */
package com.evtetec.datg.android.starlord.common.ui

import com.evtetec.datg.nebula.pluto.model.Show
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

interface TilePagePresenter : PagePresenter {

    fun trackVideoClick(video: Video, position: Int) {
    }

    fun trackShowClick(show: Show, module: LayoutModule, position: Int) {
    }

    fun trackPageError(throwable: Throwable) {
    }

    fun trackVideoNavigationError(throwable: Throwable) {
    }
}
