/*
 * Turns navigation requests from the Disney screens into router calls. Most profile methods first
 * load a page with contentManager, on the subscribeOn and observeOn schedulers. They then hand the
 * result to a DisneyRouter and return a hidden view of the shared subject. The menu deep link
 * recovers from a failed load by routing with an empty menu. The remaining methods forward their
 * arguments straight to the router. All router-specific calls are guarded by a DisneyRouter check
 * or cast, so any other Router turns them into no-ops.
 */
package com.evtetec.datg.android.disney.ott.common

import android.net.Uri

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.extensions.getDisneyGroupType
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.BaseNavigator
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.presentation.model.Distributor

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Passes every constructor argument unchanged to BaseNavigator and adds the Disney.Navigator
 * contract on top of it.
 */
class DisneyNavigator(
    router: Router,
    contentManager: Content.Manager,
    contentAvailabilityChecker: ContentAvailabilityChecker,
    manager: CastManager?,
    analyticsTracker: AnalyticsTracker,
    applicationId: String
) : BaseNavigator(router, contentManager, contentAvailabilityChecker, manager, analyticsTracker, applicationId), Disney.Navigator {

    override fun goToProfilePicker(): Observable<Any> {
        // The load runs on the subscribeOn scheduler and the callback on observeOn. Unlike the
        // avatar, rewards and creation loaders, this one routes without emitting the loaded value
        // on the subject.
        val subscription = contentManager.loadProfilePicker()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                // The router type is checked when the result arrives. If router is not a
                // DisneyRouter, the page is still loaded but nothing is shown.
                if (router is DisneyRouter) {
                    router.goToProfilePicker(it)
                }
            })
        // Overwrites the shared currentDisposable reference, replacing whatever an earlier
        // navigation stored there. Only deeplinkToMenuItem calls cancelAnyCurrentDisposable before
        // doing this.
        currentDisposable = subscription
        // hide() exposes the subject as a plain Observable, so callers can observe it but cannot
        // push values into it.
        return subject.hide()
    }

    /**
     * Sends user to GroupPicker page
     */
    override fun goToGroupPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {
        val subscription = contentManager.loadGroupPicker()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                if (router is DisneyRouter) {
                    router.goToGroupPicker(it, userProfile, profileFlowType)
                }
            })
        currentDisposable = subscription
        return subject.hide()
    }

    /**
     * Sends user to FavoritePicker page
     */
    override fun goToFavoritePicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {

        // The favorites request depends on the profile: the group of userProfile is mapped with
        // getDisneyGroupType before loading.
        val subscription = contentManager.loadFavoritePicker(userProfile.group.getDisneyGroupType())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                if (router is DisneyRouter) {
                    router.goToFavoritePicker(it, userProfile, profileFlowType)
                }
            })
        currentDisposable = subscription
        return subject.hide()
    }

    /**
     * Starts the live player directly, without loading anything through contentManager.
     */
    override fun goToLivePlayer(data: LiveIntentData): Observable<Boolean> {
        (router as? DisneyRouter)?.startLivePlayer(data)
        // Emits a single true that does not depend on whether the DisneyRouter cast succeeded.
        return Observable.just(true)
    }

    /**
     * Sends user to AvatarPicker page
     */
    override fun goToAvatarPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {
        val subscription = contentManager.loadAvatarPicker()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                // Emits the loaded avatar page on the subject before routing, so observers of the
                // returned stream receive it whatever the router type.
                subject.onNext(it)
                if (router is DisneyRouter) {
                    router.goToAvatarPicker(it, userProfile, profileFlowType)
                }
            })
        currentDisposable = subscription
        return subject.hide()
    }

    override fun goToProfileEdit(): Observable<Any> {
        val subscription = contentManager.loadProfileEdit()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                if (router is DisneyRouter) {
                    router.goToProfileEdit(it)
                }
            })
        currentDisposable = subscription
        return subject.hide()
    }

    /**
     * action is an optional callback run after the rewards screen has been routed to.
     */
    override fun goToMyRewards(userProfile: UserProfile, action: (() -> Unit)?): Observable<Any> {
        val subscription = contentManager.loadProfileRewards()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                // The loaded rewards content goes to subject observers first, then to the router.
                subject.onNext(it)
                if (router is DisneyRouter) {
                    router.goToMyRewards(it, userProfile)
                    // Runs only inside the DisneyRouter branch, so a different router type skips
                    // both the screen and the callback.
                    action?.invoke()
                }
            })
        currentDisposable = subscription
        return subject.hide()
    }


    override fun goToProfileCreationStart(): Observable<Any> {
        val subscription = contentManager.loadProfileCreation()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver {
                    // Same emit-then-route order as the avatar and rewards loaders.
                    subject.onNext(it)
                    if (router is DisneyRouter) {
                        router.goToProfileCreationStart(it)
                    }
                })
        currentDisposable = subscription
        return subject.hide()
    }

    /**
     * Sends user to AvatarPickerOnboarding page
     */
    override fun goToAvatarPickerOnboarding(userProfile: UserProfile, profileFlowType: ProfileFlowType): Observable<Any> {
        // Loads the onboarding variant of the avatar page but routes it through the same
        // goToAvatarPicker screen that goToAvatarPicker uses.
        val subscription = contentManager.loadAvatarPickerOnboarding()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(defaultObserver {
                if (router is DisneyRouter) {
                    router.goToAvatarPicker(it, userProfile, profileFlowType)
                }
            })
        currentDisposable = subscription
        return subject.hide()
    }


    /**
     * Sends user to ProfileUsername page
     */
    override fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        // The profile creation steps from here to goToProfileCreationFinish need no loaded
        // content. They pass userProfile, the flow type and an optional theme straight to the
        // router and return nothing.
        if (router is DisneyRouter) {
            router.goToProfileUsername(userProfile, profileFlowType, theme)
        }
    }

    /**
     * Takes only the theme; no profile or flow type is forwarded.
     */
    override fun goToBirthdateSurprise(theme: Theme?) {
        if (router is DisneyRouter) {
            router.goToBirthdateSurprise(theme)
        }
    }

    override fun goToProfileBirthdate(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        if (router is DisneyRouter) {
            router.goToProfileBirthdate(userProfile, profileFlowType, theme)
        }
    }

    /**
     * Sends user to ProfileBirthdateSuccess page
     */
    override fun goToProfileBirthdateSuccess(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        if (router is DisneyRouter) {
            router.goToProfileBirthdateSuccess(userProfile, profileFlowType, theme)
        }
    }

    /**
     * Sends user to ProfileCreationFinish page
     */
    override fun goToProfileCreationFinish(userProfile: UserProfile, theme: Theme?) {
        if (router is DisneyRouter) {
            router.goToProfileCreationFinish(userProfile, theme)
        }
    }

    /**
     * MVPD methods
     */
    override fun goToMvpdProvider(layout: Layout?) {
        (router as? DisneyRouter)?.goToMvpdProvider(layout)
    }

    override fun goToProviderSelector(data: PlayerData?, fromLoginAfterHBO: Boolean, authSuccessAd2XName: String?, fromSettings: Boolean) {
        (router as? DisneyRouter)?.goToProviderSelector(data, fromLoginAfterHBO, authSuccessAd2XName)
    }

    override fun goToProviderSuccess(provider: Distributor, data: PlayerData?, fromLoginAfterHBO: Boolean, authSuccessAd2XName: String?, fromSettings: Boolean) {
        (router as? DisneyRouter)?.goToProviderSuccess(provider, data, fromLoginAfterHBO, authSuccessAd2XName)
    }

    override fun goToNielsenInformation(layout: Layout?) {
        (router as? DisneyRouter)?.goToNielsenInformation(layout)
    }

    override fun goToHelp(layout: Layout?) {
        (router as? DisneyRouter)?.goToHelp(layout)
    }

    /**
     * Maps the navigator's goToAboutMenu onto the router's goToAbout.
     */
    override fun goToAboutMenu(layout: Layout?) {
        (router as? DisneyRouter)?.goToAbout(layout)
    }

    override fun goToDailySurprise(userProfile: UserProfile): Observable<Any> =
        Observable.error(RuntimeException("Not implemented yet"))

    override fun goToGetEmojiScreen(userProfile: UserProfile, action: (() -> Unit)?): Observable<Any> =
        Observable.error(RuntimeException("Not implemented yet"))

    /**
     * Not part of Disney.Navigator. isForced and the optional link are handed to the router
     * unchanged.
     */
    fun goToUpdate(isForced: Boolean, link: Uri?) {
        (router as? DisneyRouter)?.goToUpdate(isForced, link)
    }

    override fun goToPreferences(layout: Layout?) {
        TODO("not implemented")
    }

    /**
     * Like the other layout-based menu entries, this does nothing unless router is a DisneyRouter.
     */
    override fun goToSettings(layout: Layout?) {
        (router as? DisneyRouter)?.goToSettings(layout)
    }

    override fun deeplinkToGamesPlayer(gameId: String): Observable<Any> {
        TODO("not implemented")
    }

    override fun goToGames(resource: String, link: Link, prompts: List<Prompt>?, theme: Theme?): Observable<Any> {
        TODO("not implemented")
    }

    override fun goToPrompt(prompt: Prompt, theme: Theme?) {
        TODO("not implemented")
    }

    override fun goToFeedback(layout: Layout?) {
        TODO("not implemented")
    }

    /**
     * Loads the channel list and the first channel's content for the menu type, then opens home as
     * a deep link. It goes through router.homeAsDeepLink without a DisneyRouter check.
     */
    override fun deeplinkToMenuItem(menuType: String): Observable<Any> {
        // Called before a new load starts, so a load from an earlier navigation stored in
        // currentDisposable is handled before being replaced.
        cancelAnyCurrentDisposable()

        // menuType is passed as linkType. The result is a pair that the subscriber destructures
        // into menu and content.
        val subscription =
            contentManager.loadChannelsAndFirstChannelContent(linkType = menuType)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .onErrorResumeNext { Single.just(listOf<MenuItem>() to null) }
                .subscribe(defaultObserver { (menu, content) ->
                    router.homeAsDeepLink(menu, content)
                })
        // Stored only after the cancel call above, so the deep link's subscription becomes the
        // current one.
        currentDisposable = subscription
        return subject.hide()
    }

}
