/*
 * Base activity for an avatar picker screen. It reads a layout, a user profile and a flow type
 * from the launching intent and passes them to the abstract inject step, then inflates the layout
 * named by viewProvider, binds the widgets, installs a RecyclerView adapter and starts the
 * presenter. After that the presenter drives the screen through the AvatarPicker.View callbacks:
 * tiles and titles are turned into adapter items by the injected factory, token views are updated,
 * and dialogs and coach marks are shown. Injection must come before setContentView, and
 * setupWidgets must come before setupAvatarContent, which uses recyclerView.
 */
package com.evtetec.datg.android.disney.profile.avatarpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.adapter.loadImage
import com.evtetec.datg.android.disney.common.dialog.CoachMarkTooltipDialogFragment
import com.evtetec.datg.android.disney.extension.showCoachMarkTooltipDialog
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.rewards.TokensAmountView
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.disney.extensions.getBackplateAvatarImageLocked
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

/**
 * This is the abstract avatar screen.
 */

abstract class AvatarPickerActivity : CommonBaseActivity(), AvatarPicker.View,
    CoachMarkTooltipDialogFragment.CoachMarkDialogListener {

    companion object {
        /**
         * Key under which showLockedEmojiCoachMark stores the avatar URL in the anchor parameters;
         * onAnchorViewCreated reads the URL back with the same key.
         */
        private const val COACHMARK_ANCHOR_PARAM_AVATAR_URL =
            "com.evtetec.datg.android.disney.profile.avatarpicker.avatar_url"
        private const val EXTRA_PROFILE_FLOW_TYPE =
            "com.evtetec.datg.android.disney.profile.avatarpicker.profileFlowType"
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disney.profile.avatarpicker.layout"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disney.profile.avatarpicker.profile"
        private const val TAG = "AvatarPickerActivity"

        /**
         * Builds the launch intent for a concrete subclass T. onCreate casts the flow-type extra
         * without a null check, so an intent that lacks it fails there.
         */
        fun <T> newIntent(
            context: Context,
            avatarPickerLayout: Layout,
            userProfile: UserProfile,
            profileFlowType: ProfileFlowType,
            avatarPickerActivity: Class<T>
        ): Intent {
            val intent = Intent(context, avatarPickerActivity)
            intent.putExtra(EXTRA_LAYOUT, avatarPickerLayout)
            intent.putExtra(EXTRA_PROFILE, userProfile)
            intent.putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
            return intent
        }
    }

    /**
     * These injected fields are expected to be set by inject() before onCreate reads
     * viewProvider.layoutRes and calls the presenter.
     */
    @Inject
    lateinit var viewProvider: AvatarPicker.ViewProvider

    @Inject
    lateinit var presenter: AvatarPicker.Presenter

    @Inject
    lateinit var factory: AdapterItem.Factory

    private lateinit var backgroundView: ImageView
    private lateinit var progressBackgroundView: ImageView

    private lateinit var errorTextView: TextView
    protected lateinit var recyclerView: RecyclerView
    /**
     * Nullable because findViewById returns null when the inflated layout has no token container;
     * every token call uses a safe call and does nothing in that case.
     */
    protected var tokenContainerView: TokensAmountView? = null
    protected var itemAdapter: ItemAdapter? = null

    /**
     * The resource integer is read on first access and then cached.
     */
    protected val tilesFromBottomToRequestMore: Int by lazy {
        resources.getInteger(R.integer.avatar_tiles_from_bottom_to_request_more)
    }

    override var onBackPressedEnabled: Boolean = true

    /**
     * Paging runs in a loop: each non-empty page triggers presenter.requestNextTiles(), so
     * requests stop only when an empty list arrives or no adapter exists yet. Tiles for which the
     * factory returns null are skipped.
     */
    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { tile -> factory.createAdapterItem(tile)?.let { itemAdapter?.addItem(it) } }
        // Keep asking for more tiles while the last page was not empty
        if (tiles.isNotEmpty() && itemAdapter != null) {
            presenter.requestNextTiles()
        }
    }

    override fun loadBackground(backgroundUrl: String) {
        // The same request builder is applied to both targets, so the background and the progress
        // background show the same image.
        val builder = Glide.with(this)
            .load(backgroundUrl)
        builder.into(backgroundView)
        builder.into(progressBackgroundView)
    }

    abstract override fun loadHeader(imageUrl: String)

    override fun loadError(message: String) {
        errorTextView.text = message
        errorTextView.setVisible(true)
    }

    override fun onAnchorViewCreated(view: View, anchorParameters: HashMap<String, String>?) {
        // The anchor view is inflated from item_avatar_image by showLockedEmojiCoachMark. When the
        // parameters are null, the image view is left unchanged.
        val avatarImage = view.findViewById<ImageView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.avatarImageView)
        if (anchorParameters != null) {
            avatarImage.loadImage(
                anchorParameters[COACHMARK_ANCHOR_PARAM_AVATAR_URL],
                0,
                R.drawable.avatar_backplate
            )
        }
    }

    override fun addTitles(titles: List<Any>) {
        titles.forEach { title -> factory.createAdapterItem(title)?.let { itemAdapter?.addItem(it) } }
    }

    override fun onBackPressed() {
        // While disabled, a back press is ignored entirely: the sound keeps playing, the presenter
        // is not told and the activity stays open.
        if (onBackPressedEnabled) {
            toggleSound(false)
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val avatarPickerLayout: Layout? = intent.getParcelableExtra(EXTRA_LAYOUT)
        val userProfile: UserProfile? = intent.getParcelableExtra(EXTRA_PROFILE)
        val profileFlowType = intent.getSerializableExtra(
            EXTRA_PROFILE_FLOW_TYPE
        ) as ProfileFlowType
        // inject is skipped when either parcelable is missing. The lateinit fields used on the
        // following lines then hold only what was set before this point.
        if (avatarPickerLayout != null && userProfile != null) {
            inject(avatarPickerLayout, userProfile, profileFlowType)
        }
        setContentView(viewProvider.layoutRes)
        setupWidgets()
        setupAvatarContent()
        presenter.initialize()
        // Starts the looping profile sound, unless it is already playing.
        toggleSound(true)
    }

    abstract fun inject(avatarPickerLayout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType)

    override fun onDestroy() {
        // Releases the token view and the presenter before the base class finishes destroying the
        // activity.
        tokenContainerView?.onDestroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setBackgroundColor(color: Int) {

    }

    protected open fun setupAvatarContent() {
        // Also stores the adapter in itemAdapter. Items added before this point are dropped
        // through the safe call.
        recyclerView.adapter =
            ItemAdapter(viewHolderFactory = factory.getViewHolderFactory()).also { itemAdapter = it }
    }

    protected open fun setupWidgets() {
        backgroundView = findViewById(viewProvider.backgroundRes)
        progressBackgroundView = findViewById(viewProvider.progressBackgroundRes)
        errorTextView = findViewById(viewProvider.errorTextRes)
        recyclerView = findViewById(viewProvider.recyclerViewRes)
        tokenContainerView = findViewById(viewProvider.tokenContainerRes)
    }

    override fun showDialog(
        title: String,
        message: String,
        positive: String,
        negativeTitle: String?,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        tag: String?
    ) {
        showMessageDialog(
            title, message, positive, negativeTitle,
            positiveAction, negativeAction, tag
        )
    }

    override fun close() {
        finish()
    }

    override fun showGenericErrorDialog() {
        super.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    /**
     * Each token call does nothing when the container was not found in the layout.
     */
    override fun showTokensAmount(amount: Long) { tokenContainerView?.showTokensAmount(amount) }
    override fun showTokensError() { tokenContainerView?.showTokensError() }
    override fun showTokensUpdatingAnimation() { tokenContainerView?.showTokensUpdatingAnimation() }

    override fun toggleLoadingState(isLoading: Boolean) {
        toggleLoading(isLoading)
    }

    override fun toggleNavigation(checked: Boolean) {
        super.toggleNavigation(checked)
    }

    override fun toggleUserTokenAmountContainer(showContainer: Boolean) {
        tokenContainerView?.setVisible(showContainer)
    }

    override fun showEmojiDetailModal(
        avatarBundle: ImageBundle,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)?
    ): Boolean {
        // Returns false here without showing any modal; subclasses can override this behaviour.
        return false
    }

    override fun showLockedEmojiCoachMark(avatarBundle: ImageBundle, message: String, position: Int) {
        // When the position has no bound view holder, for example because it is scrolled off
        // screen, no coach mark is shown and no click is tracked.
        recyclerView.findViewHolderForAdapterPosition(position)?.let {
            showLockedEmojiCoachMark(it.itemView, avatarBundle.getBackplateAvatarImageLocked()?.assetUrl, message)
            // A null title is tracked as an empty string.
            presenter.analyticsTracker.trackEmojiClick(true, avatarBundle.title ?: "")
        }
    }

    private fun showLockedEmojiCoachMark(anchor: View, avatarImageUrl: String?, message: String) {
        showCoachMarkTooltipDialog(
            message,
            anchor,
            R.layout.item_avatar_image,
            hashMapOf(
                COACHMARK_ANCHOR_PARAM_AVATAR_URL to (avatarImageUrl ?: "")
            ),
            supportFragmentManager
        )
    }

    override fun getAdapterSize(): Int {
        // Returns 0 until setupAvatarContent has created the adapter.
        return itemAdapter?.itemCount ?: 0
    }

    override fun toggleSound(playSpeech: Boolean) {
        // Does nothing when no AudioEngine instance exists. When true, it starts the loop only if
        // the loop is not already playing, so repeated calls do not stack playback. When false, it
        // fades the bed out over FADE_ONE_SECOND.
        AudioEngine.instance?.let {
            if (playSpeech) {
                if (!it.isPlaying(R.string.sound_profile_bed)) {
                    it.play(R.string.sound_profile_bed, AudioEngine.LOOP_FOREVER)
                }
            } else {
                it.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)
            }
        }
    }
}
