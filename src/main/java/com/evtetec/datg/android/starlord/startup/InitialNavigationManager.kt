/*
 * Picks the first screen after startup. A deep link stored in the DeepLink manager takes priority
 * over the one passed in, and each route returns a Disposable that the caller owns. If a deep link
 * fails, the code falls back to home navigation flagged as a failed deep link, and any completed
 * navigation closes the view. Work is subscribed on the io scheduler and observed on the main
 * thread unless other schedulers are injected.
 */
package com.evtetec.datg.android.starlord.startup

import android.net.Uri
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class InitialNavigationManager(
    private val view: InitialNavigation.View,
    open val navigator: Navigator,
    private val deepLinkUri: Uri?,
    private val deepLinkManager: DeepLink.Manager,
    protected val subscribeOn: Scheduler = Schedulers.io(),
    protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : InitialNavigation.Manager {

    protected var handleErrorFun: (Throwable, String?) -> Unit = { _, _ -> }

    override fun getNavigationDisposable(
        handleErrorFun: (throwable: Throwable, toast: String?) -> Unit
    ): Disposable {

        val deepLink = if (deepLinkManager.deepLink != null) {
            Uri.parse(deepLinkManager.deepLink)
        } else {
            deepLinkUri
        }

        // Stored before navigation starts, so the home route's error branch reports through the
        // caller's handler, including when it is reached from a failed deep link.
        this.handleErrorFun = handleErrorFun

        deepLink?.let {
            return navigateToDeepLink(it)
        }

        return navigateToHome()
    }

    protected fun navigateToDeepLink(uri: String): Disposable = navigateToDeepLink(Uri.parse(uri))

    protected fun navigateToDeepLink(uri: Uri): Disposable {
        return deepLinkManager.handleDeepLink(uri)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ Groot.debug(TAG, "On next") }, { navigateToHome(true, true) }, { view.close() })
    }

    protected fun navigateToHome(isDeepLink: Boolean = false, deepLinkFailed: Boolean? = false): Disposable {
        val start = System.currentTimeMillis()
        return navigator.goToHome(isDeepLink = isDeepLink, failedDeepLink = deepLinkFailed)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .take(1)
            .subscribe({},
            {
                Groot.error(TAG, "Error while navigating to home screen.", it)
                handleErrorFun(it, null)
            },
            {
                Groot.info(
                    "Startup",
                    "Completed SplashScreenPresenter:navigateToHome() in ${System.currentTimeMillis() - start}"
                )
                view.close()
            })
    }

    companion object {
        private const val TAG = "InitNavManager"
    }
}
