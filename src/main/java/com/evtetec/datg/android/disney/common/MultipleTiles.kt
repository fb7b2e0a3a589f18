/*
 * Declares paired view and presenter contracts: the view takes tiles as untyped items and reports
 * its adapter size, and the presenter extends linking.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView

interface MultipleTiles {

    interface View : PageView {
        fun addTiles(tiles:List<Any>)
        fun getAdapterSize() : Int
    }

    interface Presenter : Linking.Presenter {
        fun requestNextTiles()
    }
}
