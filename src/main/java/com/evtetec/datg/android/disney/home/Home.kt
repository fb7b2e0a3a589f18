/*
 * Declares the contract between the home screen's view and its presenter. The view renders the
 * avatar, hero area, theme, loading and error states, and the presenter handles navigation, hero
 * selection, module loading and dialog tracking. Both extend shared interfaces, so any
 * implementation must also meet the rating prompt, tile list, page and profile resiliency
 * contracts, and the presenter also the playlist, lifecycle and ad impression ones.
 */
package com.evtetec.datg.android.disney.home

import android.content.pm.PackageManager
import android.os.Bundle
import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.disney.common.presenters.AdImpression
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.home.RateThisApp
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Observable

interface Home {

    interface View : RateThisApp.View, MultipleTiles.View, PageView, ProfileResiliency.View {
        /**
         * imageUrl defaults to null, so callers can show an avatar from the name alone.
         */
        fun showAvatar(name: String, imageUrl: String? = null)
        fun showError(title: String, message: String)
        fun showLoadingHome()
        fun changeTheme(color: Int)
        val themeColor: Int
        fun showHeroTitle(title: String)
        fun showHeroText(text: String)
        fun showHeroImage(imageUrl: String)
        fun showPlayIcon()
        fun showGameIcon()
        fun changeToDefaultTheme(group: User.Group)
        fun updateNavBar()
        fun scrollListToTop()
        fun showCurrentHomePage()
        /**
         * The follow-up action is passed as a callback, so it runs only if the implementation
         * invokes onContinue.
         */
        fun showExternalLinkWarning(onContinue: () -> Unit)
        fun reloadHomePage()
        fun toggleHeroContentLoading(isLoading: Boolean)
        fun showLockedIcon()
    }

    interface Presenter : BasePlaylist.Presenter, RateThisApp.Presenter, PagePresenter, Lifecycle.Presenter,
        AdImpression.Presenter {

        fun navigateToHeroContent()
        fun navigateToHero()
        fun navigateToSearch()
        fun navigateToProfilePicker()
        fun updateCurrentHero(tile: Tile)
        /**
         * Pairs a stream of selected carousel indices with the tiles those indices pick from.
         */
        fun pageCarouselSelectedObservable(indexObservable: Observable<Int>, tiles: List<Tile>)
        val isHeroGameContent: Boolean
        val content: Content.Manager
        fun loadModules()
        fun refreshHomePage()
        fun handleAdditionalDialogs()
        /**
         * nameSpace defaults to null, so callers may pass only the event and the dialog name.
         */
        fun handleTrackingDialogAppear(
            eventName: UserAction,
            dialogName: String,
            nameSpace: String? = null
        )
        /**
         * Declared to throw PackageManager.NameNotFoundException, so callers should expect that
         * exception when the package lookup fails.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun initializeAccessEnabler()
    }
}
