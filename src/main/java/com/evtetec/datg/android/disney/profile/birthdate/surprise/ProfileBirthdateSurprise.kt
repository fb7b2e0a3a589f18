/*
 * Declares the contract for the birthday surprise page. The View applies a theme or user group,
 * shows or hides the message, and closes itself. The Presenter is initialized and then handles
 * navigation. ViewProvider supplies the resource ids that the view looks up.
 */
package com.evtetec.datg.android.disney.profile.birthdate.surprise

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

interface ProfileBirthdateSurprise {

    interface View : PageView {
        fun loadTheme(theme: Theme)
        fun loadTheme(group: User.Group)
        fun showBirthdateMessage(message: String)
        fun hideBirthdateMessage()
        fun close()
    }

    interface Presenter : PagePresenter, Lifecycle.Presenter {
        fun init()
        fun handleNavigation()
    }

    interface ViewProvider {
        val birthdateSurpriseBackgroundRes: Int
        val birthdateSurpriseVideoRes: Int
        val birthdateSurpriseMessageRes: Int
        val birthdateSurpriseCloseButtonRes: Int
    }
}
