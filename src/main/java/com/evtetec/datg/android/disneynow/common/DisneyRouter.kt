/*
 * Turns navigation requests into Android intents and launches them, filling in the base router's
 * hooks with this app's phone screens. Most methods build an intent from the target screen's
 * newIntent, set launch flags and call startActivity on the router's context, and
 * FLAG_ACTIVITY_NEW_TASK lets that launch work whatever kind of Context the router holds.
 * Deep-link entry points instead build a back stack with TaskStackBuilder, so that leaving the
 * player or sign-in prompt lands on show details or home. Several shared screens take a phone
 * subclass as their last newIntent argument, and the player screen is picked per video by
 * playerActivity.
 */
package com.evtetec.datg.android.disneynow.common

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewActivity
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerActivity
import com.evtetec.datg.android.disneynow.game.GamePlayerActivity
import com.evtetec.datg.android.disneynow.live.LiveIntentData
import com.evtetec.datg.android.disneynow.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutActivity
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackActivity
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpActivity
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity
import com.evtetec.datg.android.disneynow.more.settings.SettingsActivity
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity
import com.evtetec.datg.android.disneynow.player.MobileDisneyVodPlayerActivity
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditActivity
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerActivity
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerActivity
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameActivity
import com.evtetec.datg.android.disneynow.search.SearchActivity
import com.evtetec.datg.android.disneynow.more.preferences.PreferencesActivity
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenWebViewActivity
import com.evtetec.datg.groot.nielsen.Nielsen
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity
import com.evtetec.datg.android.disneynow.signin.ContextPromptActivity
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersActivity
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInActivity
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessActivity
import com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodActivity
import com.evtetec.datg.android.disney.extensions.watchAndPlayEnabled
import com.evtetec.datg.android.starlord.common.BaseRouter
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.main.MainActivity
import com.evtetec.datg.android.starlord.player.VodPlayerActivity
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.entitlement.model.PlayerItem
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.MobileProfileBirthdateSurpriseActivity
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * The router keeps no state of its own; every method reads the context handed to BaseRouter, so
 * each call stands alone and calls need no order.
 */
class DisneyRouter(
        context: Context
) : BaseRouter(context) {

    /**
     * Returns the intent without starting it. With isDeepLink false only NEW_TASK is set, so an
     * existing task stays beneath the main screen; with true, CLEAR_TASK is added as well, which
     * finishes whatever the task held and makes the main screen its root. failedDeepLink is passed
     * straight to the main screen.
     */
    override fun buildHomeIntent(channels: List<MenuItem>?, firstChannel: Layout?, isDeepLink: Boolean, failedDeepLink: Boolean?): Intent {
        val intent = DisneyMainActivity.newIntent(context, channels, firstChannel, failedDeepLink)
        intent.flags = if(!isDeepLink) {
            Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return intent
    }

    /**
     * Sets no flags, so each caller chooses how it launches; both deep-link stacks below call it
     * with a null collection name and video start source.
     */
    override fun buildShowDetailsIntent(showDetails: Layout, collectionName: String?, videoStartSource: String?): Intent {
        return ShowDetailsActivity.newIntent(context, showDetails, collectionName, videoStartSource, DisneyShowDetailsActivity::class.java)
    }

    /**
     * The two live entries build the same intent and differ only in the deep-link boolean given to
     * liveStartActivity.
     */
    override fun liveSection() {
        val intent = MainActivity.newIntentForLive(context, DisneyMainActivity::class.java)
        liveStartActivity(intent, false)
    }

    override fun liveSectionAsDeepLink() {
        val intent = MainActivity.newIntentForLive(context, DisneyMainActivity::class.java)
        liveStartActivity(intent, true)
    }

    /**
     * A video with an interactive asset opens the watch-and-play player while watch and play is
     * on; any other video the VOD player.
     */
    private fun playerActivity(playerData: PlayerData) =
            if (Guardians.watchAndPlayEnabled && playerData.video?.assets.orEmpty().any { PlayerItem.Type.getTypeFromFormat(it.format) == PlayerItem.Type.INTERACTIVE }) {
                // Chosen only when the watch-and-play toggle is on and at least one asset's format
                // maps to the INTERACTIVE type.
                InteractiveVodActivity::class.java
            } else {
                // Also reached when the video or its asset list is null: orEmpty turns that into
                // an empty list, and any over an empty list is false.
                MobileDisneyVodPlayerActivity::class.java
            }

    override fun startPlayer(playerData: PlayerData) {
        val intent = VodPlayerActivity.newIntent(context, playerData, playerActivity(playerData))
        // CLEAR_TOP means that if this player screen is already in the task, it and every screen
        // above it are cleared, so repeated plays don't pile players on the stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Builds the stack bottom to top: show details, then the player, so back from the player
     * returns to that show.
     */
    override fun startPlayerAsDeepLinkWithShow(playerData: PlayerData, showDetails: Layout) {
        val videoPlayerIntent = VodPlayerActivity.newIntent(context, playerData, playerActivity(playerData))
        val showDetailsIntent = buildShowDetailsIntent(showDetails, null, null)
        TaskStackBuilder.create(context)
                .apply {
                    // Also places any parent screens declared for show details beneath it;
                    // TaskStackBuilder starts the bottom intent in a fresh, cleared task.
                    addNextIntentWithParentStack(showDetailsIntent)
                    // Must be added after show details, since the last intent added is the one on
                    // top and visible.
                    addNextIntent(videoPlayerIntent)
                    startActivities()
                }
    }

    /**
     * Same shape as the show variant, but home is the bottom screen and no parent stack is added,
     * since home is already the root.
     */
    override fun startPlayerAsDeepLinkWithChannel(playerData: PlayerData, channels: List<MenuItem>?, firstChannel: Layout?) {
        val videoPlayerIntent = VodPlayerActivity.newIntent(context, playerData, playerActivity(playerData))
        // Passing true adds CLEAR_TASK to home's flags, on top of what TaskStackBuilder sets for
        // the bottom intent.
        val homeIntent = buildHomeIntent(channels, firstChannel, true)
        TaskStackBuilder.create(context)
                .apply {
                    addNextIntent(homeIntent)
                    addNextIntent(videoPlayerIntent)
                    startActivities()
                }
    }

    /**
     * The layout may be null; it is handed to the search screen as is.
     */
    override fun goToSearch(layout: Layout?){
        val intent = SearchActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * A search action with the query: the search screen runs it as if it were typed.
     */
    override fun goToSearchNative(query: String){
        // No layout is passed here; the search action and the query extra carry the whole request.
        val intent = SearchActivity.newIntent(context, null)
        intent.action = Intent.ACTION_SEARCH
        intent.putExtra(SearchManager.QUERY, query)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The prompt gets the player data, which may be null when no video is waiting on sign-in.
     */
    override fun authentication(playerData: PlayerData?) {
        val intent = ContextPromptActivity.newIntent(context, playerData)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun authenticationForLive(resource: String?, isDeepLink: Boolean) {
        // Opens the same prompt as authentication, marked live, with no player data.
        val intent = ContextPromptActivity.newIntent(context, isLive = true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Stack of show details and then the sign-in prompt, so backing out of the prompt lands on the
     * show rather than leaving the app.
     */
    override fun authenticationForPlayerAsDeepLinkWithShow(playerData: PlayerData, showDetails: Layout) {
        val signInIntent = ContextPromptActivity.newIntent(context, playerData)
        val showDetailsIntent = buildShowDetailsIntent(showDetails, null, null)

        TaskStackBuilder.create(context)
                .apply {
                    // The order matters: with these two lines swapped, show details would cover
                    // the prompt.
                    addNextIntentWithParentStack(showDetailsIntent)
                    addNextIntent(signInIntent)
                    startActivities()
                }
    }

    override fun authenticationForPlayerAsDeepLinkWithChannel(playerData: PlayerData, channels: List<MenuItem>?, firstChannel: Layout?) {
        // Unlike the show variant, this passes true as the prompt's third argument.
        val signInIntent = ContextPromptActivity.newIntent(context, playerData, true)
        // Home is built as a deep link, so the task it starts is cleared first; the prompt then
        // sits on top of it.
        val homeIntent = buildHomeIntent(channels, firstChannel, true)

        TaskStackBuilder.create(context)
                .apply {
                    addNextIntent(homeIntent)
                    addNextIntent(signInIntent)
                    startActivities()
                }
    }

    /**
     * Only builds the intent and sets no flags, leaving the launch to the caller; the phone
     * provider list is passed as the class to open.
     */
    override fun buildMoreProviderIntent(playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeepLink: Boolean): Intent {
        return MoreProvidersActivity.newIntent(context, playerData, isLive, null, false, DisneyMoreProvidersActivity::class.java)
    }

    /**
     * Uses the context passed in rather than the router's own, and names the phone sign-in screen
     * as the class to open.
     */
    override fun buildProviderSignInIntent(context: Context, providerUrl: String, provider: Distributor, playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeepLink: Boolean): Intent {
        return ProviderSignInActivity.newIntent(context, providerUrl, provider, playerData, isLive, null, false, DisneyProviderSignInActivity::class.java)
    }

    /**
     * The shared surprise screen's newIntent gets the phone subclass as its last argument; also
     * sets the flag and run starts the finished intent.
     */
    override fun goToBirthdateSurprise(theme: Theme?) {
        ProfileBirthdateSurpriseActivity.newIntent(context, theme, MobileProfileBirthdateSurpriseActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    override fun goToFeedback(layout: Layout?) {
        val intent = DisneyFeedbackActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The layout id and fragment id are passed through unchanged for the question-and-answer
     * screen to use; the layout may be null.
     */
    override fun goToQuestionAnswer(issue: HelpIssue, layoutID: Int, qaFragmentID: Int, layout: Layout?) {
        val qaIntent = DisneyQuestionAnswerActivity.newIntent(context, issue, layoutID, qaFragmentID, layout)
        qaIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(qaIntent)
    }

    /**
     * LiveIntentData launches itself, and it is handed the application context rather than the
     * router's context.
     */
    fun startLivePlayer(data: LiveIntentData) {
        val applicationContext = context.applicationContext
        data.startActivity(applicationContext)
    }

    /**
     * Each of the picker, profile and menu routes below follows one pattern: build the screen's
     * intent from its arguments, set NEW_TASK, start it.
     */
    fun goToGamesPlayer(layout: Layout) {
        val intent = GamePlayerActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The avatar, group and favorite pickers all carry the same profile and flow type, so one
     * profile can pass through them in turn.
     */
    fun goToAvatarPicker(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType){
        val intent = AvatarPickerActivity.newIntent(context, layout, userProfile, profileFlowType)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToGroupPicker(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType){
        val intent = GroupPickerActivity.newIntent(context, layout, userProfile, profileFlowType)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToFavoritePicker(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType){
        val intent = FavoritePickerActivity.newIntent(context, layout, userProfile, profileFlowType)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToProfilePicker(layout: Layout) {
        val intent = ProfilePickerActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToProfileCreationStart(layout: Layout) {
        val intent = ProfileCreationStartActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every screen in the task, so this screen becomes the root
     * and back cannot return to the creation steps.
     */
    fun goToProfileCreationFinish(userProfile: UserProfile, theme: Theme? = null) {
        val intent = ProfileCreationFinishActivity.newIntent(context, userProfile, theme)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /**
     * The theme defaults to null when the caller has none.
     */
    fun goToProfileUsername(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme? = null) {
        val intent = ProfileUsernameActivity.newIntent(context, userProfile, profileFlowType, theme)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToProfileEdit(layout: Layout) {
        val intent = ProfileEditActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * isLive defaults to false, so a plain call is treated as a video sign-in with whatever player
     * data, possibly null, is given.
     */
    fun goToProviderSelector(playerData: PlayerData?, isLive: Boolean = false) {
        val intent = DisneyProviderSelectionActivity.newIntent(context, playerData, isLive)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Receives the provider chosen in the selection step, along with the same player data and live
     * marker.
     */
    fun goToProviderSuccess(provider: Distributor, playerData: PlayerData?, isLive: Boolean = false) {
        val intent = DisneyProviderSuccessActivity.newIntent(context, provider, playerData, isLive)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The settings, TV provider, help, about and preferences routes all accept a null layout by
     * default.
     */
    fun goToSettings(layout: Layout? = null) {
        val intent = SettingsActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToTVProvider(layout: Layout? = null) {
        val intent = TVProviderActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToHelp(layout: Layout? = null){
        val intent = DisneyHelpActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goToAboutMenu(aboutLayout: Layout? = null) {
        val intent = DisneyAboutActivity.newIntent(context, aboutLayout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The url and title go to the web view screen as they are, with nothing checked here.
     */
    fun goToWebView(url: String, title: String){
        val intent = DisneyWebViewActivity.newIntent(context, url, title)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    // The newer phone screens over the shared ones, which the navigator's Disney.Navigator routes
    // open.
    fun goToProfileBirthdate(userProfile: UserProfile, profileFlowType: com.evtetec.datg.android.disney.profile.ProfileFlowType, theme: Theme?) {
        // Names the phone birthdate screen as the last argument to the shared screen's newIntent,
        // the same way goToBirthdateSurprise does.
        com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity.newIntent(context, userProfile, profileFlowType, theme,
                com.evtetec.datg.android.disneynow.profile.birthdate.MobileProfileBirthdateActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Takes the same profile, flow type and theme as the birthdate step that comes before it.
     */
    fun goToProfileBirthdateSuccess(userProfile: UserProfile, profileFlowType: com.evtetec.datg.android.disney.profile.ProfileFlowType, theme: Theme?) {
        com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity.newIntent(context, userProfile, profileFlowType, theme,
                com.evtetec.datg.android.disneynow.profile.birthdate.success.MobileProfileBirthdateSuccessActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Both rewards routes need a layout and a profile and pass the phone subclass last.
     */
    fun goToDailySurprise(layout: Layout, userProfile: UserProfile) {
        com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity.newIntent(context, layout, userProfile,
                com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise.MobileRewardsDailySurpriseActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    fun goToMyRewards(layout: Layout, userProfile: UserProfile) {
        com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity.newIntent(context, layout, userProfile,
                com.evtetec.datg.android.disneynow.profile.rewards.myrewards.MobileProfileMyRewardsActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }

    /**
     * Unlike the shared-screen routes, this phone prompt builds its own intent with no class
     * argument.
     */
    fun goToPrompt(prompt: com.evtetec.datg.nebula.pluto.model.Prompt, theme: Theme?) {
        com.evtetec.datg.android.disneynow.common.ui.prompt.MobileDisneyPromptActivity.newIntent(context, prompt, theme)
            .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run { context.startActivity(this) }
    }
    /**
     * Follows the same build, flag and start steps as the other menu routes.
     */
    fun goToPreferences(layout: Layout? = null) {
        val intent = PreferencesActivity.newIntent(context, layout)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The phone's Nielsen page is the measurement SDK's opt-out page, as on the about screen; an
     * SDK that gives no opt-out URL opens nothing.
     */
    fun goToNielsenInformation(layout: Layout?) {
        Nielsen.optOutUrl?.let {
            // An empty URL opens nothing, just like a null one; the page title falls back to an
            // empty string when the layout or its title is null.
            if (it.isNotEmpty()) {
                nielsenWebView(it, layout?.title ?: "")
            }
        }
    }

}
