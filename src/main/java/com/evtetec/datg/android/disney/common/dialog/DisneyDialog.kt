package com.evtetec.datg.android.disney.common.dialog

import com.evtetec.datg.nebula.pluto.model.Image

import io.reactivex.Single

interface DisneyDialog {

    /**
     * Manages the display of dialog's
     */
    interface Manager {

        /**
         * Called to initialize manager.
         */
        fun init()

        /**
         * Pauses the queue of the dialogs manager should display
         */
        fun pauseDialogsQueue()

        /**
         * Resumes the queue of the dialogs manager should display
         */
        fun resumeDialogsQueue()

        /**
         * Called when the manager is destroyed
         */
        fun onDestroy()

        /**
         * Should display dialog proxy to the User.
         *
         * @param proxy to be displayed.
         */
        fun displayDialog(proxy: Proxy)

        /**
         * Shows the dialogs due at start-up, if any of them apply.
         */
        fun displayInitialDialogsIfNecessary()

        /**
         * Shows the dialogs due on a refresh, if any of them apply.
         */
        fun displayRefreshDialogsIfNecessary()
    }

    /**
     * Host is responsible to handle the dialog interface and display that to the User
     */
    interface Host {

        /**
         * Display proxy to User
         *
         * @param dialogProxy dialog to be displayed.
         */
        fun showDialog(dialogProxy: Proxy)
    }

    /**
     * Dialog is an object that contains both dialog configurations and commands how to satisfy requirements
     */
    interface Proxy {

        /**
         * Proxy priority. Identifies if dialog is more important than other dialogs.
         *
         * @return the priority of dialog
         */
        val priority: Priority

        /**
         * Called when dialog display has been observed
         *
         * @return observable to indicate when dialog display has been observed
         */
        fun onDialogDisplayed(): Single<Proxy>

        /**
         * Called when dialog has been dismissed
         *
         * @return observable to indicate when dialog was hidden
         */
        fun observeDialogDismissed(): Single<Proxy>

        /**
         * Show dialog proxy
         *
         * @param host Host app layer that shall display dialog
         */
        fun show(host: Host)

        /**
         * Tells if dialog proxy shall be displayed
         *
         * @return observable to indicate if dialog could be satisfied and displayed
         */
        fun shouldBeDisplayed(): Single<Boolean>

        /**
         * Notify proxy that display completed.
         */
        fun onDialogDismissed()

        /**
         * Desired layout to inflate dialog. Layout should contain all the dialog elements and styles.
         *
         * @return dialog layout resource
         */
        val layoutRes: Int

        /**
         * @return Resource ID of Lottie layout to be inflated alongside original layout.
         */
        val lottieLayoutRes: Int

        /**
         * Lottie layout played in a loop after the layout from lottieLayoutRes.
         */
        val lottieLoopLayoutRes: Int

        /**
         * @return Resource ID of Video layout to be inflated alongside original layout.
         */
        val videoLayoutRes: Int

        /**
         * File name for video to be played.
         *
         * @return video file name
         */
        val videoFileName: String

        /**
         * Video file played in a loop after the one named by videoFileName.
         */
        val videoLoopFileName: String

        /**
         * Title of dialog
         *
         * @return title to be displayed in the dialog
         */
        val title: String

        /**
         * Message of dialog
         *
         * @return message to be displayed in the dialog
         */
        val message: String

        /**
         * Called when Positive button of dialog has been clicked
         */
        val positiveAction: () -> Unit

        /**
         * Called when Negative button of dialog has been clicked
         */
        val negativeAction: () -> Unit

        /**
         * Name of Positive button
         *
         * @return name of Positive button
         */
        val positiveButton: String

        /**
         * Name of Negative button
         *
         * @return name of Negative button
         */
        val negativeButton: String?

        /**
         * Sound file resource id to get played on dialog displaying
         *
         * @return dialog sound file resource id
         */
        val soundFileResId: Int

        /**
         * Image to be displayed in dialog
         *
         * @return dialog image
         */
        val image: Image?

        /**
         * Image resource, kept apart from image and imageDrawableRes.
         */
        val imageRes: Int

        /**
         * Image Drawable resource ID
         *
         * @return dialog image drawable
         */
        val imageDrawableRes: Int

        /**
         * Code that identifies this dialog in instrumentation events.
         */
        val instrumentationCode: String?
    }

    /**
     * Rate of importance of the component
     */
    enum class Priority {
        /**
         * Declared first, so CRITICAL has the lower ordinal; code that compares ordinals depends
         * on this order.
         */
        CRITICAL,
        OPTIONAL
    }
}
