package com.evtetec.datg.android.disney.common.ui.sheet

import androidx.fragment.app.FragmentManager
import io.reactivex.Single

interface SheetNotification {

    /**
     * A view that shows sheet notifications and reports their dismissal.
     */
    interface View {

        /**
         * Emits when the sheet is dismissed
         */
        fun sheetDismissedObservable(): Single<Boolean>

        /**
         * How long a sheet notification is displayed.
         */
        val sheetNotificationDuration : Long

        /**
         * Shows the sheet(s)
         */
        fun show(position: Int, fragmentManager: FragmentManager)
    }

    /**
     * A sheet notification host provides the data needed to display a message.
     */
    interface Host {

        /**
         * Shows the sheet notification
         *
         * @param title The notification title or text
         * @param subtitle The optional notification body or text
         * @param iconRes The optional notification icon
         * @param buttonText The optional action's button text
         * @param buttonIconRes The optional action's button icon
         */
        fun showSheetNotification(
                title: String,
                subtitle: String? = null,
                iconRes: Int? = null,
                buttonText: String? = null,
                buttonIconRes: Int? = null)
    }

    /**
     * Tracking calls made around showing and dismissing a sheet.
     */
    interface Presenter {
        /**
         * Tracks the page when no sheet is shown.
         */
        fun trackPageWithoutSheet()

        /**
         * Tracks a shown sheet.
         */
        fun trackSheet()

        /**
         * Tracks the dismissal of a sheet.
         */
        fun trackSheetDismiss()
    }
}
