/*
 * Defines the mobile more-page contract, which adds footer and page-header calls to the base
 * presenter and view.
 */
package com.evtetec.datg.android.disneynow.more

import com.evtetec.datg.android.disney.more.MorePage

interface MobileMorePage {

    interface Presenter : MorePage.Presenter {
        fun addFooter()

        fun getPageHeader(): String
    }

    interface View : MorePage.View {
        fun addFooter(footer: List<Any>?)
    }
}
