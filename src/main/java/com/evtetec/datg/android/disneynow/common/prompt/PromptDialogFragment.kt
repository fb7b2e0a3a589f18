/*
 * Shows a prompt that cannot be cancelled, with all of its texts read back in onViewCreated from
 * the arguments that newInstance writes rather than held in fields. Button taps are not handled
 * here. Each tap emits Unit on a PublishSubject that callers reach through positiveButtonSubject
 * and negativeButtonSubject. The fragment never dismisses itself, so whoever subscribes decides
 * what a tap does, including closing the dialog.
 */
package com.evtetec.datg.android.disneynow.common.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.nebula.profile.model.User
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Modal prompt with a title, a message, a positive and an optional negative button; button taps
 * reach the caller through the subjects. It uses the shared prompt layout (`dialog_prompt`).
 */
class PromptDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_TITLE = "com.evtetec.datg.android.disneynow.prompt.title"
        private const val ARG_MESSAGE = "com.evtetec.datg.android.disneynow.prompt.message"
        private const val ARG_POSITIVE = "com.evtetec.datg.android.disneynow.prompt.positive"
        private const val ARG_NEGATIVE = "com.evtetec.datg.android.disneynow.prompt.negative"
        private const val ARG_USER_GROUP = "com.evtetec.datg.android.disneynow.prompt.userGroup"
        private const val ARG_INSTRUMENTATION_CODE = "com.evtetec.datg.android.disneynow.prompt.instrumentationCode"

        /**
         * A null negativeText or instrumentationCode is stored as null and later hides its view.
         * Title, message and positive text are non-null by type.
         */
        fun newInstance(title: String, message: String, positiveText: String, negativeText: String?,
                        userGroup: User.Group?, instrumentationCode: String?): PromptDialogFragment {
            return PromptDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE, positiveText)
                    putString(ARG_NEGATIVE, negativeText)
                    putSerializable(ARG_USER_GROUP, userGroup)
                    putString(ARG_INSTRUMENTATION_CODE, instrumentationCode)
                }
            }
        }
    }

    /**
     * A PublishSubject only delivers taps made after subscription, and these subjects belong to
     * this instance. A caller must therefore subscribe to the same fragment object it shows, and
     * repeated taps each emit.
     */
    private val positiveSubject = PublishSubject.create<Unit>()
    private val negativeSubject = PublishSubject.create<Unit>()

    fun positiveButtonSubject(): Observable<Unit> = positiveSubject

    fun negativeButtonSubject(): Observable<Unit> = negativeSubject

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Back presses and outside touches no longer close the prompt, so it stays until code
        // dismisses it.
        isCancelable = false
        view.findViewById<TextView>(R.id.promptHeaderText).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.promptMessageText).text = args.getString(ARG_MESSAGE)
        // The safe call means that if the layout has no promptErrorCodeText view, no code is
        // shown. A null or an empty code also hides it.
        view.findViewById<TextView>(R.id.promptErrorCodeText)?.apply {
            val code = args.getString(ARG_INSTRUMENTATION_CODE)
            visibility = if (code.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = code
        }
        view.findViewById<TextView>(R.id.promptPrimaryButton).apply {
            text = args.getString(ARG_POSITIVE)
            setOnClickListener { positiveSubject.onNext(Unit) }
        }
        view.findViewById<TextView>(R.id.promptSecondaryButton).apply {
            val negative = args.getString(ARG_NEGATIVE)
            // Only null hides the button; an empty string leaves a visible button with no text.
            visibility = if (negative == null) View.GONE else View.VISIBLE
            text = negative
            setOnClickListener { negativeSubject.onNext(Unit) }
        }
    }
}
