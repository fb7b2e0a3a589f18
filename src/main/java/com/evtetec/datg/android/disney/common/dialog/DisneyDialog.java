package com.evtetec.datg.android.disney.common.dialog;

import io.reactivex.Single;

import com.evtetec.datg.nebula.pluto.model.Image;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Represents the disney dialog in the most abstract way.
 */
public interface DisneyDialog {

    /**
     * Manages the display of dialog's
     */
    interface Manager {

        /**
         * Called to initialize manager.
         */
        void init();

        /**
         * Pauses the queue of the dialogs manager should display
         */
        void pauseDialogsQueue();

        /**
         * Resumes the queue of the dialogs manager should display
         */
        void resumeDialogsQueue();

        /**
         * Called when the manager is destroyed
         */
        void onDestroy();

        /**
         * Should display dialog proxy to the User.
         *
         * @param proxy to be displayed.
         */
        void displayDialog(Proxy proxy);

        /**
         * Shows the dialogs due at start-up, if any of them apply.
         */
        void displayInitialDialogsIfNecessary();

        /**
         * Shows the dialogs due on a refresh, if any of them apply.
         */
        void displayRefreshDialogsIfNecessary();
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
        void showDialog(Proxy dialogProxy);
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
        Priority getPriority();

        /**
         * Called when dialog display has been observed
         *
         * @return observable to indicate when dialog display has been observed
         */
        Single<Proxy> onDialogDisplayed();

        /**
         * Called when dialog has been dismissed
         *
         * @return observable to indicate when dialog was hidden
         */
        Single<Proxy> observeDialogDismissed();

        /**
         * Show dialog proxy
         *
         * @param host Host app layer that shall display dialog
         */
        void show(Host host);

        /**
         * Tells if dialog proxy shall be displayed
         *
         * @return observable to indicate if dialog could be satisfied and displayed
         */
        Single<Boolean> shouldBeDisplayed();

        /**
         * Notify proxy that display completed.
         */
        void onDialogDismissed();

        /**
         * Desired layout to inflate dialog. Layout should contain all the dialog elements and styles.
         *
         * @return dialog layout resource
         */
        int getLayoutRes();

        /**
         * @return Resource ID of Lottie layout to be inflated alongside original layout.
         */
        int getLottieLayoutRes();

        /**
         * Lottie layout played in a loop after the layout from getLottieLayoutRes().
         */
        int getLottieLoopLayoutRes();

        /**
         * @return Resource ID of Video layout to be inflated alongside original layout.
         */
        int getVideoLayoutRes();

        /**
         * File name for video to be played.
         *
         * @return video file name
         */
        String getVideoFileName();

        /**
         * Video file played in a loop after the one named by getVideoFileName().
         */
        String getVideoLoopFileName();

        /**
         * Title of dialog
         *
         * @return title to be displayed in the dialog
         */
        String getTitle();

        /**
         * Message of dialog
         *
         * @return message to be displayed in the dialog
         */
        String getMessage();

        /**
         * Called when Positive button of dialog has been clicked
         */
        Function0<Unit> getPositiveAction();

        /**
         * Called when Negative button of dialog has been clicked
         */
        Function0<Unit> getNegativeAction();

        /**
         * Name of Positive button
         *
         * @return name of Positive button
         */
        String getPositiveButton();

        /**
         * Name of Negative button
         *
         * @return name of Negative button
         */
        String getNegativeButton();

        /**
         * Sound file resource id to get played on dialog displaying
         *
         * @return dialog sound file resource id
         */
        int getSoundFileResId();

        /**
         * Image to be displayed in dialog
         *
         * @return dialog image
         */
        Image getImage();

        /**
         * Image resource, kept apart from getImage() and getImageDrawableRes().
         */
        int getImageRes();

        /**
         * Image Drawable resource ID
         *
         * @return dialog image drawable
         */
        int getImageDrawableRes();

        /**
         * Code that identifies this dialog in instrumentation events.
         */
        String getInstrumentationCode();
    }

    /**
     * Rate of importance of the component
     */
    enum Priority {
        /**
         * Declared first, so CRITICAL has the lower ordinal; code that compares ordinals depends
         * on this order.
         */
        CRITICAL,
        OPTIONAL
    }
}
