/*
 * Defines the contract between the home screen's view and presenter. View extends the tile, page,
 * rate-this-app, permissions and profile-resiliency view contracts and adds calls for theming, the
 * hero area, avatars, the navigation bar, loading and errors. Presenter extends the playlist, ad
 * impression, lifecycle, page and rate-this-app presenter contracts and adds hero and
 * profile-picker navigation, page refresh, dialog tracking and access enabler setup.
 */
package com.evtetec.datg.android.disneynow.home

import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.presenter.AdImpression
import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.home.RateThisApp
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.profile.model.User

interface Home {
    interface View : MultipleTiles.View, PageView, RateThisApp.View, Permissions.View, ProfileResiliency.View {
        fun changeToDefaultTheme(group: User.Group)
        fun changeTheme(theme: Int)
        fun getThemeColor(): Int
        fun showHeroTitle(title: String)
        fun showHeroText(text: String)
        fun showHeroImage(url: String)
        fun toggleHeroContentLoading(isLoading: Boolean)
        fun showGameIcon()
        fun showPlayIcon()
        fun showLockedIcon()
        fun showAvatar(avatarUrl: String)
        fun showAvatar(avatarRes: Int)
        /**
         * The caller passes the action to take once the user chooses to go on; the contract leaves
         * it to the view to decide when, or whether, that action runs.
         */
        fun showExternalLinkWarning(onContinue: () -> Unit)
        fun showCurrentHomePage()
        fun showLoadingHome()
        fun reloadHomePage()
        fun updateNavBar()
        fun showError(title: String, message: String)
    }

    interface Presenter : BasePlaylist.Presenter, AdImpression.Presenter, Lifecycle.Presenter, PagePresenter,
            RateThisApp.Presenter {
        fun navigateToHeroContent()
        fun navigateToProfilePicker()
        /**
         * trackText defaults to null so callers that have no click text to track can omit it.
         */
        fun handleTrackingDialogAppear(action: UserAction, dialogTitle: String, trackText: String? = null)
        fun isHeroGameContent(): Boolean
        fun refreshHomePage()
        fun initializeAccessEnabler()
        /**
         * Exposes the presenter's Content.Manager to code that holds only the presenter.
         */
        fun getContent(): Content.Manager
    }
}
