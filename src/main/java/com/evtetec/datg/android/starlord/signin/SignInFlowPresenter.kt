/*
 * Base presenter for a sign-in flow. init subscribes once to the flow manager's stream, and each
 * emitted intent either steps back through resetStep or closes the view and drops the
 * subscription. Cancelling authentication reports success to an optional listener and sends
 * failures to handleCancelAuthError. Both hooks are empty here, so subclasses choose what happens.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import io.reactivex.disposables.Disposable

abstract class SignInFlowPresenter(
    protected open val view: SignInFlow.View,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val signInFlowManager: SignInFlowManager,
    private val authenticationManager: Authentication.Manager,
    private val analyticsTracker: AnalyticsTracker
) : SignInFlow.Presenter {

    private var signInFinishedDisposable: Disposable? = null

    override fun init() {
        // A non-null disposable means a subscription is already live, so calling init again does
        // not add a duplicate observer.
        if (signInFinishedDisposable != null) return

        signInFinishedDisposable = signInFlowManager.flowObservable().subscribe({
            // The extra defaults to false, so an intent without it is treated as the flow
            // finishing.
            if (it.getBooleanExtra("com.evtetec.datg.android.starlord.signin.SIGN_IN_GO_TO_PREVIOUS_STEP", false)) {
                resetStep()
            } else {
                view.close()
                // Clearing also resets the disposable field, so a later init subscribes again.
                clearSignInFlowDisposable()
            }
        }, {
            Groot.error(TAG, "Sign in finished observer error.", it)
        })
    }

    override fun trackUpClick() {
        analyticsTracker.trackSignInClick(playerData, isLive, "back")
    }

    override fun navigateToPreviousStep() {
        signInFlowManager.navigateToPreviousStep()
    }

    override fun cancelAuthentication(completionListener: (() -> Unit)?) {
        // This subscription is separate from signInFinishedDisposable, so
        // clearSignInFlowDisposable does not affect a cancellation in progress.
        authenticationManager.cancelAuthentication().subscribe({
            completionListener?.invoke()
        }, {
            Groot.error(TAG, "Error canceling authentication.", it)
            handleCancelAuthError(it)
        })
    }

    override fun clearSignInFlowDisposable() {
        signInFinishedDisposable?.dispose()
        signInFinishedDisposable = null
    }

    override fun endSignInFlow() {
        signInFlowManager.end()
    }

    open fun resetStep() {}

    protected open fun handleCancelAuthError(throwable: Throwable) {}

    companion object {

        private const val TAG = "SignInFlowPresenter"
    }
}
