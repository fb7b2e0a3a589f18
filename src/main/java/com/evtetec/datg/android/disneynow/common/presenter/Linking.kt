/*
 * Navigation contract for page presenters: each goTo and on…Pressed method routes the user to a
 * link, web view, sign-in, provider picker or profile-setup step, and many return an
 * Observable<Any> for the caller to subscribe to. goToMenuItem dispatches a menu item to one of
 * these by its link type string. trackSimplePageExit forwards a page exit to the analyticsTracker
 * reached through the parent presenter interfaces.
 */
package com.evtetec.datg.android.disneynow.common.presenter

import com.evtetec.datg.android.disneynow.common.adapter.BannerAdWithData
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import rx.Observable
import com.evtetec.datg.nebula.presentation.model.Link as DistributorLink

interface Linking {
    interface Presenter : Base.Presenter, PagePresenter {

        var layout: Layout?

        fun goToLink(
                url: String? = null,
                link: Link,
                tile: Tile,
                group: TileGroup? = null,
                index: Int = 0): Observable<Any>

        fun openDistributorLink(link: DistributorLink)

        fun goToMvpdSelector()

        fun goToProfilePicker(): Observable<Any>

        fun goToHome(): Observable<Any>

        fun goToProfileEdit(): Observable<Any>

        fun goToProfileCreationFinish(profile: UserProfile, theme: Theme? = null)

        fun goToProfileUsername(profile: UserProfile, type: ProfileFlowType, theme: Theme? = null)

        fun goToWebView(url: String, title: String? = null, data: BannerAdWithData? = null)

        fun goToSignIn()

        fun goToGroupPicker(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>

        fun goToAvatarPicker(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>

        fun goToFavoritePicker(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>

        fun goToCreateProfile(): Observable<Any>

        fun onNowPressed(resource: String): Observable<Any>

        fun onTVProviderPressed(menuItem: MenuItem)

        fun onFeedbackPressed(menuItem: MenuItem)

        fun onHelpPressed(menuItem: MenuItem)

        fun onAboutPressed(menuItem: MenuItem)

        fun onSettingsPressed(menuItem: MenuItem)

        /**
         * A type not listed falls through with no action. The Observables returned by
         * goToCreateProfile, onNowPressed and goToProfileEdit are dropped here and not subscribed.
         */
        fun goToMenuItem(menuItem: MenuItem) {
            when (menuItem.getLink().type) {
                "create_profile" -> goToCreateProfile()
                "on_now" -> menuItem.resource?.apply { onNowPressed(this) }
                "provider" -> onTVProviderPressed(menuItem)
                "feedback" -> onFeedbackPressed(menuItem)
                "help" -> onHelpPressed(menuItem)
                "about" -> onAboutPressed(menuItem)
                "profile_edit" -> goToProfileEdit()
                "settings" -> onSettingsPressed(menuItem)
            }
        }

        fun trackSimplePageExit(pageTitle: String) {
            analyticsTracker.trackSimplePageExit(pageTitle)
        }
    }
}
