/*
 * Shows cast loading errors in an error dialog. The subscription is added to the given
 * CompositeDisposable, so disposing or clearing it ends the subscription.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.ui.ErrorDialogView
import io.reactivex.disposables.CompositeDisposable

fun CompositeDisposable.subscribeToErrorSubject(castManager: CastManager, errorView: ErrorDialogView) {
    add(
            castManager.castLoadingSubject
                    .subscribe({
                        // Loading events are ignored; only errors are shown
                    }, {
                        // Errors without a message show nothing.
                        it.message?.let { errorView.showErrorDialog(it) }
                    })
    )
}
