package com.evtetec.datg.android.disney.common.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Full-screen coach mark: a transparent overlay, an anchor placed over the element it points at,
 * and a message bubble with an arrow next to the anchor. A tap on the anchor or the bubble is the
 * coach mark action; a tap anywhere else is the overlay action. Subclasses inflate their layout
 * and bind the views in setUpViews; the arguments are written by their newInstance.
 */
abstract class CoachMarkDialogFragment : DialogFragment() {

    enum class CoachMarkArrowPosition {
        TOP_LEFT_CORNER,
        TOP_MIDDLE,
        TOP_RIGHT_CORNER,
        BOTTOM_LEFT_CORNER,
        BOTTOM_MIDDLE,
        BOTTOM_RIGHT_CORNER
    }

    companion object {
        private const val ARG_PREFIX = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark."
        private const val ARG_MESSAGE = ARG_PREFIX + "message"
        private const val ARG_ANCHOR = ARG_PREFIX + "anchorRes"
        private const val ARG_X_POSITION = ARG_PREFIX + "xPosition"
        private const val ARG_Y_POSITION = ARG_PREFIX + "yPosition"
        private const val ARG_WIDTH = ARG_PREFIX + "width"
        private const val ARG_HEIGHT = ARG_PREFIX + "height"
        private const val ARG_ARROW_POSITION = ARG_PREFIX + "arrowPosition"
        private const val ARG_SOUND = ARG_PREFIX + "soundResId"
    }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    protected lateinit var dialogContainer: ConstraintLayout
    protected lateinit var anchorView: View
    protected lateinit var bubbleContainer: View
    protected lateinit var bubbleImageView: ImageView
    protected lateinit var messageTextView: TextView

    protected var arrowPosition = CoachMarkArrowPosition.TOP_MIDDLE
    private var message = ""
    private var anchorWidth = 0
    private var anchorX = 0f
    private var anchorY = 0f
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var soundResId: Int? = null
    private var marginToAnchor = false

    private val coachMarkActionSubject = PublishSubject.create<Unit>()
    private val coachMarkOverlayActionSubject = PublishSubject.create<Unit>()

    fun coachMarkActionObservable(): Observable<Unit> = coachMarkActionSubject

    fun coachMarkOverlayActionObservable(): Observable<Unit> = coachMarkOverlayActionSubject

    /**
     * Binds dialogContainer, anchorView, bubbleContainer, bubbleImageView and messageTextView,
     * plus the subclass's own views.
     */
    abstract fun setUpViews(rootView: View)

    /**
     * Leaves a gap the size of the arrow between the anchor and the bubble.
     */
    fun setEnableMarginToAnchor(enable: Boolean) {
        marginToAnchor = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CoachMarkDialog)
        arguments?.let {
            message = it.getString(ARG_MESSAGE) ?: ""
            anchorWidth = it.getInt(ARG_ANCHOR)
            anchorX = it.getFloat(ARG_X_POSITION)
            anchorY = it.getFloat(ARG_Y_POSITION)
            arrowWidth = it.getInt(ARG_WIDTH)
            arrowHeight = it.getInt(ARG_HEIGHT)
            arrowPosition = CoachMarkArrowPosition.values()[it.getInt(ARG_ARROW_POSITION)]
            soundResId = if (it.containsKey(ARG_SOUND)) it.getInt(ARG_SOUND) else null
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews(view)
        messageTextView.text = message
        anchorView.setOnClickListener { coachMarkActionSubject.onNext(Unit) }
        bubbleContainer.setOnClickListener { coachMarkActionSubject.onNext(Unit) }
        dialogContainer.setOnClickListener { coachMarkOverlayActionSubject.onNext(Unit) }
        soundResId?.let { AudioEngine.instance?.play(it) }
        handleTooltip()
    }

    /**
     * Moves the anchor over the given screen rectangle and the bubble with it.
     */
    fun handleAnchorPositionChanged(rect: Rect) {
        if (!this::anchorView.isInitialized) return
        anchorWidth = rect.width()
        anchorX = rect.left.toFloat()
        anchorY = rect.top.toFloat()
        handleTooltip()
    }

    /**
     * Places the anchor at its offsets and the bubble above or below it, and points the arrow.
     */
    open fun handleTooltip() {
        if (anchorWidth > 0) {
            anchorView.layoutParams = anchorView.layoutParams.apply { width = anchorWidth }
        }
        anchorView.x = anchorX
        anchorView.y = anchorY
        val arrowAtTop = arrowPosition.name.startsWith("TOP")
        if (arrowWidth > 0 && arrowHeight > 0) {
            bubbleImageView.layoutParams = bubbleImageView.layoutParams.apply {
                width = arrowWidth
                height = arrowHeight
            }
        }
        // The arrow image points up: a TOP arrow sits on top of a bubble below the anchor, a BOTTOM
        // arrow is flipped under a bubble above it.
        bubbleImageView.scaleY = if (arrowAtTop) 1f else -1f
        val gap = if (marginToAnchor) resources.getDimension(R.dimen.rewards_coach_mark_margin_end) else 0f
        bubbleContainer.post {
            bubbleContainer.y = if (arrowAtTop) {
                anchorView.y + anchorView.height + gap
            } else {
                anchorView.y - bubbleContainer.height - gap
            }
        }
    }
}
