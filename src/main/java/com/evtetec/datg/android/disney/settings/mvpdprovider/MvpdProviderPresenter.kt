/*
 * Drives the signed-in TV provider settings screen: it fills the view's texts from the messages
 * manager, inserting the signed-in distributor's name, and picks the layout's background image or
 * falls back to the profile group's theme. It reports page views, exits and clicks either against
 * the layout data or under a fixed dialog title. Between onResume and onPause it keeps a metadata
 * subscription that toggles the HBA setting on the view. Pressing sign out only shows a
 * confirmation; triggerSignOutFlow then signs out on the subscribeOn scheduler and, on success,
 * logs analytics, closes the view and clears the stored distributor id.
 */
package com.evtetec.datg.android.disney.settings.mvpdprovider

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.MvpdProviderValue
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class MvpdProviderPresenter(
    override val view: MvpdProvider.View,
    private val navigator: Navigator,
    private val authenticationManager: Authentication.Manager,
    private val profileManager: Profile.Manager,
    override val analyticsTracker: AnalyticsTracker,
    private val authenticationRepository: Authentication.Repository,
    private val layout: Layout?,
    private val messagesManager: DisneyMessages.Manager,
    private val userConfigRepository: UserConfigRepository,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : MvpdProvider.Presenter {

    companion object {
        private const val TAG = "MvpdProviderSignOut"
        /**
         * Placeholder replaced by the signed-in distributor's name, matched ignoring case, so
         * "[mvpd NAME]" is replaced too.
         */
        private const val MVPD_REPLACE_TEXT = "[MVPD name]"
        /**
         * Screen name for every simple-tracking call, used where the full tracking calls pass the
         * layout data instead.
         */
        private const val SIGN_OUT_DIALOG_TITLE = "Sign Out Dialog"
    }

    override var shouldTrackPageView = true

    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout)

    /**
     * Holds the metadata subscription and any sign-out still in flight, so both are cancelled
     * together when onPause clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Read from the repository on each access rather than cached.
     */
    override val distributor: Distributor? get() = authenticationRepository.signedInDistributor


    /**
     * With the dialog message "Sign out of [MVPD name]?" and distributor "Provider A" this returns
     * "Sign out of Provider A?"; with no signed-in distributor the placeholder becomes empty,
     * giving "Sign out of ?".
     */
    private fun configureDialogMessage(): String {
        return messagesManager.mvpdProviderSignOutDialogMessage.replace(MVPD_REPLACE_TEXT,
            authenticationRepository.signedInDistributor?.name.orEmpty(),
            true
        )
    }

    /**
     * Only MESSAGE gets the name substitution; the other texts are returned as stored.
     */
    override fun getMessageResponse(messageType: MvpdProviderValue): String {
        return when (messageType) {
            MvpdProviderValue.HEADER -> messagesManager.mvpdProviderHeader
            MvpdProviderValue.SIGN_OUT -> messagesManager.mvpdProviderSignOut
            MvpdProviderValue.MESSAGE -> messagesManager.mvpdProviderMessage.replace(MVPD_REPLACE_TEXT,
                authenticationRepository.signedInDistributor?.name.orEmpty(),
                true
            )
            MvpdProviderValue.AUTO_SIGN_IN -> messagesManager.mvpdProviderAutoSignIn
        }
    }

    /**
     * A missing layout, theme, image or asset URL all lead to the profile group's app theme;
     * otherwise the view gets the layout's background URL, looked up again along the same path.
     */
    override fun handleBackgroundSetup() {
        val background = layout
            ?.getBackgroundTheme()
            ?.getBackgroundImage()
            ?.assetUrl

        if (background == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            view.setBackground(layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl)
        }
    }

    /**
     * The simpleTracking flag chooses dialog-title tracking over layout tracking; handlePageExit
     * and handlePageView make the same split.
     */
    override fun handleClickTracking(ctaText: String, simpleTracking: Boolean) {
        if (simpleTracking) {
            trackSimpleClick(ctaText)
        } else {
            trackClick(ctaText)
        }
    }

    override fun handlePageExit(simpleTracking: Boolean) {
        if (simpleTracking) {
            trackSimplePageExit()
        } else {
            trackPageExit()
        }
    }

    override fun handlePageView(simpleTracking: Boolean) {
        if (simpleTracking) {
            trackSimplePageView()
        } else {
            trackPageView()
        }
    }

    /**
     * Nothing is subscribed here, so the HBA state only reaches the view once onResume runs.
     */
    override fun initialize() {
        handleBackgroundSetup()
        handlePageView()
    }

    override fun onDestroy() {
        handlePageExit()
    }

    override fun onPause() {
        // clear(), unlike dispose(), leaves the composite usable so the next onResume can add
        // again; it also cancels a running sign-out, whose success or error callbacks then never
        // run.
        disposables.clear()
    }

    override fun onResume() {
        // Each resume adds a fresh subscription; errors are only logged, leaving the HBA state on
        // the view as it was.
        disposables.add(authenticationManager.metadataObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ result ->
                val hbaEnabled = when (result) {
                    is Present -> {
                        result.value.hbaStatus
                    }
                    else -> {
                        false
                    }
                }
                view.setupHba(hbaEnabled)
            }) { error ->
                Groot.error(TAG, "Error on getting the metadata", error)
            })
    }

    /**
     * The sign-out itself starts only when triggerSignOutFlow is called.
     */
    override fun onSignOutPressed() {
        handleClickTracking("sign out")
        val message = configureDialogMessage()
        view.showSignOutDialog(messagesManager.mvpdProviderSignOutDialogTitle,
            message,
            messagesManager.mvpdProviderSignOutDialogNegativeButton,
            messagesManager.mvpdProviderSignOutDialogPositiveButton
        )
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun triggerSignOutFlow() {
        // Captured before sign-out starts, so the logout event carries the distributor as read at
        // that moment.
        val distributor = this.distributor
        view.showProgressIndicator()
        authenticationManager.signOut()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                analyticsTracker.trackLogout(distributor)
                analyticsTracker.trackSessionUpdate()
                view.close()
                // Runs after tracking and closing the view, so the stored distributor id is
                // cleared only on a successful sign-out.
                userConfigRepository.clearDistributorId()

                Groot.debug(TAG, "Sign out successful")
            }, { //onError
                Groot.error(TAG, "Sign out error", it)
                // On failure the view stays open, the indicator is hidden and an error dialog is
                // shown instead.
                view.hideProgressIndicator()
                view.showAdobeErrorDialog()
            }).disposeWith(this.disposables)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    private fun trackSimpleClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(SIGN_OUT_DIALOG_TITLE, ctaText)
    }

    private fun trackSimplePageExit() {
        analyticsTracker.trackSimplePageExit(SIGN_OUT_DIALOG_TITLE)
    }

    private fun trackSimplePageView() {
        analyticsTracker.trackSimplePageView(SIGN_OUT_DIALOG_TITLE)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }
}
