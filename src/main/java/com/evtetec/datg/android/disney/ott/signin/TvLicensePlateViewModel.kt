/*
 * Drives a TV sign-in screen on which the user enters an on-screen registration code on another
 * device. requestRegCode fetches a code, splits it into single characters for display and only
 * then starts polling for authentication. The first authentication the poll emits stops polling,
 * saves the signed-in distributor and, once preauthorized resources are checked, saves the
 * distributor id, navigates to the success screen and emits on the success stream. onPause and
 * onResume stop and restart that poll. The screen reads the message, background, code, error and
 * success streams, and all Rx subscriptions are cleared in onCleared.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.text.SpannableString
import androidx.lifecycle.ViewModel
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.formatHyperLink
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class TvLicensePlateViewModel(
    val playerData: PlayerData?,
    val isLive: Boolean,
    private val layout: Layout?,
    val clientlessViewModel: ClientlessViewModel,
    val navigator: Disney.Navigator,
    val analyticsTracker: AnalyticsTracker,
    private val authenticationManager: ClientlessAuthentication.Manager,
    val messagesManager: TvDisneyMessages.Manager,
    private val hyperlinkColor: Int,
    private val userConfigRepository: UserConfigRepository,
    private val resource: String? = null,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()

) : ViewModel() {

    companion object {
        private const val TAG = "TvLicensePlateViewModel"
        private const val WEBSITE_PATTERN = "[[Registration Link]]"
        private const val PAGE_HELP_LINK_NAME = "Help"
        const val PAGE_REFRESH_LINK_NAME = "Refresh Code"
        private const val PAGE_TITLE = "Activation Page"
    }

    /**
     * Declared lateinit but assigned in init, so it is set before any getter can be called.
     */
    private lateinit var regCodeSubject: PublishSubject<List<String>>
    private val messageSubject: PublishSubject<SpannableString> = PublishSubject.create()
    private val urlSubject: PublishSubject<String> = PublishSubject.create()
    private val errorSubject: PublishSubject<String> = PublishSubject.create()
    private val successSubject: PublishSubject<Authentication> = PublishSubject.create()
    private var compositeDisposable = CompositeDisposable()
    /**
     * Holds only the current poll; startPolling disposes any earlier one first, so at most one
     * poll runs at a time.
     */
    private var pollingSubscription: Disposable? = null
    private var registrationCodeSubscription: Disposable? = null
    /**
     * True only between an onPause that found a live poll and the next onResume.
     */
    private var isPaused: Boolean = false

    /**
     * Set from the authentication manager after a successful poll; goToSuccessScreen does nothing
     * while it is null.
     */
    var distributor: Distributor? = null

    init {
        regCodeSubject = PublishSubject.create()
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Navigation waits for checkPreauthorizedResources; its value is handed to
     * goToProviderSuccess. If that check fails, the error is only logged: nothing is saved, no
     * navigation happens and successSubject emits nothing.
     */
    private fun goToSuccessScreen(authentication: Authentication) {
        //only go to success screen when a distributor is set
        distributor?.let {
            authenticationManager.checkPreauthorizedResources()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    //save sign-in data, then go to success screen
                    userConfigRepository.saveDistributorId(authentication.mvpd ?: "")
                    navigator.goToProviderSuccess(it, playerData, isLive, resource)
                    successSubject.onNext(authentication)
                }, { error ->
                    Groot.error(TAG, "Error checking preauthorized resources", error)
                })
                .also { compositeDisposable.add(it) }
        }
    }

    /**
     * Emits one string per character, so a code "AB12" becomes ["A", "B", "1", "2"]. A null code
     * still emits, as an empty list.
     */
    private fun parseRegistrationCode(registrationCode: RegistrationCode) {
        val resList = mutableListOf<String>()
        registrationCode.code?.let {
            for (i in 0 until it.length) {
                resList.add(it[i].toString())
            }
        }
        regCodeSubject.onNext(resList)
    }

    private fun startPolling() {
        pollingSubscription?.dispose()
        // The first authentication received ends polling, so the success path runs once per poll.
        // On error the failure is only logged and no error is sent to the screen.
        pollingSubscription = clientlessViewModel.requestAuthentication()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ authentication ->
                //stop polling
                stopPolling()

                //login successful. save MVPD and go to success screen.
                authenticationManager.saveSignedInDistributor(authentication.mvpd)
                // Read back from the manager after saving, so a null here leaves goToSuccessScreen
                // with nothing to do.
                distributor = authenticationManager.signedInDistributor
                goToSuccessScreen(authentication)
            }, { e ->
                Groot.error(
                    TAG,
                    "Error on authentication",
                    e
                )
            })
            .also { compositeDisposable.add(it) }
    }

    /**
     * share() lets several observers use one upstream subscription; these are PublishSubjects, so
     * values sent before subscribing are not replayed. The screen sends the message and background
     * right after subscribing, so these subscribe at once, not later on the subscribeOn scheduler.
     */
    fun getBackgroundLink(): Observable<String> {
        return urlSubject
            .share()
    }

    fun getMessage(): Observable<SpannableString> {
        return messageSubject
            .share()
    }

    /**
     * The subscription is made on the subscribeOn scheduler. Because a PublishSubject does not
     * replay, codes emitted before that subscription is in place are not delivered. Each call
     * returns a new shared stream.
     */
    fun getRegistrationCode(): Observable<List<String>> {
        return regCodeSubject.subscribeOn(subscribeOn).share()
    }

    fun getRegistrationError(): Observable<String> {
        return errorSubject.subscribeOn(subscribeOn)
            .share()
    }

    fun getSuccessSubject(): Observable<Authentication> {
        return successSubject.subscribeOn(subscribeOn).share()
    }

    fun goToHelp() {
        handleTrackClick(PAGE_HELP_LINK_NAME)
        navigator.goToHelp()
    }

    fun loadBackground() {
        // Emits only when the layout, its background theme, the image and its assetUrl are all
        // non-null; otherwise nothing is sent.
        layout?.let { it.getBackgroundTheme()?.getBackgroundImage()?.assetUrl }?.let {
            urlSubject.onNext(it)
        }
    }

    fun onPause() {
        // A null subscription makes this false, because null == false is false, so a pause before
        // polling began never restarts it.
        isPaused = pollingSubscription?.isDisposed == false
        stopPolling()
    }

    fun onResume() {
        // Only restart polling if it was stopped by onPause()
        if (isPaused) {
            startPolling()
            isPaused = false
        }
    }

    /**
     * Disposes any earlier request so that only the latest response is parsed. Polling starts only
     * after a code arrives. On failure the error stream gets the configured registration error
     * text and no polling starts.
     */
    fun requestRegCode() {
        registrationCodeSubscription?.dispose()
        registrationCodeSubscription = clientlessViewModel.requestRegCode()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { code ->
                    parseRegistrationCode(code)
                    startPolling()
                },
                { e ->
                    Groot.error(
                        TAG,
                        "Error requesting registration code",
                        e
                    )
                    errorSubject.onNext(messagesManager.licensePlateRegistrationError)
                }
            )
            .also { compositeDisposable.add(it) }
    }

    fun requestWebsiteMessage() {
        val message = messagesManager.licensePlateRegistrationMessage
        val link = messagesManager.licensePlateRegistrationLink
        val result =
            message.replace(WEBSITE_PATTERN, link, true)
        val formattedMessage =
            SpannableString(result).formatHyperLink(
                link,
                hyperlinkColor
            )
        messageSubject.onNext(formattedMessage)
    }

    private fun stopPolling() {
        // Disposing is enough to stop the poll; the disposable stays in compositeDisposable until
        // onCleared.
        pollingSubscription?.dispose()
    }

    fun handlePageTracking() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    fun handleTrackClick(linkName: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, linkName)
    }

}
