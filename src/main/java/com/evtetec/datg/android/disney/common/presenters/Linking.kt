/*
 * Defines the navigation contract a page presenter implements, covering profile creation and
 * editing screens, pickers, home, sign-in, web views and content links. Most methods are abstract;
 * three defaults are given. goToMenuItem turns a menu item's link type string into a call to one
 * of the other methods. goToLink reports the link to tracking first and then asks navigateToLink
 * for the navigation stream. trackSimplePageExit forwards a page title to analyticsTracker.
 */
package com.evtetec.datg.android.disney.common.presenters

import android.content.Context
import com.evtetec.datg.android.disney.common.BannerAdWithData
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Observable
import io.reactivex.Single

interface Linking {
    interface Presenter : Base.Presenter, PagePresenter {
        var lastItemSelectedPosition: Int?
        val context: Context
        var layout: Layout?

        fun cancelPendingNavigation()

        fun goToCreateProfile(): Observable<Any>

        fun goToAvatarPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any>

        fun goToAvatarPickerOnbarding(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any>

        fun goToFavoritePicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any>

        fun goToGroupPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any>

        fun goToHome(newTask: Boolean = false): Observable<Any>

        fun goToMenuItem(menuItem: MenuItem) {
            // Each type is matched as an exact string, and any type not listed is ignored with no
            // fallback. The Observable or Single that some branches return is dropped here and
            // never subscribed to in this method.
            when(menuItem.link.type) {
                "help" -> onHelpPressed(menuItem)
                "url" -> {
                    // The link value is used unchanged as the URL, and the menu item's title
                    // becomes the web view title. The banner keeps its null default.
                    val url: String = menuItem.link.value
                    goToWebView(url, menuItem.title)
                }
                "about" -> onAboutPressed(menuItem)
                "feedback" -> onFeedbackPressed(menuItem)
                "settings" -> onSettingsPressed(menuItem)
                "nielsen" -> goToNielsenInformation(menuItem)
                "watch_live" -> menuItem.resource?.let { onNowPressed(it) }
                "provider" -> onTVProviderPressed(menuItem)
                "profile_edit" -> goToProfileEdit()
                "preferences" -> onPreferencesPressed(menuItem)
                "create_profile" -> goToCreateProfile()
            }
        }

        fun goToProfileBirthdate(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?)

        fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme? = null)

        fun goToProfileBirthdateSuccess(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?)

        fun goToProfileEdit(): Observable<Any>

        fun goToMyRewards(userProfile: UserProfile): Observable<Any>

        fun goToProfileCreationFinish(userProfile: UserProfile, theme: Theme? = null)

        fun goToProfilePicker(): Observable<Any>

        fun goToNielsenInformation(item: MenuItem)

        fun onTVProviderPressed(item: MenuItem)

        fun goToWebView(url: String, title: String? = null, banner: BannerAdWithData? = null)

        /**
         * Tracking always runs before navigation. Only trackLink receives index, and only
         * navigateToLink receives action. For example, goToLink(f, l, t) tracks with index 0 and
         * null group and count, then navigates with a null action and returns that Observable.
         */
        fun goToLink(feature: String?, link: Link, tile: Tile, group: TileGroup? = null, index: Int = 0, count: Int? = null, action: String? = null): Observable<Any> {
            trackLink(feature, link, tile, group, index, count)
            return navigateToLink(feature, link, tile, group, action, count)
        }

        fun goToSignIn()

        fun goToMvpdSelector()

        fun navigateToLink(feature: String?, link: Link, tile: Tile, group: TileGroup? = null, action: String? = null, count: Int? = null): Observable<Any>

        /**
         * This Link comes from the presentation model package, not the pluto model Link used by
         * goToLink.
         */
        fun openDistributorLink(link: com.evtetec.datg.nebula.presentation.model.Link)

        fun trackLink(feature: String?, link: Link, tile: Tile, group: TileGroup? = null, index: Int = 0, count: Int? = null)

        /**
         * The default does nothing but pass the title to analyticsTracker.
         */
        fun trackSimplePageExit(pageTitle: String) {
            analyticsTracker.trackSimplePageExit(pageTitle)
        }

        /**
         * This is the only navigation method here that returns a Single instead of an Observable.
         */
        fun onNowPressed(resource: String): Single<Any>

        fun onSettingsPressed(item: MenuItem)

        fun onAboutPressed(item: MenuItem)

        fun onHelpPressed(item: MenuItem)

        fun onPreferencesPressed(item: MenuItem)

        fun onFeedbackPressed(item: MenuItem)
    }
}
