/*
 * Declares the contracts for handling lost profile data. Repository holds flags that switch the
 * history and parent error messages, plus an optional instrumentation code for the parent-lost
 * case. View shows dialogs and can lock navigation while loading. Manager offers the actions for
 * lost history, parent and child.
 */
package com.evtetec.datg.android.starlord.profile.resiliency

import io.reactivex.Completable
import com.evtetec.datg.android.starlord.common.ui.ProgressLoader

interface ProfileResiliency {

    interface Repository {

        var enabledHistoryErrorMessage: Boolean
        var enabledParentErrorMessage: Boolean

        var parentLostInstrumentationCode: String?
    }

    interface View : ProgressLoader.View {

        var onBackPressedEnabled: Boolean

        fun showDialog(
            title: String,
            message: String,
            positiveButtonText: String,
            negativeButtonText: String? = null,
            positiveAction: () -> Unit = {},
            negativeAction: () -> Unit = {},
            instrumentationCode: String? = null
        )

        /**
         * Switches the loading indicator and back navigation together, so back is blocked exactly
         * while loading.
         */
        fun toggleNavigation(isLoading: Boolean) {
            toggleLoadingState(isLoading)
            onBackPressedEnabled = !isLoading
        }
    }

    interface Manager {

        fun parentLostAction(): Completable

        fun handleParentLostAction(
            message: String? = null,
            action: () -> Unit = {}
        )

        fun showHistoryLostMessage()

        /**
         * The default action is evaluated on the receiver, so an override of handleChildLost also
         * changes what callers get by default.
         */
        fun showChildLostMessage(
            message: String?,
            action: () -> Unit = { handleChildLost() }
        )

        fun handleChildLost()

        fun showParentLostMessage()
    }
}
