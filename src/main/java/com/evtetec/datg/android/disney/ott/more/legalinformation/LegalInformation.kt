/*
 * Defines the contract for the legal information page: the presenter pushes theme, background,
 * header, body text and error state into the view, and the view asks the presenter to load
 * content.
 */
package com.evtetec.datg.android.disney.ott.more.legalinformation

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.profile.model.User

interface LegalInformation {

    interface View : PageView {
        fun setUserAppTheme(group: User.Group?)

        fun setBackground(background: String?)

        fun setHeader(header: String?)

        fun setLegalInformation(legalInformation: String?)

        fun toggleError(hasError: Boolean)
    }

    interface Presenter : PagePresenter, Lifecycle.Presenter {
        fun loadContent()
    }

}
