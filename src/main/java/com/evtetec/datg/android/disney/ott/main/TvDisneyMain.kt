/*
 * Defines the TV main screen contract. The view adds focus, avatar and navigation bar calls to
 * DisneyMain.View, and the presenter joins DisneyMain.Presenter with PagePresenter, adding
 * home-fragment state and profile-picker navigation.
 */
package com.evtetec.datg.android.disney.ott.main

import com.evtetec.datg.android.disney.main.DisneyMain
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.nebula.presentation.model.Distributor

interface TvDisneyMain {

    interface View : DisneyMain.View {
        fun fillerSpaceRequestFocus()
        fun showAvatar(avatarUrl: String)
        fun showAvatar(drawableId: Int)
        fun refreshNavigationBar(distributor: Distributor?)
    }

    interface Presenter : DisneyMain.Presenter, PagePresenter {
        var isHomeCurrentFragment: Boolean
        fun navigateToProfilePicker()
    }
}
