package com.evtetec.datg.android.disney.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evtetec.datg.android.disney.ott.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Full-screen tooltip over a dimmed overlay: a copy of the anchor (inflated from the anchor's
 * layout and filled by the host through CoachMarkDialogListener) is drawn where the anchor view is
 * on screen, with the message beside it. A tap on the copy or the message is the coach mark
 * action; a tap on the overlay is the overlay action.
 */
class CoachMarkTooltipDialogFragment : DialogFragment() {

    /**
     * Implemented by the host activity to fill the anchor copy, e.g. with the image the anchor
     * shows, from the parameters given to newInstance.
     */
    interface CoachMarkDialogListener {
        fun onAnchorViewCreated(view: View, map: HashMap<String, String>?)
    }

    companion object {
        private const val ARG_MESSAGE = "com.evtetec.datg.android.disney.coachmarktooltip.message"
        private const val ARG_ANCHOR_LAYOUT = "com.evtetec.datg.android.disney.coachmarktooltip.anchorLayout"
        private const val ARG_ANCHOR_X = "com.evtetec.datg.android.disney.coachmarktooltip.anchorX"
        private const val ARG_ANCHOR_Y = "com.evtetec.datg.android.disney.coachmarktooltip.anchorY"
        private const val ARG_ANCHOR_WIDTH = "com.evtetec.datg.android.disney.coachmarktooltip.anchorWidth"
        private const val ARG_ANCHOR_HEIGHT = "com.evtetec.datg.android.disney.coachmarktooltip.anchorHeight"
        private const val ARG_PARAMS = "com.evtetec.datg.android.disney.coachmarktooltip.params"
        private const val ARG_STYLE = "com.evtetec.datg.android.disney.coachmarktooltip.style"

        /**
         * The anchor's place and size on screen are read now, so the tooltip covers it as shown.
         */
        fun newInstance(message: String, anchorView: View, anchorLayoutRes: Int,
                        anchorParams: HashMap<String, String>? = null, tooltipStyleRes: Int? = null) =
            CoachMarkTooltipDialogFragment().apply {
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                    putInt(ARG_ANCHOR_LAYOUT, anchorLayoutRes)
                    putInt(ARG_ANCHOR_X, location[0])
                    putInt(ARG_ANCHOR_Y, location[1])
                    putInt(ARG_ANCHOR_WIDTH, anchorView.width)
                    putInt(ARG_ANCHOR_HEIGHT, anchorView.height)
                    putSerializable(ARG_PARAMS, anchorParams)
                    tooltipStyleRes?.let { putInt(ARG_STYLE, it) }
                }
            }
    }

    private val coachMarkActionSubject = PublishSubject.create<Unit>()
    private val coachMarkOverlayActionSubject = PublishSubject.create<Unit>()

    fun coachMarkActionObservable(): Observable<Unit> = coachMarkActionSubject

    fun coachMarkOverlayActionObservable(): Observable<Unit> = coachMarkOverlayActionSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, arguments?.getInt(ARG_STYLE)?.takeIf { it != 0 } ?: R.style.CoachMarkDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_coach_mark_tooltip, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val anchorContainer = view.findViewById<FrameLayout>(R.id.coachMarkTooltipAnchor)
        val messageView = view.findViewById<TextView>(R.id.coachMarkTooltipMessage)
        messageView.text = args.getString(ARG_MESSAGE)

        val anchorCopy = layoutInflater.inflate(args.getInt(ARG_ANCHOR_LAYOUT), anchorContainer, false)
        anchorContainer.addView(anchorCopy, FrameLayout.LayoutParams(args.getInt(ARG_ANCHOR_WIDTH), args.getInt(ARG_ANCHOR_HEIGHT)))
        (activity as? CoachMarkDialogListener)?.onAnchorViewCreated(anchorCopy, args.getSerializable(ARG_PARAMS) as HashMap<String, String>?)

        // The view itself is laid out full screen from its own top-left corner, so the anchor's
        // screen position is taken relative to it once it is attached.
        view.post {
            val origin = IntArray(2)
            view.getLocationOnScreen(origin)
            anchorContainer.x = (args.getInt(ARG_ANCHOR_X) - origin[0]).toFloat()
            anchorContainer.y = (args.getInt(ARG_ANCHOR_Y) - origin[1]).toFloat()
            messageView.x = anchorContainer.x
            messageView.y = anchorContainer.y + args.getInt(ARG_ANCHOR_HEIGHT)
        }

        anchorContainer.setOnClickListener { coachMarkActionSubject.onNext(Unit) }
        messageView.setOnClickListener { coachMarkActionSubject.onNext(Unit) }
        view.setOnClickListener { coachMarkOverlayActionSubject.onNext(Unit) }
    }
}
