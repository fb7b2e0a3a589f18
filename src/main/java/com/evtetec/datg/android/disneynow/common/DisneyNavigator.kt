/*
 * Routes navigation requests to a DisneyRouter, either straight away or after loading a layout
 * through contentManager. Each loading route subscribes on subscribeOn, observes on observeOn and
 * keeps the subscription in currentDisposable. For each loaded value it first pushes the value
 * into the shared subject and then asks the router to open the screen. Callers get subject.hide(),
 * a view of that one subject rather than of their own load. Screens open only when router is a
 * DisneyRouter; otherwise nothing opens, though loads still run and emit. Live routes start
 * casting instead when castManager reports cast mode.
 */
package com.evtetec.datg.android.disneynow.common

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disneynow.common.extension.getDisneyGroupType
import com.evtetec.datg.android.disneynow.common.extension.toV1
import com.evtetec.datg.android.disneynow.live.LiveIntentData
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.BaseNavigator
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.presentation.model.Distributor

import rx.Observable
import com.evtetec.datg.android.disney.live.LiveIntentData as DisneyLiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayerState as DisneyLivePlayerState
import com.evtetec.datg.android.disney.profile.ProfileFlowType as DisneyProfileFlowType

class DisneyNavigator(router: Router,
                      contentManager: Content.Manager,
                      contentAvailabilityChecker: ContentAvailabilityChecker,
                      castManager: CastManager,
                      analyticsTracker: AnalyticsTracker,
                      applicationId: String)
    : BaseNavigator(
        router,
        contentManager,
        contentAvailabilityChecker,
        castManager,
        analyticsTracker,
        applicationId), Disney.Navigator {

    companion object {
        private const val TAG = "DisneyNavigator"
    }

    override fun goToQuestionAnswer(issue: HelpIssue, layoutID: Int, qaFragmentID: Int, layout: Layout?) {
        // Cancelling first keeps a layout that is still loading from opening its screen over this
        // one.
        cancelAnyCurrentDisposable()
        (router as? DisneyRouter)?.goToQuestionAnswer(issue, layoutID, qaFragmentID, layout)
    }
    /**
     * Loads nothing, and unlike goToQuestionAnswer leaves any pending load running.
     */
    override fun goToWebView(url: String, title: String) {
        (router as? DisneyRouter)?.goToWebView(url, title)
    }

    /**
     * Loads the player layout for resource, then opens the games player with it; subject.hide() is
     * converted with toV1 to give the rx.Observable this method declares.
     */
    fun goToGames(resource: String, link: Link): Observable<Any> {
        cancelAnyCurrentDisposable()

        currentDisposable = contentManager.loadPlayerLayout(resource)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToGamesPlayer(layout)
                })

        return subject.hide().toV1()
    }

    /**
     * Same flow as goToGames, but the layout comes from loadGamePlayer by game id and the stream
     * is returned without conversion.
     */
    override fun deeplinkToGamesPlayer(gameId: String): io.reactivex.Observable<Any> {
        cancelAnyCurrentDisposable()

        currentDisposable = contentManager.loadGamePlayer(gameId)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToGamesPlayer(layout)
                })

        return subject.hide()
    }

    override fun goToFeedback(layout: Layout?) {
        if (router is DisneyRouter) {
            router.goToFeedback(layout)
        }
    }

    fun goToLivePlayer(data: LiveIntentData): Observable<Boolean> {
        // A null castManager counts as not casting, because null == true is false.
        return if (castManager?.isInCastMode() == true) {
            castManager.startLiveCasting().toV1()
        } else {
            (router as? DisneyRouter)?.startLivePlayer(data)
            // Emits true at once, whether or not the router was a DisneyRouter and opened
            // anything.
            Observable.just(true)
        }
    }

    override fun goToLivePlayer(isDeepLink: Boolean): io.reactivex.Observable<Boolean> {
        return if (castManager?.isInCastMode() == true) {
            castManager.startLiveCasting()
        } else {
            // This subscription is not stored in currentDisposable, so
            // cancelAnyCurrentDisposable cannot stop it; true is returned before the layout
            // loads.
            contentManager.loadLiveLayout(
                    "-1")
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe(defaultObserver { layout ->
                        val liveIntentData = LiveIntentData(layout)
                        // When the router is not a DisneyRouter the layout still loads, but no
                        // player starts.
                        if (router is DisneyRouter) {
                            router.startLivePlayer(liveIntentData)
                        }
                    })

            io.reactivex.Observable.just(true)
        }
    }

    /**
     * No cancelAnyCurrentDisposable call comes before this load, as in the other picker and
     * profile loads; currentDisposable is simply reassigned.
     */
    override fun goToAvatarPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): io.reactivex.Observable<Any> {
        currentDisposable = contentManager.loadAvatarPicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToAvatarPicker(layout, userProfile, profileFlowType)
                })

        return subject.hide()
    }

    /**
     * Same flow as goToAvatarPicker, loading the group picker and handing userProfile and
     * profileFlowType on to the router.
     */
    override fun goToGroupPicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): io.reactivex.Observable<Any> {
        currentDisposable = contentManager.loadGroupPicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToGroupPicker(layout, userProfile, profileFlowType)
                })
        return subject.hide()
    }

    override fun goToFavoritePicker(userProfile: UserProfile, profileFlowType: ProfileFlowType): io.reactivex.Observable<Any> {
        // Which favorite picker is loaded depends on the profile's group, mapped with
        // getDisneyGroupType.
        currentDisposable = contentManager.loadFavoritePicker(userProfile.group.getDisneyGroupType())
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToFavoritePicker(layout, userProfile, profileFlowType)
                })
        return subject.hide()
    }

    override fun goToProfilePicker(): io.reactivex.Observable<Any> {
        currentDisposable = contentManager.loadProfilePicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToProfilePicker(layout)
                })
        return subject.hide()
    }

    override fun goToProfileCreationStart(): io.reactivex.Observable<Any> {
        currentDisposable = contentManager.loadProfileCreation()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToProfileCreationStart(layout)
                })

        return subject.hide()
    }

    /**
     * Direct routes like this one load nothing and return nothing; they only forward to the
     * router.
     */
    override fun goToProfileCreationFinish(userProfile: UserProfile, theme: Theme?) {
        if (router is DisneyRouter) {
            router.goToProfileCreationFinish(userProfile, theme)
        }
    }

    override fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        if (router is DisneyRouter) {
            router.goToProfileUsername(userProfile, profileFlowType, theme)
        }
    }

    override fun goToProfileEdit(): io.reactivex.Observable<Any> {
        currentDisposable = contentManager.loadProfileEdit()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToProfileEdit(layout)
                })
        return subject.hide()
    }

    /**
     * isLive defaults to false; the overload taking pluto passes that flag here as isLive.
     */
    fun goToProviderSelector(playerData: PlayerData?, isLive: Boolean = false) {
        if (router is DisneyRouter) {
            router.goToProviderSelector(playerData, isLive)
        }
    }

    fun goToProviderSuccess(provider: Distributor, playerData: PlayerData?, isLive: Boolean = false) {
        if (router is DisneyRouter) {
            router.goToProviderSuccess(provider, playerData, isLive)
        }
    }

    override fun goToSettings(layout: Layout?) {
        if (router is DisneyRouter) {
            router.goToSettings(layout)
        }
    }

    /**
     * A null providerLayout, the default, is passed on as null; goToMvpdProvider also lands here.
     */
    fun goToTVProvider(providerLayout: Layout? = null) {
        if (router is DisneyRouter) {
            router.goToTVProvider(providerLayout)
        }
    }

    override fun goToHelp(layout: Layout?) {
        if (router is DisneyRouter) {
            router.goToHelp(layout)
        }
    }

    override fun goToAboutMenu(aboutLayout: Layout?) {
        if (router is DisneyRouter) {
            router.goToAboutMenu(aboutLayout)
        }
    }

    /**
     * Loads the menu items and first channel content for menuType with no channel given, then
     * opens home as a deep link with them.
     */
    override fun deeplinkToMenuItem(menuType: String): io.reactivex.Observable<Any> {
        cancelAnyCurrentDisposable()

        currentDisposable = contentManager.loadChannelsAndFirstChannelContent(null, menuType)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .onErrorResumeNext(DeeplinkToMenuItemErrorHandler)
                .subscribe(defaultObserver<Pair<List<MenuItem>?, Layout?>> { pair ->
                    subject.onNext(pair)
                    // Either side of the pair may be null, as its type allows.
                    val (menuItems, layout) = pair
                    // Router is used as its base type here, so this runs for any router. After a
                    // failed load it gets an empty list and a null layout, because
                    // onErrorResumeNext replaces the error with that pair before the observer sees
                    // it.
                    router.homeAsDeepLink(menuItems, layout)
                })

        return subject.hide()
    }

    /*
     * Disney.Navigator, which the shared startup navigation and screens take: the picker and
     * profile routes are the phone's own ones above; the birthdate, rewards and prompt
     * routes open the phone's newer screens over the shared ones.
     */
    override fun goToAvatarPickerOnboarding(profile: UserProfile, flowType: DisneyProfileFlowType): io.reactivex.Observable<Any> =
        goToAvatarPicker(profile, flowType)

    /**
     * Loads the daily-surprise rewards layout and opens it for profile, in the same load, emit,
     * then route order as the pickers.
     */
    override fun goToDailySurprise(profile: UserProfile): io.reactivex.Observable<Any> {
        currentDisposable = contentManager.loadProfileRewardsDailySurprise()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    (router as? DisneyRouter)?.goToDailySurprise(layout, profile)
                })
        return subject.hide()
    }

    override fun goToGames(title: String, link: Link, prompts: List<Prompt>?, theme: Theme?): io.reactivex.Observable<Any> {
        // Passes title as the resource to load. The rx.Observable it returns is ignored, and
        // callers watch the shared subject, which the same load feeds.
        goToGames(title, link)
        return subject.hide()
    }

    // The phone has no get-emoji screen (nothing extends the shared RewardsGetEmojiActivity for
    // it): callers get an error stream, as from the TV navigator.
    override fun goToGetEmojiScreen(profile: UserProfile, callback: (() -> Unit)?): io.reactivex.Observable<Any> =
        io.reactivex.Observable.error(RuntimeException("The phone has no get-emoji screen"))

    override fun goToMyRewards(profile: UserProfile, callback: (() -> Unit)?): io.reactivex.Observable<Any> {
        // The my-rewards page (its rewards list), not the profile page the TV loads.
        currentDisposable = contentManager.loadProfileMyRewards()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(defaultObserver<Layout> { layout ->
                    subject.onNext(layout)
                    if (router is DisneyRouter) {
                        router.goToMyRewards(layout, profile)
                        // The callback runs only after the router opens the page, so with a router
                        // that is not a DisneyRouter it never fires.
                        callback?.invoke()
                    }
                })
        return subject.hide()
    }

    override fun goToPrompt(prompt: Prompt, theme: Theme?) {
        (router as? DisneyRouter)?.goToPrompt(prompt, theme)
    }

    override fun goToProfileBirthdate(profile: UserProfile, flowType: DisneyProfileFlowType, theme: Theme?) {
        (router as? DisneyRouter)?.goToProfileBirthdate(profile, flowType, theme)
    }

    override fun goToProfileBirthdateSuccess(profile: UserProfile, flowType: DisneyProfileFlowType, theme: Theme?) {
        (router as? DisneyRouter)?.goToProfileBirthdateSuccess(profile, flowType, theme)
    }

    override fun goToPreferences(layout: Layout?) {
        (router as? DisneyRouter)?.goToPreferences(layout)
    }

    override fun goToNielsenInformation(layout: Layout?) {
        (router as? DisneyRouter)?.goToNielsenInformation(layout)
    }

    /**
     * pluto is passed on as isLive.
     */
    override fun goToProviderSuccess(distributor: Distributor, playerData: PlayerData?, pluto: Boolean, entitlement: String?, isThirdPartyAuthentication: Boolean) {
        goToProviderSuccess(distributor, playerData, pluto)
    }

    /**
     * pluto is passed on as isLive.
     */
    override fun goToProviderSelector(playerData: PlayerData?, pluto: Boolean, entitlement: String?, isThirdPartyAuthentication: Boolean) {
        goToProviderSelector(playerData, pluto)
    }

    /**
     * The phone's live screen takes the shared intent data in its own form: a player state past
     * the landing page opens it playing, as the landing player does.
     */
    override fun goToLivePlayer(intentData: DisneyLiveIntentData): io.reactivex.Observable<Boolean> {
        // In cast mode the live cast stream is returned and no screen opens. Otherwise the shared
        // data is rebuilt into the phone's LiveIntentData and true is emitted at once.
        return if (castManager?.isInCastMode() == true) {
            castManager.startLiveCasting()
        } else {
            (router as? DisneyRouter)?.startLivePlayer(LiveIntentData(intentData.layout,
                    intentData.playerState != DisneyLivePlayerState.LANDING,
                    intentData.animationBundle,
                    intentData.channelLayouts))
            io.reactivex.Observable.just(true)
        }
    }

    /**
     * MVPD provider requests open the same TV provider screen, with layout passed through.
     */
    override fun goToMvpdProvider(layout: Layout?) {
        goToTVProvider(layout)
    }

}
