/*
 * Shows a coach-mark dialog that also displays a token count. newInstance packs the message,
 * anchor, position, size, arrow ordinal, token amount and an optional sound into the arguments
 * bundle. onCreate reads the amount back, onCreateView inflates the tokens layout and setUpViews
 * binds the views. onViewCreated then shows the animation and text and writes the amount into the
 * text. setTokenAmount depends on setUpViews having already run, because reading the lateinit
 * tokensTextView before it is assigned throws.
 */
package com.evtetec.datg.android.disney.common.dialog.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.common.dialog.CoachMarkDialogFragment
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible

class TokensCoachMarkDialogFragment : CoachMarkDialogFragment() {

    /**
     * Stays 0 until onCreate reads the value from the arguments.
     */
    private var tokenAmount = 0L

    /**
     * Nullable, so if the layout has no such view, setTokenAmount skips it through ?.let instead
     * of failing.
     */
    private var tokensLottieView: LottieAnimationView? = null

    /**
     * Assigned only in setUpViews, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tokensTextView: TextView

    private fun setTokenAmount() {
        tokensLottieView?.let { view ->
            view.setVisible(true)
        }
        tokensTextView.setVisible(true)
        // Written as plain decimal digits with no grouping, so 1500 shows as "1500".
        tokensTextView.text = tokenAmount.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, and the elvis operator covers null
        // arguments. A fragment built without newInstance therefore shows "0".
        tokenAmount = arguments?.getLong(TOKEN_AMOUNT_EXTRA) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTokenAmount()
    }

    override fun setUpViews(rootView: View) {
        dialogContainer = view!!.findViewById(R.id.coachMarkDialogContainer)
        anchorView = view!!.findViewById(R.id.coachMarkAnchorView)
        bubbleContainer = view!!.findViewById(R.id.coachMarkBubbleContainer)
        bubbleImageView = view!!.findViewById(R.id.coachMarkBubble)
        messageTextView = view!!.findViewById(R.id.coachMarkMessage)
        // These two ids come from a different module's R class than the coach-mark ids above.
        tokensLottieView = rootView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.profileTokensLottieView)
        tokensTextView = rootView.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.profileTokensTextView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.coach_mark_tokens, container, false)
    }

    /** Called by the caller-side coach-mark helper when the dialog goes away. */
    var onDismiss: (() -> Unit)? = null

    companion object {

        /** Overload matching the helper's call (highlight text and clickable flag are not shown here). */
        fun newInstance(
            message: String,
            messageWithHighlight: String,
            anchorRes: Int,
            xPosition: Float,
            yPosition: Float,
            width: Int,
            height: Int,
            arrowPosition: CoachMarkDialogFragment.CoachMarkArrowPosition,
            tokenAmount: Long,
            clickableDescription: Boolean,
            soundResId: Int?
        ): TokensCoachMarkDialogFragment =
            newInstance(message, anchorRes, xPosition, yPosition, width, height, arrowPosition, tokenAmount, soundResId)

        /**
         * The same key is used when the amount is written in newInstance and when it is read in
         * onCreate.
         */
        private const val TOKEN_AMOUNT_EXTRA =
            "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.tokenAmount"

        fun newInstance(
            message: String,
            anchorRes: Int,
            xPosition: Float,
            yPosition: Float,
            width: Int,
            height: Int,
            arrowPosition: CoachMarkDialogFragment.CoachMarkArrowPosition,
            tokenAmount: Long,
            soundResId: Int? = null
        ): TokensCoachMarkDialogFragment {
            // Values go through the arguments bundle, which the framework keeps when it recreates
            // the fragment, so onCreate can read them again.
            return TokensCoachMarkDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.message", message)
                    putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.anchorRes", anchorRes)
                    putFloat("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.xPosition", xPosition)
                    putFloat("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.yPosition", yPosition)
                    putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.width", width)
                    putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.height", height)
                    // Only the ordinal is stored, so reordering the enum constants changes which
                    // arrow position a saved index maps to.
                    putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.arrowPosition", arrowPosition.ordinal)
                    putLong(TOKEN_AMOUNT_EXTRA, tokenAmount)
                    // The key is written only for a non-null sound, so a missing key means no
                    // sound was given.
                    soundResId?.let { putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.soundResId", it) }
                }
            }
        }
    }
}
