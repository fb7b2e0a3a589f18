/*
 * Shows a short notification in a container of the host's layout and reports once how it went
 * away. newInstance packs the texts and icon ids into arguments, and show puts the fragment into
 * the container. onViewCreated fills the views from those arguments and starts a main-thread
 * timer. Either the timer or the close button calls dismiss, which cancels the timer, removes the
 * fragment if it is still added and completes dismissedSubject with whether the user closed it.
 */
package com.evtetec.datg.android.disney.common.ui.sheet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evtetec.datg.android.disney.extensions.rewardsSheetNotificationDuration
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.config.Guardians
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * A notification sheet placed in a container of the host's layout: icon, title, subtitle and
 * message, and a close button. It goes away by itself after the configured duration, or when the
 * user closes it; sheetDismissedObservable tells which (true when the user closed it).
 */
class SheetFragment : Fragment(), SheetNotification.View {

    companion object {
        private const val ARG_TITLE = "com.evtetec.datg.android.disney.sheet.title"
        private const val ARG_ICON = "com.evtetec.datg.android.disney.sheet.icon"
        private const val ARG_SUBTITLE = "com.evtetec.datg.android.disney.sheet.subtitle"
        private const val ARG_MESSAGE = "com.evtetec.datg.android.disney.sheet.message"
        private const val ARG_CLOSE_ICON = "com.evtetec.datg.android.disney.sheet.closeIcon"

        /**
         * Nullable texts are stored as given. A null closeIconResId is stored as 0, which later
         * keeps the layout's own close image, and an iconResId of 0 hides the icon.
         */
        fun newInstance(title: String?, iconResId: Int, subtitle: String?, message: String,
                        closeIconResId: Int?) = SheetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putInt(ARG_ICON, iconResId)
                putString(ARG_SUBTITLE, subtitle)
                putString(ARG_MESSAGE, message)
                putInt(ARG_CLOSE_ICON, closeIconResId ?: 0)
            }
        }
    }

    /**
     * Completes at most once, and a subscriber that arrives after dismissal still receives the
     * stored value.
     */
    private val dismissedSubject = SingleSubject.create<Boolean>()
    /**
     * Bound to the main looper so the timeout runs on the UI thread, where the fragment
     * transaction in dismiss is made.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { dismiss(false) }

    override val sheetNotificationDuration: Long
        get() = Guardians.rewardsSheetNotificationDuration

    override fun sheetDismissedObservable(): Single<Boolean> = dismissedSubject

    /**
     * replace drops whatever fragment sits in the container with id position. Allowing state loss
     * lets the sheet appear even after the host has saved its state.
     */
    override fun show(position: Int, fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().replace(position, this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.sheetTitleText).apply {
            text = args.getString(ARG_TITLE)
            // A null or empty title hides its view instead of leaving a blank line; the subtitle
            // and message follow the same rule.
            setVisible(!args.getString(ARG_TITLE).isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.sheetSubtitleText).apply {
            text = args.getString(ARG_SUBTITLE)
            setVisible(!args.getString(ARG_SUBTITLE).isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.sheetMessageText).apply {
            text = args.getString(ARG_MESSAGE)
            setVisible(!args.getString(ARG_MESSAGE).isNullOrEmpty())
        }
        view.findViewById<ImageView>(R.id.sheetIconImageView).apply {
            val icon = args.getInt(ARG_ICON)
            if (icon != 0) setImageResource(icon)
            setVisible(icon != 0)
        }
        view.findViewById<ImageView>(R.id.sheetCloseButton).apply {
            args.getInt(ARG_CLOSE_ICON).takeIf { it != 0 }?.let { setImageResource(it) }
            setOnClickListener { dismiss(true) }
        }
        // For example, a duration of 5000 dismisses the sheet with false about five seconds after
        // its view is created, unless the user closes it first.
        handler.postDelayed(timeout, sheetNotificationDuration)
    }

    override fun onDestroyView() {
        // Keeps the timeout from firing for a sheet whose view is gone; if neither path has run by
        // then, dismissedSubject never completes.
        handler.removeCallbacks(timeout)
        super.onDestroyView()
    }

    private fun dismiss(userInitiated: Boolean) {
        // Cancelling here keeps a user close from being followed by a timeout call. The isAdded
        // check skips the removal once the fragment has left its manager, but the result is still
        // emitted.
        handler.removeCallbacks(timeout)
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        dismissedSubject.onSuccess(userInitiated)
    }
}
