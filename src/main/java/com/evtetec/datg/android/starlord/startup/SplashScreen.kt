/*
 * Declares the splash screen's contract. The presenter drives startup, tracks downloads through
 * WorkManager and checks for local video or audio. The view shows messages, update pages,
 * distributor branding, splash media and sounds. The interactor's single Single reports the
 * startup outcome. View extends InitialNavigation.View, so the navigation manager can close this
 * same screen.
 */
package com.evtetec.datg.android.starlord.startup

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair

interface SplashScreen {

    interface Presenter : PagePresenter {

        val workManager: WorkManager?

        fun init()
        fun setupWorkManager(list: MutableList<WorkInfo>?)
        fun destroy()
        fun handleSuccess()
        fun updateResponse(url: String): Boolean
        fun handleDialogTracking(action: UserAction, title: String, clickText: String? = null)
        val downloadWorkerTag: String
        /**
         * The return may be null, as may workManager, so callers must check before observing the
         * work status.
         */
        fun getWorkManagerStatus(tag: String): LiveData<MutableList<WorkInfo>>?
        fun checkForLocalVideo()
        /**
         * Default empty bodies let implementations skip sound handling entirely.
         */
        fun updateSoundSettings() {}
        fun checkForLocalAudios(audios: List<Pair<String, Int>>) {}
    }

    interface View : InitialNavigation.View {

        val videoCompletionObservable: Observable<Unit>
        val isTvApp: Boolean
        /**
         * The text fields are optional; doForPositiveClicked is a required callback, run when the
         * message's button is used.
         */
        fun showMessage(title: String? = null, message: String? = null, instrumentationExtraCode: String? = null, doForPositiveClicked: () -> Unit)
        fun dismissUpdateDialog()
        fun showDistributorLogo(distributor: Distributor)
        fun showDistributorLogo(logoUrl: String)
        fun showForcePage()
        fun showOptionalPage()
        fun showSunsettingPage()
        /**
         * Both URIs default to null, so a bare call passes no splash or loop source.
         */
        fun loadSplash(splashUri: String? = null, loopUri: String? = null)
        fun setupServerAssets()
        fun setupSounds()
        fun loadSounds(audios: List<Pair<String, Int>>)
    }

    interface Interactor {
        fun execute(): Single<StartupStatus>
    }
}
