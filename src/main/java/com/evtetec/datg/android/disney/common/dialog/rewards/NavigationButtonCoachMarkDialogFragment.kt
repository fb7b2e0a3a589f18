/*
 * Shows a coach-mark dialog around a navigation button that is built in code and placed inside the
 * anchor view. `newInstance` stores the layout values, avatar URL, menu item and animation JSON as
 * arguments, and `onCreate` reads back the last three. `onViewCreated` first creates the button,
 * then loads the avatar and Lottie animation into it. `handleTooltip` rewrites the bubble's
 * constraints against the anchor according to the arrow position. If the button cannot be created,
 * every later step skips it through null-safe calls.
 */
package com.evtetec.datg.android.disney.common.dialog.rewards

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.evtetec.datg.android.disney.extensions.asLottieIconType
import com.evtetec.datg.android.disney.common.dialog.CoachMarkDialogFragment
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.nebula.pluto.model.MenuItem

class NavigationButtonCoachMarkDialogFragment : CoachMarkDialogFragment() {
    
    companion object {
        /**
         * The top and bottom biases are both applied to bubbleContainer.
         */
        private const val COACH_MARK_TOP_VERTICAL_BIAS = 0.95f
        private const val COACH_MARK_BOTTOM_VERTICAL_BIAS = 1.05f
        /**
         * Argument keys read back in `onCreate`; a null avatar URL or animation is stored as null
         * and simply skipped later.
         */
        private const val AVATAR_URL_EXTRA = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.profileavatarurl"
        private const val MENU_ITEM_EXTRA = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.menuItem"
        private const val LOTTIE_ANIM_EXTRA = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.lottieAnimation"
        fun newInstance(
            message: String,
            anchorRes: Int,
            xPosition: Float,
            yPosition: Float,
            width: Int,
            height: Int,
            arrowPosition: CoachMarkArrowPosition,
            avatarUrl:String?,
            menuItem: MenuItem,
            lottieAnimation: String?,
            soundResId: Int? = null,
            buttonName: String? = null
        ): NavigationButtonCoachMarkDialogFragment {
            val dialog = NavigationButtonCoachMarkDialogFragment()
            val args = Bundle().apply {
                // These literal keys are not read in this file, so each must stay identical to the
                // key used where it is read.
                putString("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.message", message)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.anchorRes", anchorRes)
                putFloat("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.xPosition", xPosition)
                putFloat("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.yPosition", yPosition)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.width", width)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.height", height)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.arrowPosition", arrowPosition.ordinal)
                putString(AVATAR_URL_EXTRA, avatarUrl)
                // `MenuItem` goes in as a Parcelable, so it is restored as a copy on recreation
                // rather than the caller's instance.
                putParcelable(MENU_ITEM_EXTRA, menuItem)
                putString(LOTTIE_ANIM_EXTRA, lottieAnimation)
                // The sound key is omitted when `soundResId` is null instead of being stored with
                // a placeholder value.
                soundResId?.let { putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.soundResId", it) }
            }
            dialog.arguments = args
            return dialog
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.nav_button_coachmark_prompt, container, false)
    }

    override fun setUpViews(rootView: View) {
        dialogContainer = requireView().findViewById(R.id.coachMarkDialogContainer)
        anchorView = requireView().findViewById<FrameLayout>(R.id.coachMarkAnchorView)
        bubbleContainer = requireView().findViewById(R.id.coachMarkBubbleContainer)
        bubbleImageView = requireView().findViewById(R.id.coachMarkBubble)
        messageTextView = requireView().findViewById(R.id.coachMarkMessage)
    }

    private var avatarUrl: String? = null
    private var menuItem: MenuItem? = null
    private var lottieAnimationJson:String? = null

    /**
     * Stays null until `loadNavigationButton` succeeds, which is why every use below goes through
     * `?.`.
     */
    private var navigationButton: NavigationButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            avatarUrl = it.getString(AVATAR_URL_EXTRA)
            menuItem = it.getParcelable(MENU_ITEM_EXTRA)
            lottieAnimationJson = it.getString(LOTTIE_ANIM_EXTRA)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the button must exist before `loadAvatar`, since that method only
        // talks to `navigationButton` and would otherwise do nothing.
        menuItem?.let { loadNavigationButton(it) }
        loadAvatar()
    }

    private fun loadAvatar(){
        avatarUrl?.let {
            navigationButton?.loadIconImageUrl(it)
        }
        // `asLottieIconType()` is called on a possibly-null `menuItem`, so it is an extension on a
        // nullable receiver. The icon type is set even when no animation JSON was supplied.
        navigationButton?.lottieIconType = menuItem.asLottieIconType()
         lottieAnimationJson?.let {
            navigationButton?.setButtonAnimation(it, menuItem.asLottieIconType().name)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun loadNavigationButton(menuItem: MenuItem){
        // Add nav button programmatically
        val ctx = context ?: return
        navigationButton = NavigationButton(ctx, menuItem).apply {
            // Views created in code have no id; a generated unique id lets the button be
            // referenced like the layout's own views.
            id = View.generateViewId()
        }
        (anchorView as? ViewGroup)?.addView(navigationButton)
        // Clears any touch listener on the button, so touches fall back to the view's own
        // handling.
        navigationButton?.setOnTouchListener(null)
    }
    /**
     * Calls `super` first, then clones its result and overrides the bubble's constraints in two
     * passes: horizontal by arrow side, then vertical by top or bottom. Example: `TOP_LEFT_CORNER`
     * links the bubble's start to the anchor's start, offset by `rewards_coach_mark_margin_end` in
     * pixels truncated to Int. It also pins the bubble's bottom to the parent bottom with bias
     * 0.95.
     */
    override fun handleTooltip() {
        super.handleTooltip()
        // Constraint sides: 3 = top, 4 = bottom, 6 = start, 7 = end; target 0 = parent
        ConstraintSet().also {constraintSet ->
            constraintSet.clone(dialogContainer)
            // Middle arrows link both start and end to the anchor, centring the bubble on it.
            // Corner arrows link one side with an offset. Positions outside these six leave
            // `super`'s constraints unchanged.
            when (arrowPosition) {
                CoachMarkArrowPosition.TOP_MIDDLE, CoachMarkArrowPosition.BOTTOM_MIDDLE -> {
                    constraintSet.connect(bubbleContainer.id, ConstraintSet.START, anchorView.id, ConstraintSet.START, 0)
                    constraintSet.connect(bubbleContainer.id, ConstraintSet.END, anchorView.id, ConstraintSet.END, 0)
                }

                CoachMarkArrowPosition.TOP_LEFT_CORNER, CoachMarkArrowPosition.BOTTOM_LEFT_CORNER -> {
                    // `getDimension` returns pixels as a Float; `toInt()` drops the fraction, so
                    // 24.7 px becomes a 24 px margin.
                    val moveElementToRight = resources.getDimension(R.dimen.rewards_coach_mark_margin_end)
                    constraintSet.connect(bubbleContainer.id, ConstraintSet.START, anchorView.id, ConstraintSet.START,moveElementToRight.toInt())
                }

                CoachMarkArrowPosition.TOP_RIGHT_CORNER, CoachMarkArrowPosition.BOTTOM_RIGHT_CORNER -> {
                    val moveElementToLeft = resources.getDimension(R.dimen.rewards_coach_mark_margin_end)
                    // The same dimension insets the bubble's end from the anchor's end, mirroring
                    // the left-corner case.
                    constraintSet.connect(bubbleContainer.id, ConstraintSet.END, anchorView.id, ConstraintSet.END,moveElementToLeft.toInt())
                }
                else -> {}
            }

            when (arrowPosition) {
                CoachMarkArrowPosition.TOP_MIDDLE, CoachMarkArrowPosition.TOP_LEFT_CORNER, CoachMarkArrowPosition.TOP_RIGHT_CORNER -> {
                    // Top arrows tie the bubble to the parent's bottom, while bottom arrows tie it
                    // to the parent's top. Each pairs with its own bias from the companion.
                    constraintSet.connect(bubbleContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    constraintSet.setVerticalBias(bubbleContainer.id, COACH_MARK_TOP_VERTICAL_BIAS)
                }
                CoachMarkArrowPosition.BOTTOM_MIDDLE,CoachMarkArrowPosition.BOTTOM_LEFT_CORNER,CoachMarkArrowPosition.BOTTOM_RIGHT_CORNER ->{
                    constraintSet.connect(bubbleContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    constraintSet.setVerticalBias(bubbleContainer.id, COACH_MARK_BOTTOM_VERTICAL_BIAS)
                }
                else -> {}
            }
            // The cloned set only changes the layout once applied; skipping this keeps the
            // constraints `super` left.
            constraintSet.applyTo(dialogContainer)
        }
    }

}
