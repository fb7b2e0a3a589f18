/*
 * Presenter for the TV provider screen. On construction it sets the background and tracks a page
 * view. It fills provider messages by putting the signed-in distributor's name in place of a
 * placeholder. Each onResume subscribes to authentication metadata to turn HBA on or off, and
 * onPause releases that. A sign-out press shows a dialog, then triggerSignOutFlow runs the
 * sign-out on the subscribeOn scheduler and sends its result to the view on observeOn. Sign-out
 * callbacks live in their own disposable that is cleared only in onDestroy.
 */
package com.evtetec.datg.android.disneynow.more.tvprovider

import android.os.Bundle
import android.util.Log

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.TVProviderValue
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.drax.Present
import com.evtetec.datg.novacorps.auth.models.Metadata

import kotlin.NoWhenBranchMatchedException

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The two scheduler parameters default to the IO pool and the Android main thread, and a caller
 * can pass other schedulers, for example to run the Rx chains synchronously.
 */
class TVProviderPresenter(
        override val view: TVProvider.View,
        private val navigator: Navigator,
        private val authenticationManager: ClientAuthentication.Manager,
        private val profileManager: Profile.Manager,
        override val analyticsTracker: AnalyticsTracker,
        private val authenticationRepository: Authentication.Repository,
        private val layout: Layout?,
        private val messagesManager: DisneyMessages.Manager,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : TVProvider.Presenter {

    companion object {
        private const val TAG = "TVProviderSignOut"
        /**
         * Placeholder that the message builders replace, ignoring case, with the signed-in
         * distributor's name.
         */
        private const val MVPD_REPLACE_TEXT = "[MVPD name]"
        private const val SIGN_OUT_DIALOG_TITLE: String = "Sign Out Dialog"
    }

    override var shouldTrackPageView: Boolean = true

    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout = layout)

    private val subscriptions = CompositeDisposable()

    /**
     * Kept apart from subscriptions so that onPause, which clears subscriptions, does not drop the
     * result of a sign-out that is still running.
     */
    private val signOutSubscriptions = CompositeDisposable()

    /**
     * These calls reach the view during construction, so the view must already accept
     * setBackground, setUserAppTheme and analytics calls.
     */
    init {
        handleBackgroundSetup()
        handlePageView()
    }

    override fun onSignOutPressed() {
        handleClickTracking("sign out")
        val message = configureDialogMessage()
        view.showSignOutDialog(
                messagesManager.getTvProviderSignOutDialogTitle(),
                message,
                messagesManager.getTvProviderSignOutDialogNegativeButton(),
                messagesManager.getTvProviderSignOutDialogPositiveButton()
        )
    }

    /**
     * returns the current Signed In distributor
     */
    override fun getDistributor(): Distributor? {
        return authenticationRepository.signedInDistributor
    }

    override fun handleBackgroundSetup() {
        val url =  layout
                ?.getBackgroundTheme()
                ?.getBackgroundImage()
                ?.assetUrl

        // url is null when the layout, its background theme, the theme's image or that image's
        // assetUrl is missing, and then the profile's current group theme is used instead.
        if (url == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            val backgroundUrl =  layout?.getBackgroundTheme()
                    ?.getBackgroundImage()
                    ?.assetUrl

            view.setBackground(backgroundUrl)
        }
    }

    override fun getMessageResponse(messageType: TVProviderValue): String {
        return when (messageType) {
            TVProviderValue.AUTO_SIGN_IN -> { messagesManager.getTvProviderAutoSignIn() }
            TVProviderValue.HEADER -> { messagesManager.getTvProviderHeader() }
            TVProviderValue.MESSAGE -> {
                val mvpdReplacementString = messagesManager.getTvProviderMessage()
                // With no signed-in distributor the placeholder becomes empty, so "Watch with
                // [MVPD name]" turns into "Watch with ".
                val replacement = authenticationRepository.signedInDistributor?.getName() ?: ""
                // This is to replace the following string "[MVPD name]" value dynamically
                mvpdReplacementString.replace(MVPD_REPLACE_TEXT, replacement, true)
            }
            TVProviderValue.SIGN_OUT -> { messagesManager.getTvProviderSignOut() }
        }
    }

    override fun triggerSignOutFlow() {
        // The confirmed sign-out runs to its end even when the screen goes first; only the
        // screen's callbacks below are released in onDestroy.
        val signOut = authenticationManager.signOut().subscribeOn(subscribeOn).cache()
        // This subscriber keeps the cached source running after the view's subscriber is disposed,
        // and its empty error handler drops errors the view's subscriber already reports.
        signOut.subscribe({}, {})
        signOutSubscriptions.add(signOut
                .observeOn(observeOn)
                .subscribe({
                    view.close()
                    analyticsTracker.trackSessionUpdate()
                    Groot.debug(TAG, "Sign out successful")
                }, { error ->
                    Log.e(TAG, "Sign out error", error)
                    view.showAdobeErrorDialog()
                }))
    }

    override fun onResume() {
        val metadataSubscription = authenticationManager.metadataObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ metadata ->
                    val isHbaEnabled = (metadata as? Present<Metadata>)?.value?.hbaStatus ?: false
                    view.setUpHba(isHbaEnabled)
                }, {
                    Groot.error(TAG, "Error on getting the metadata", it)
                })
        // Each onResume adds a new subscription, so every onResume must be matched by an onPause,
        // or the subscriptions pile up.
        subscriptions.add(metadataSubscription)
    }

    override fun onPause() {
        // clear() disposes the current subscriptions but keeps the container usable, so the next
        // onResume can add to it again.
        subscriptions.clear()
    }

    /**
     * The page exit is tracked and the callbacks of a pending sign-out are released here;
     * metadata subscriptions are released in onPause.
     */
    override fun onDestroy() {
        handlePageExit()
        // This disposes only the callbacks that touch the view; the cached sign-out still
        // completes through its separate subscriber.
        signOutSubscriptions.clear()
    }

    override fun handleClickTracking(ctaText: String, isSimple: Boolean) {
        // true tracks against the fixed sign-out dialog title, and false tracks with the screen's
        // layout data.
        when (isSimple) {
            true -> trackSimpleClick(ctaText)
            false -> trackClick(ctaText)
        }
    }

    override fun handlePageExit(isSimple: Boolean) {
        when (isSimple) {
            true -> trackSimplePageExit()
            false -> trackPageExit()
        }
    }

    override fun handlePageView(isSimple: Boolean) {
        when (isSimple) {
            true -> trackSimplePageView()
            false -> trackPageView()
        }
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun trackSimplePageView() {
        analyticsTracker.trackSimplePageView(SIGN_OUT_DIALOG_TITLE)
    }

    private fun trackSimpleClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(SIGN_OUT_DIALOG_TITLE, ctaText)
    }

    private fun trackSimplePageExit() {
        analyticsTracker.trackSimplePageExit(SIGN_OUT_DIALOG_TITLE)
    }

    /**
     * Uses the same case-insensitive placeholder substitution as the MESSAGE case, falling back to
     * an empty name.
     */
    private fun configureDialogMessage(): String {
        val message = messagesManager.getTvProviderSignOutDialogMessage()
        val replacement = authenticationRepository.signedInDistributor?.getName() ?: ""
        return message.replace(MVPD_REPLACE_TEXT, replacement, true)
    }
}
