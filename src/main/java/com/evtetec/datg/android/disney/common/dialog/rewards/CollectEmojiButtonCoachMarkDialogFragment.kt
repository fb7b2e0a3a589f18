/*
 * Shows a coach-mark dialog that features a button card with an image, a title and a description.
 * `newInstance` packs the caller's values into the fragment arguments. `onCreate` reads the three
 * button values back into fields. `setUpViews` binds the card views, and `onViewCreated` then
 * fills them. The image always comes from the surprise-emoji drawable, because no URL is ever
 * passed in.
 */
package com.evtetec.datg.android.disney.common.dialog.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.dialog.CoachMarkDialogFragment
import com.evtetec.datg.android.disney.ott.R

class CollectEmojiButtonCoachMarkDialogFragment : CoachMarkDialogFragment() {

    companion object {
        /**
         * Keys for the three button extras, and the only argument keys this file reads back
         * itself.
         */
        private const val BUTTON_DESCRIPTION_EXTRA = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.buttonDescription"
        private const val BUTTON_IMAGES_RES_EXTRA = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.buttonImageRes"
        private const val BUTTON_TITLE_EXTRA = "com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.buttonTitle"

        /**
         * Builds the fragment with every value stored in its arguments Bundle, which the framework
         * keeps across fragment recreation, so nothing is lost when the dialog is restored.
         */
        fun newInstance(
            message: String,
            anchorRes: Int,
            xPosition: Float,
            yPosition: Float,
            width: Int,
            height: Int,
            arrowPosition: CoachMarkArrowPosition,
            buttonImageRes: Int,
            buttonTitle: String,
            buttonDescription: String,
            soundResId: Int? = null
        ): CollectEmojiButtonCoachMarkDialogFragment {
            val dialog = CollectEmojiButtonCoachMarkDialogFragment()
            val args = Bundle().apply {
                // These literal keys are not read in this file, so each must stay
                // character-for-character identical to the key used where it is read.
                putString("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.message", message)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.anchorRes", anchorRes)
                putFloat("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.xPosition", xPosition)
                putFloat("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.yPosition", yPosition)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.width", width)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.height", height)
                putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.arrowPosition", arrowPosition.ordinal)
                putInt(BUTTON_IMAGES_RES_EXTRA, buttonImageRes)
                putString(BUTTON_TITLE_EXTRA, buttonTitle)
                putString(BUTTON_DESCRIPTION_EXTRA, buttonDescription)
                // When `soundResId` is null the key is left out entirely rather than stored as a
                // sentinel, so a reader sees it as absent.
                soundResId?.let { putInt("com.evtetec.datg.android.disneynow.common.prompt.rewardscoachmark.soundResId", it) }
            }
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var buttonImageView: ImageView
    private lateinit var buttonTitleTextView: TextView
    private lateinit var buttonDescriptionTextView: TextView
    private var buttonImageRes : Int = 0
    private var buttonTitle : String = ""
    private var buttonDescription : String = ""

    /**
     * The inflated layout must contain every id looked up in `setUpViews`, otherwise the
     * `lateinit` fields are assigned null views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.collect_emoji_coach_mark_prompt, container, false)
    }

    override fun setUpViews(rootView: View) {
        // `requireView()` throws until the fragment has a view, so `setUpViews` must only run
        // after `onCreateView` has returned one.
        dialogContainer = requireView().findViewById(R.id.coachMarkDialogContainer)
        anchorView = requireView().findViewById(R.id.coachMarkAnchorView)
        bubbleContainer = requireView().findViewById(R.id.coachMarkBubbleContainer)
        bubbleImageView = requireView().findViewById(R.id.coachMarkBubble)
        messageTextView = requireView().findViewById(R.id.coachMarkMessage)
        buttonImageView = rootView.findViewById(R.id.profileButtonCardImageView)
        buttonTitleTextView = rootView.findViewById(R.id.profileButtonCardTitleTextView)
        buttonDescriptionTextView = rootView.findViewById(R.id.profileButtonCardDescriptionTextView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep 0 and empty strings, and a missing or null title or
        // description also becomes an empty string.
        arguments?.let {
            buttonImageRes = it.getInt(BUTTON_IMAGES_RES_EXTRA)
            buttonTitle = it.getString(BUTTON_TITLE_EXTRA) ?: ""
            buttonDescription = it.getString(BUTTON_DESCRIPTION_EXTRA) ?: ""
        }
        setEnableMarginToAnchor(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `setUpViews` has bound the card views; calling it earlier would touch
        // uninitialised `lateinit` fields.
        loadSurpriseEmojiButton(imageUrl = null, title = buttonTitle, description = buttonDescription)
    }

    private fun loadSurpriseEmojiButton(imageUrl: String?, title:String?, description : String?) {
        // `Glide.with(this)` ties the request to this fragment's lifecycle. Placeholder and error
        // share one drawable, so a null or failed URL still shows the surprise-emoji icon.
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.icon_surprise_emoji)
            .error(R.drawable.icon_surprise_emoji)
            .into(buttonImageView)
        buttonTitleTextView.text = title
        buttonDescriptionTextView.text = description
    }
}
