/*
 * Paged tile list contract: the view appends tiles and reports adapter size; the presenter
 * requests the next batch.
 */
package com.evtetec.datg.android.disneynow.common.presenter

import com.evtetec.datg.android.starlord.common.ui.PageView

interface MultipleTiles {
    interface View : PageView {
        fun addTiles(tileList: List<Any>)
        fun getAdapterSize(): Int
    }

    interface Presenter : Linking.Presenter {
        fun requestNextTiles()
    }
}
