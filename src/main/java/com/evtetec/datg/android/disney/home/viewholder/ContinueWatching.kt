/*
 * Same contract shape as ModuleItem: a presenter asked to initialize and fetch further tiles, over
 * a multiple-tiles view.
 */
package com.evtetec.datg.android.disney.home.viewholder

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.disney.common.presenters.Base

interface ContinueWatching {

    interface Presenter : Base.Presenter {
        fun requestNextTiles()

        fun initialize()
    }

    interface View : MultipleTiles.View
}
