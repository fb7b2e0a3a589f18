/*
 * Gives default values for a DisneyDialog.Proxy so that subclasses override only what their dialog
 * needs: null, zero or empty media and text values, and both button actions routed to dismissal.
 * Dismissal is pushed through a PublishSubject, which does not replay, so callers must subscribe
 * before the dialog closes.
 */
package com.evtetec.datg.android.disney.common.dialog

import com.evtetec.datg.nebula.pluto.model.Image

import io.reactivex.Single

import io.reactivex.subjects.PublishSubject

abstract class DisneyDialogProxy: DisneyDialog.Proxy {

    override val image: Image? = null
    override val imageDrawableRes: Int = 0
    override val imageRes: Int = 0
    override val instrumentationCode: String? = null
    override val lottieLayoutRes: Int = 0
    override val lottieLoopLayoutRes: Int = 0
    override val negativeButton: String? = null
    /**
     * These are bound references to onDialogDismissed, so either default button reports dismissal,
     * including through any subclass override of that method.
     */
    override val negativeAction: () -> Unit = ::onDialogDismissed
    override val positiveAction: () -> Unit = ::onDialogDismissed
    override val soundFileResId: Int = 0
    override val videoFileName: String = ""
    override val videoLoopFileName: String = ""
    override val videoLayoutRes: Int = 0

    private val dismissedSubject: PublishSubject<Unit> = PublishSubject.create()


    override fun onDialogDismissed() {
        dismissedSubject.onNext(Unit)
    }

    // Emits this proxy the next time the dialog is dismissed.
    override fun observeDialogDismissed(): Single<DisneyDialog.Proxy> {
        return dismissedSubject.firstOrError().map<DisneyDialog.Proxy> { this }
    }

    override fun show(host: DisneyDialog.Host) {
        host.showDialog(this)
    }

    override fun toString() = this::class.java.simpleName
}
