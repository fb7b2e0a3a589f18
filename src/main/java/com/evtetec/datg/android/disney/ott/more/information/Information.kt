/*
 * Pairs the view and presenter contracts of the information screen, which hosts both the help and
 * about pages; the presenter's loadContent drives the view setters.
 */
package com.evtetec.datg.android.disney.ott.more.information

import android.text.SpannableString

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.profile.model.User

interface Information {

    interface View: PageView {
        fun setFooter(footer: String)
        fun setUserAppTheme(currentGroup: User.Group?)
        fun setBackground(assetUrl: String?)
        fun addInformationList(informationList: List<Any>)
        fun setHeader(title: String?)
        fun setMessage(message: String?)
        /**
         * Takes a SpannableString so that link colors set by the presenter reach the view.
         */
        fun setLinkMessage(message: SpannableString)
    }

    interface Presenter: PagePresenter, Linking.Presenter {
        fun loadContent()
    }
}
