/*
 * Shows the "are you still watching" dialog and turns its outcome into a Maybe. show() displays
 * the fragment and succeeds with the action of the tapped button, or completes empty when the
 * timeout completes or fails, or when the dialog is cancelled. Layout and view ids come from
 * viewProvider, which a subclass sets in inject() before onCreateView reads it, and the three
 * texts come from the arguments that newInstance writes. The button handlers, the timeout and
 * onCancel all share the emitter field; each takes and clears it before acting, so the subscriber
 * gets at most one result.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The "are you still watching" prompt: a title and two buttons from the app's
 * [AreYouStillWatching.ViewProvider]. The answer is emitted once; when the timeout completes first,
 * the prompt closes and nothing is emitted.
 */
abstract class AreYouStillWatchingDialogFragment : DialogFragment(), AreYouStillWatching.View {

    abstract var viewProvider: AreYouStillWatching.ViewProvider

    /**
     * Injects [viewProvider] from the app's graph.
     */
    abstract fun inject()

    /**
     * Set by show() and cleared by the first answer or close; null means the result was already
     * delivered.
     */
    private var emitter: MaybeEmitter<AreYouStillWatching.Action>? = null
    /**
     * Kept so that an answer or onDestroy can stop the timeout from closing the dialog later.
     */
    private var timeoutDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before viewProvider is read on the next line, because an unset provider fails
        // at its first access.
        inject()
        val view = inflater.inflate(viewProvider.layoutRes, container, false)
        // Throws IllegalStateException when the fragment has no arguments, so it should be created
        // through newInstance.
        val args = requireArguments()
        view.findViewById<TextView>(viewProvider.titleViewRes).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(viewProvider.positiveButtonRes).apply {
            text = args.getString(ARG_POSITIVE_BUTTON)
            setOnClickListener { answer(AreYouStillWatching.Action.POSITIVE) }
        }
        view.findViewById<TextView>(viewProvider.negativeButtonRes).apply {
            text = args.getString(ARG_NEGATIVE_BUTTON)
            setOnClickListener { answer(AreYouStillWatching.Action.NEGATIVE) }
        }
        return view
    }

    /**
     * Nothing happens until the Maybe is subscribed. Then, on the main thread, the emitter is
     * stored, the dialog is shown under TAG and the timeout is watched. Subscribing again shows
     * the dialog again and replaces the stored emitter and timeout subscription.
     */
    override fun show(fragmentManager: FragmentManager, timeout: Completable): Maybe<AreYouStillWatching.Action> =
        Maybe.create<AreYouStillWatching.Action> { emitter ->
            this.emitter = emitter
            show(fragmentManager, TAG)
            // A timeout that errors is handled like one that completes: the dialog closes and the
            // Maybe completes with no value.
            timeoutDisposable = timeout
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ close() }, { close() })
        }.subscribeOn(AndroidSchedulers.mainThread())

    private fun answer(action: AreYouStillWatching.Action) {
        // The emitter is copied and the field cleared first, so a second tap or a later timeout
        // finds null and emits nothing. Allowing state loss lets the dismissal go through even
        // after the host has saved its state.
        val emitter = emitter
        this.emitter = null
        timeoutDisposable?.dispose()
        dismissAllowingStateLoss()
        emitter?.onSuccess(action)
    }

    /**
     * Completes the Maybe empty. The timeout is not disposed here because it has either just fired
     * or is disposed in onDestroy.
     */
    private fun close() {
        val emitter = emitter
        this.emitter = null
        dismissAllowingStateLoss()
        emitter?.onComplete()
    }

    /**
     * Back or a touch outside closes the prompt unanswered, as the timeout does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        close()
    }

    /**
     * Disposes the timeout so that it can't call close() after the fragment is gone.
     */
    override fun onDestroy() {
        timeoutDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val TAG = "AreYouStillWatchingDialogFragment"
        private const val ARG_TITLE = "title"
        private const val ARG_POSITIVE_BUTTON = "positiveButton"
        private const val ARG_NEGATIVE_BUTTON = "negativeButton"

        /**
         * The class needs a public no-argument constructor, and reflection failures surface as the
         * declared exceptions. For example, newInstance("Still watching?", "Yes", "Exit",
         * SomeFragment::class.java) returns a SomeFragment whose title and two buttons show those
         * texts.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun <T : AreYouStillWatchingDialogFragment> newInstance(
            title: String,
            positiveButton: String,
            negativeButton: String,
            fragmentClass: Class<T>
        ): T = fragmentClass.newInstance().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_POSITIVE_BUTTON, positiveButton)
                putString(ARG_NEGATIVE_BUTTON, negativeButton)
            }
        }
    }
}
