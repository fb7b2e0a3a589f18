package com.evtetec.datg.android.starlord.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.TaskStackBuilder
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenWebViewActivity
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity
import com.evtetec.datg.android.starlord.signin.MoreInfoActivity
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 * Base implementation of a router. Override methods of a [Router] to change the navigation in the
 * app for a given scope.
 *
 */
abstract class BaseRouter(
        val context: Context
) : Router {

    override fun showDetails(showDetails: Layout, collectionName: String?, videoStartSource: String?) {
        val intent = buildShowDetailsIntent(showDetails, collectionName, videoStartSource)
        // Context may be a non-Activity context, so the new-task flag is needed for startActivity
        // to succeed; assignment replaces any flags the builder set.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun showDetailsAsDeepLink(showDetails: Layout, collectionName: String?) {
        // "deeplink" is passed as the video start source so the details screen can tell a
        // deep-link entry from one opened from a collection; collectionName is not passed on.
        val intent = buildShowDetailsIntent(showDetails, null, "deeplink")
        // TaskStackBuilder starts the intent as a fresh task stack, so Back leaves the deep-linked
        // screen instead of returning into an older one.
        TaskStackBuilder
                .create(context)
                .addNextIntent(intent)
                .startActivities()
    }

    override fun home(menuItems: List<MenuItem>?, layout: Layout?) {
        // Unlike other routes, no new-task flag is set here, so the context passed in must be able
        // to start activities without one.
        val intent = buildHomeIntent(menuItems, layout, false)
        context.startActivity(intent)
    }

    override fun homeAsDeepLink(
        menuItems: List<MenuItem>?,
        layout: Layout?,
        failedDeepLink: Boolean?
    ) {
        // The home intent is built with isDeepLink set to true, and failedDeepLink is passed
        // through unchanged.
        val intent = buildHomeIntent(menuItems, layout, true, failedDeepLink)
        context.startActivity(intent)
    }

    abstract override fun authentication(playerData: PlayerData?)

    abstract override fun authenticationForPlayerAsDeepLinkWithChannel(playerData: PlayerData, menuItems: List<MenuItem>?, layout: Layout?)

    abstract override fun authenticationForPlayerAsDeepLinkWithShow(playerData: PlayerData, show: Layout)

    abstract override fun authenticationForLive(resource: String?, isDeepLink: Boolean)

    abstract override fun startPlayerAsDeepLinkWithChannel(playerData: PlayerData, menuItems: List<MenuItem>?, layout: Layout?)

    abstract override fun startPlayerAsDeepLinkWithShow(playerData: PlayerData, show: Layout)

    abstract override fun startPlayer(playerData: PlayerData)

    override fun providerLogin(
            url: String,
            provider: Distributor,
            playerData: PlayerData?,
            isLive: Boolean,
            resource: String?,
            fromDeepLink: Boolean
    ) {
        // The builder may return null; the new-task flag is applied only when an intent comes
        // back, and only then is it passed to startActivity.
        val intent = buildProviderSignInIntent(context, url, provider, playerData,
                isLive, resource, fromDeepLink)?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        intent?.let { context.startActivity(it) }
    }

    override fun webView(url: String, title: String) {
        val intent = WebViewActivity.newIntent(context, url, title).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun nielsenWebView(url: String, title: String) {
        val intent = NielsenWebViewActivity.newIntent(context, url, title).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Return the intent containing the parameters to start the signIn Activity
     */
    abstract fun buildProviderSignInIntent(
            context: Context,
            url: String,
            provider: Distributor,
            playerData: PlayerData?,
            isLive: Boolean,
            resource: String? = null,
            fromDeepLink: Boolean = false
    ): Intent?

    /**
     * Return the intent containing the parameters to start the show details Activity
     */
    abstract fun buildShowDetailsIntent(
            show: Layout,
            collectionName: String?,
            videoStartSource: String?
    ): Intent

    /**
     * Return the intent containing the parameter to start the home Activity
     */
    abstract fun buildHomeIntent(
            menuItems: List<MenuItem>?,
            layout: Layout?,
            isDeepLink: Boolean,
            failedDeepLink: Boolean? = false
    ): Intent

    /**
     * Start the given intent to start the Live section
     */
    protected fun liveStartActivity(intent: Intent, clearTask: Boolean) {
        // Assignment replaces any flags already on the intent. With clearTask the existing task is
        // emptied first, so Live becomes the only screen in it.
        intent.flags = if (clearTask) {
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun permissionSettings() {
        // Opens the system details page for this app, where the user can grant permissions refused
        // earlier.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package:" URI naming this app selects which app's details page the settings screen
        // shows.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        // Clearing the task replaces whatever was in the task the settings screen lands in.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun locationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun browser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Set before the query; flags do not affect resolution, only how the activity is launched.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val packageManager = context.packageManager

        // startActivity throws when no activity handles the intent, so the launch only happens
        // when at least one browser can open the URL; otherwise the call silently does nothing.
        val resolveInfos = packageManager.queryIntentActivities(intent, 0)
        if (resolveInfos.isNotEmpty()) {
            context.startActivity(intent)
        }
    }

    override fun notificationSettings(channelId: String?) {
        val intent: Intent

        // From API 26 notifications are grouped in channels, so the public constants can open the
        // page for a single channel; a null channelId is still sent as the extra.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }
        } else {
            intent = Intent().apply {
                // Before API 26 there are no public constants for this screen, so the raw action
                // and the "app_package" and "app_uid" extras are used to pick this app.
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", context.packageName)
                putExtra("app_uid", context.applicationInfo.uid)
            }
        }

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun moreProviders(playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeepLink: Boolean) {
        val intent = buildMoreProviderIntent(playerData, isLive, resource, fromDeepLink)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }

        context.startActivity(intent)
    }

    abstract override fun liveSection()

    abstract override fun liveSectionAsDeepLink()

    abstract fun buildMoreProviderIntent(playerData: PlayerData?, isLive: Boolean, resource: String? = null, fromDeepLink: Boolean = false): Intent

    // Does nothing unless a subclass overrides it.
    override fun startLivePlayer() {
    }

    override fun goToFeedback(layout: Layout?) {
        // layout is not passed on; the feedback screen opens with no preselected issue.
        val intent = FeedbackActivity.newIntent(context).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    override fun goToQuestionAnswer(
            issue: HelpIssue,
            qaLayout: Int,
            itemLayout: Int,
            layout: Layout?
    ) {
        // layout is not forwarded here either; only the issue and the two layout ids reach the
        // screen.
        val intent = QuestionAnswerActivity.newIntent(
                context, issue, qaLayout,
                itemLayout
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    override fun moreInfo(url: String, playerData: PlayerData?, isLive: Boolean) {
        val intent = MoreInfoActivity.newIntent(context, url, playerData, isLive)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
    
}
