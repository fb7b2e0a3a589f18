/*
 * Routes the TV build of the app to its screens: each method builds an Intent and either returns
 * it to the shared BaseRouter logic (the build… overrides) or starts it at once on the router's
 * context. Most routes call a factory on a shared activity class and pass it a TV activity class,
 * so shared argument packing can be reused while a TV screen opens. Since the context is handed in
 * from outside and need not be an Activity, every started intent carries FLAG_ACTIVITY_NEW_TASK. A
 * few entry points add CLEAR_TASK or CLEAR_TOP to decide what stays on the back stack, and one
 * deep link builds a two-screen stack.
 */
package com.evtetec.datg.android.disney.ott.common

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import android.net.Uri

import com.evtetec.datg.android.disney.auth.client.ContextPromptActivity
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity
import com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayer
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disney.ott.live.TvLivePlayerActivity
import com.evtetec.datg.android.disney.ott.live.TvLivePlayerFragment
import com.evtetec.datg.android.disney.ott.main.TvDisneyMainActivity
import com.evtetec.datg.android.disney.ott.more.information.InformationActivity
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformationActivity
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.TvMvpdProviderActivity
import com.evtetec.datg.android.disney.ott.player.TvDisneyVodPlayerActivity
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.TvAvatarPickerActivity
import com.evtetec.datg.android.disney.ott.profile.birthdate.TvProfileBirthdateActivity
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.TvProfileBirthdateSuccessActivity
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.TvProfileBirthdateSurpriseActivity
import com.evtetec.datg.android.disney.ott.profile.creation.finish.TvProfileCreationFinishActivity
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartActivity
import com.evtetec.datg.android.disney.ott.profile.edit.TvProfileEditActivity
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.TvFavoritePickerActivity
import com.evtetec.datg.android.disney.ott.profile.grouppicker.TvGroupPickerActivity
import com.evtetec.datg.android.disney.ott.profile.picker.TvProfilePickerActivity
import com.evtetec.datg.android.disney.ott.profile.username.TvProfileUsernameActivity
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptActivity
import com.evtetec.datg.android.disney.ott.signin.TvDisneyMoreProvidersActivity
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateActivity
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity
import com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity
import com.evtetec.datg.android.starlord.common.BaseRouter
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.VodPlayerActivity
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * Holds no state of its own; every route reads only the context kept by BaseRouter and its own
 * arguments, so an instance can be reused for any number of navigations.
 */
class DisneyRouter(context: Context) : BaseRouter(context) {

    /**
     * Returns the home intent without starting it, so the caller decides when to launch; the TV
     * main activity class is handed to the shared factory as its last argument.
     */
    override fun buildHomeIntent(
        menuItems: List<MenuItem>?,
        channelLayout: Layout?,
        fromSplash: Boolean,
        isPrimaryMenuItemSelectedByUser: Boolean?
    ) = DisneyMainActivity.newIntent(
        context,
        menuItems,
        channelLayout,
        isPrimaryMenuItemSelectedByUser,
        TvDisneyMainActivity::class.java
    ).also {
        // Flags are assigned, not or-ed, so any flags the factory set are replaced; for example
        // fromSplash = true yields NEW_TASK | CLEAR_TASK, which finishes the splash and everything
        // else in the task, so Back from home leaves the app, while false yields NEW_TASK alone
        // and keeps the current stack.
        if (fromSplash)
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        else
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    /**
     * Opens the TV license plate sign-in screen straight away instead of returning an intent;
     * playerData and networkId are carried along, and the fourth factory argument is always null
     * here.
     */
    fun goToProviderSelector(
        playerData: PlayerData?,
        fromSplash: Boolean = false,
        networkId: String? = null
    ) {
        TvLicensePlateActivity
            .newIntent(
                context,
                playerData,
                fromSplash,
                null,
                networkId
            ).let {
                // NEW_TASK is needed because startActivity is called on a plain Context rather
                // than an Activity.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(it)
            }
    }

    /**
     * Returns the intent unstarted; the deep link route below uses it as the lower entry of a task
     * stack, so it must stay free of side effects.
     */
    override fun buildShowDetailsIntent(showDetails: Layout, showId: String?, contentId: String?): Intent {
        return ShowDetailsActivity.newIntent(context, showDetails, showId, contentId, DisneyShowDetailsActivity::class.java)
    }

    override fun buildMoreProviderIntent(
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeepLink: Boolean
    ): Intent {
        // fromDeepLink is not forwarded. moreProviderActivities is named because the parameters between
        // resource and it keep their defaults.
        return MoreProvidersActivity.newIntent(context, playerData, isLive, resource,
        moreProviderActivities = TvDisneyMoreProvidersActivity::class.java)
    }

    override fun authenticationForPlayerAsDeepLinkWithChannel(
        playerData: PlayerData,
        linearSchedule: List<MenuItem>?,
        layout: Layout?
    ) {
        TODO("not implemented")
    }

    override fun authenticationForPlayerAsDeepLinkWithShow(playerData: PlayerData, showDetails: Layout) {
        TODO("not implemented")
    }

    override fun buildProviderSignInIntent(
        context: Context,
        providerUrl: String,
        provider: Distributor,
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeepLink: Boolean
    ): Intent? {
        return null
    }

    /**
     * Starts the TV context prompt with the player data so playback can continue after sign-in;
     * contextPromptActivity is named because the parameters between playerData and it keep their
     * defaults.
     */
    override fun authentication(playerData: PlayerData?) {
        ContextPromptActivity.newIntent(
            context,
            playerData,
            contextPromptActivity = TvContextPromptActivity::class.java
        )
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * resource and isDeepLink are not passed on; the prompt only learns that the request is for
     * live content through isLive = true.
     */
    override fun authenticationForLive(resource: String?, isDeepLink: Boolean) {
        ContextPromptActivity.newIntent(
            context,
            isLive = true,
            contextPromptActivity = TvContextPromptActivity::class.java
        )
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    override fun liveSection() {
        TODO("not implemented")
    }

    /**
     * CLEAR_TOP with NEW_TASK: if a player is already in the task, the screens above it are
     * finished instead of another player being stacked over them.
     */
    override fun startPlayer(playerData: PlayerData) {
        VodPlayerActivity.newIntent(context, playerData, TvDisneyVodPlayerActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Builds the live player intent by hand from the application context, which outlives any
     * single screen; NEW_TASK is required for that context.
     */
    fun startLivePlayer(data: LiveIntentData) {
        val intent =
            Intent(context.applicationContext, TvLivePlayerActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The extra keys come from LivePlayer, so the receiving side must read the same
                // constants; changing a key here without changing it there loses the value.
                it.putExtra(LivePlayer.LIVE_PLAYER_STATE_EXTRA, data.playerState)
                it.putExtra(LivePlayer.LAYOUT_EXTRA, data.layout)
                // The fragment class travels as its fully qualified name string, which fits in an
                // extra where a Class object is not passed directly.
                it.putExtra(LivePlayer.FRAGMENT_LIVE_CLASS_EXTRA, TvLivePlayerFragment::class.java.name)
                // putParcelableArrayListExtra takes an ArrayList of Parcelable, so
                // data.channelLayouts has to keep that type.
                it.putParcelableArrayListExtra(LivePlayer.CHANNEL_LAYOUTS_EXTRA, data.channelLayouts)
            }

        // With an animation bundle the two-argument startActivity applies it as launch options;
        // otherwise the plain overload runs.
        if (data.animationBundle != null)
            context.startActivity(intent, data.animationBundle)
        else
            context.startActivity(intent)
    }

    override fun startPlayerAsDeepLinkWithChannel(
        playerData: PlayerData,
        linearSchedule: List<MenuItem>?,
        layout: Layout?
    ) {
        TODO("not implemented")
    }

    override fun startPlayerAsDeepLinkWithShow(playerData: PlayerData, showDetails: Layout) {
        // Show details under the player, so Back from the player lands on the show.
        TaskStackBuilder.create(context)
            .addNextIntent(buildShowDetailsIntent(showDetails, null, null))
            .addNextIntent(VodPlayerActivity.newIntent(context, playerData, TvDisneyVodPlayerActivity::class.java))
            .startActivities()
    }

    override fun liveSectionAsDeepLink() {
        TODO("not implemented")
    }

    /**
     * Opens the TV update screen; isRequired and updateUrl are passed to the factory as given, and
     * a null updateUrl is not checked here.
     */
    fun goToUpdate(isRequired: Boolean, updateUrl: Uri?) {
        TvUpdateActivity.newIntent(context, isRequired, updateUrl)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    override fun goToSearch(layout: Layout?) {
        TODO("not implemented")
    }

    override fun goToSearchNative(query: String) {
        TODO("not implemented")
    }

    /**
     * Starts the TV provider success screen for the chosen distributor, passing fromSplash and
     * networkId through unchanged; both default to false and null for callers that do not come
     * from the splash path.
     */
    fun goToProviderSuccess(provider: Distributor, playerData: PlayerData?, fromSplash: Boolean = false, networkId: String? = null) {
        DisneyProviderSuccessActivity.newIntent(
            context,
            provider,
            playerData,
            fromSplash,
            networkId,
            disneyProviderSuccessActivity = TvDisneyProviderSuccessActivity::class.java
        )
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Starts the TV profile picker from the given layout; like the other profile routes below, it
     * only adds NEW_TASK and leaves the existing back stack as it is.
     */
    fun goToProfilePicker(layout: Layout) {
        ProfilePickerActivity.newIntent(context, layout, TvProfilePickerActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Overrides the base route and starts the TV birthdate surprise screen; menuTheme may be null
     * and is forwarded as is.
     */
    override fun goToBirthdateSurprise(menuTheme: Theme?) {
        ProfileBirthdateSurpriseActivity.newIntent(context, menuTheme, TvProfileBirthdateSurpriseActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Starts the TV profile creation entry screen with the layout that describes it.
     */
    fun goToProfileCreationStart(layout: Layout) {
        ProfileCreationStartActivity.newIntent(context, layout, TvProfileCreationStartActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * CLEAR_TASK with NEW_TASK finishes whatever the task holds before the finish screen opens, so
     * Back cannot return into the creation steps opened by the routes around it; menuTheme
     * defaults to null.
     */
    fun goToProfileCreationFinish(userProfile: UserProfile, menuTheme: Theme? = null) {
        ProfileCreationFinishActivity.newIntent(context, userProfile, menuTheme, TvProfileCreationFinishActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Starts the TV profile edit screen for the given layout.
     */
    fun goToProfileEdit(layout: Layout) {
        ProfileEditActivity.newIntent(context, layout, TvProfileEditActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Passes the profile being built together with its flow type, so the username screen receives
     * the same flow type as the steps before and after it.
     */
    fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        ProfileUsernameActivity.newIntent(context, userProfile, profileFlowType, theme, TvProfileUsernameActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Same argument order as the username route: profile, flow type, theme, then the TV class.
     */
    fun goToProfileBirthdate(userProfile: UserProfile, profileFlowType: ProfileFlowType, menuTheme: Theme?) {
        ProfileBirthdateActivity.newIntent(context, userProfile, profileFlowType, menuTheme, TvProfileBirthdateActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Shares the birthdate route's arguments, so both screens receive identical profile, flow type
     * and theme values.
     */
    fun goToProfileBirthdateSuccess(userProfile: UserProfile, profileFlowType: ProfileFlowType, menuTheme: Theme?) {
        ProfileBirthdateSuccessActivity.newIntent(context, userProfile, profileFlowType, menuTheme, TvProfileBirthdateSuccessActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Avatar, favorite and group pickers all take layout, profile and flow type in that order and
     * differ only in the shared class and TV class used.
     */
    fun goToAvatarPicker(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        AvatarPickerActivity.newIntent(context, layout, userProfile, profileFlowType, TvAvatarPickerActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * The shared factory here lives in the favoritepicker package rather than under profile,
     * unlike its TV counterpart.
     */
    fun goToFavoritePicker(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        FavoritePickerActivity.newIntent(context, layout, userProfile, profileFlowType, TvFavoritePickerActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Starts the TV group picker with the same three arguments as the other pickers.
     */
    fun goToGroupPicker(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        GroupPickerActivity.newIntent(context, layout, userProfile, profileFlowType, TvGroupPickerActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    fun goToMyRewards(layout: Layout, userProfile: UserProfile) {
        // todo: not implemented
    }

    fun goToSettings(layout: Layout? = null) {
        // todo: not implemented
    }

    /**
     * About and Help open the same InformationActivity with no TV class; the InformationPageType
     * value alone picks the page, for example ABOUT here and HELP below.
     */
    fun goToAbout(layout: Layout? = null) {
        InformationActivity.newIntent(context, layout, InformationActivity.InformationPageType.ABOUT)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Same intent as goToAbout except for the HELP page type; layout defaults to null.
     */
    fun goToHelp(layout: Layout? = null) {
        InformationActivity.newIntent(context, layout, InformationActivity.InformationPageType.HELP)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Starts the TV MVPD provider screen through the shared settings factory; layout defaults to
     * null.
     */
    fun goToMvpdProvider(layout: Layout? = null) {
        MvpdProviderActivity.newIntent(context, layout, TvMvpdProviderActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Opens the legal information screen with the NIELSEN page type; unlike About and Help, layout
     * has no default and must be passed, even as null.
     */
    fun goToNielsenInformation(layout: Layout?) {
        LegalInformationActivity.newIntent(context, layout, LegalInformationActivity.LegalInformationPageType.NIELSEN)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }
}
