/*
 * Declares the navigation contract for the Disney screens: the nested Navigator extends the shared
 * starlord Navigator with routes for profile setup and editing, avatar, favorite and group
 * pickers, games, rewards, settings menus, TV provider sign-in and live playback. Routes that
 * return an Observable hand the caller a stream to subscribe to, while the others return Unit and
 * give nothing back. Default argument values declared here apply to every implementation, since
 * Kotlin overrides cannot redeclare them.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Observable

interface Disney {
    interface Navigator : com.evtetec.datg.android.starlord.common.Navigator {
        fun goToAvatarPicker(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>
        fun goToAvatarPickerOnboarding(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>
        fun goToDailySurprise(profile: UserProfile): Observable<Any>
        fun goToFavoritePicker(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>
        fun goToGroupPicker(profile: UserProfile, flowType: ProfileFlowType): Observable<Any>
        fun goToProfileCreationStart(): Observable<Any>
        fun goToGames(title: String, link: Link, prompts: List<Prompt>?, theme: Theme? = null): Observable<Any>
        /**
         * The callback is nullable but defaults to an empty lambda, so omitting it yields a no-op
         * while a caller may still pass null explicitly; implementations must handle both cases.
         */
        fun goToGetEmojiScreen(profile: UserProfile, callback: (() -> Unit)? = {}): Observable<Any>
        fun goToMyRewards(profile: UserProfile, callback: (() -> Unit)? = {}): Observable<Any>
        fun goToPrompt(prompt: Prompt, theme: Theme? = null)
        fun deeplinkToGamesPlayer(deeplink: String): Observable<Any>
        fun deeplinkToMenuItem(deeplink: String): Observable<Any>
        fun goToProfileUsername(profile: UserProfile, flowType: ProfileFlowType, theme: Theme? = null)
        fun goToProfileBirthdate(profile: UserProfile, flowType: ProfileFlowType, theme: Theme? = null)
        fun goToProfileBirthdateSuccess(profile: UserProfile, flowType: ProfileFlowType, theme: Theme? = null)
        fun goToProfileCreationFinish(profile: UserProfile, theme: Theme? = null)
        fun goToProfilePicker(): Observable<Any>
        fun goToProfileEdit(): Observable<Any>
        /**
         * This menu route and the ones below it take an optional Layout that defaults to null, so
         * they can be called with no arguments.
         */
        fun goToSettings(layout: Layout? = null)
        fun goToPreferences(layout: Layout? = null)
        fun goToFeedback(layout: Layout? = null)
        fun goToAboutMenu(layout: Layout? = null)
        fun goToNielsenInformation(layout: Layout? = null)
        fun goToHelp(layout: Layout? = null)
        /**
         * playerData has no default and must always be passed, even as null, while the pluto and
         * third-party flags default to false.
         */
        fun goToProviderSuccess(distributor: Distributor, playerData: PlayerData?, pluto: Boolean = false, entitlement: String? = null, isThirdPartyAuthentication: Boolean = false)
        fun goToProviderSelector(playerData: PlayerData? = null, pluto: Boolean = false, entitlement: String? = null, isThirdPartyAuthentication: Boolean = false)
        /**
         * This is the only route whose Observable is typed Boolean rather than Any.
         */
        fun goToLivePlayer(intentData: LiveIntentData): Observable<Boolean>
        fun goToMvpdProvider(layout: Layout? = null)
    }
}
