/*
 * Pairs a presenter that is initialized and asked for further tiles with a view that shows
 * multiple tiles.
 */
package com.evtetec.datg.android.disney.common.adapter.item.module

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.disney.common.presenters.Base

interface ModuleItem {

    interface Presenter : Base.Presenter {

        fun requestNextTiles()

        fun initialize()
    }

    interface View : MultipleTiles.View
}
