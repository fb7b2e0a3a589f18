/*
 * An abstract screen that shows a paged list of reward tiles and hands the decisions to an
 * injected presenter, with an injected view provider giving the layout and view ids. onCreate
 * reads a Layout and a UserProfile from the intent and passes them to the subclass's inject. It
 * then inflates the layout, binds the widgets, attaches the adapter and infinite scroll listener,
 * and starts the presenter. After that the presenter drives the screen through the View callbacks:
 * tiles, background, errors, token amount, dialogs and coach marks. Scrolling and the minimum tile
 * count both loop back into presenter.requestNextTiles.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.adapter.loadImage
import com.evtetec.datg.android.disney.common.dialog.CoachMarkTooltipDialogFragment
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showMessageDialogWithImage
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.extension.showCoachMarkTooltipDialog
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.rewards.TokensAmountView
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getBackplateAvatarImageLocked
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

abstract class ProfileMyRewardsActivity : CommonBaseActivity(), ProfileMyRewards.View, CoachMarkTooltipDialogFragment.CoachMarkDialogListener {
    companion object {
        /**
         * Passed to InfiniteScrollListener, which calls onLoadMore once scrolling comes within
         * this many rows of the end.
         */
        const val ROWS_FROM_BOTTOM_TO_LOAD_MORE = 3
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disney.profile.rewards.my_rewards.layout"
        /**
         * Key for the avatar url inside the params map that is handed to the coach mark dialog and
         * read back in onAnchorViewCreated.
         */
        private const val COACHMARK_ANCHOR_PARAM_AVATAR_URL = "com.evtetec.datg.android.disney.profile.rewards.my_rewards.avatar_url"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disney.profile.rewards.my_rewards.profile"
        @Suppress("Unused")
        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disney.profile.rewards.my_rewards.profileFlowType"
        private const val TAG = "ProfileMyRewardsActivity"

        /**
         * The class argument picks which concrete subclass is launched. Both extras must be set,
         * because onCreate only calls inject when it finds both.
         */
        fun <T> newIntent(context: Context, layout: Layout, userProfile: UserProfile, myRewardsActivity: Class<T>): Intent {
            return Intent(context, myRewardsActivity).apply {
                putExtra(EXTRA_LAYOUT, layout)
                putExtra(EXTRA_PROFILE, userProfile)
            }
        }
    }

    /**
     * Turns the raw tile objects from the presenter into adapter items and supplies the adapter's
     * view holder factory.
     */
    @Inject
    lateinit var factory: AdapterItem.Factory
    @Inject
    lateinit var presenter: ProfileMyRewards.Presenter
    @Inject
    lateinit var viewProvider: ProfileMyRewards.ViewProvider

    private lateinit var backgroundView: ImageView
    private lateinit var progressBackgroundView: ImageView
    /**
     * Null until setupAvatarContent runs, and subclasses can swap it through setItemAdapter, so
     * every use goes through a null check.
     */
    private var itemAdapter: ItemAdapter? = null
    private lateinit var errorTextView: TextView
    protected lateinit var recyclerView: RecyclerView
    /**
     * Nullable so a layout without a token container still works; every token method then does
     * nothing.
     */
    protected var tokenContainerView: TokensAmountView? = null
    /**
     * When false, a back press is ignored completely: the presenter is not told and the activity
     * stays open.
     */
    override var onBackPressedEnabled: Boolean = true

    protected fun getItemAdapter(): ItemAdapter? {
        return itemAdapter
    }

    protected fun setItemAdapter(adapter: ItemAdapter?) {
        this.itemAdapter = adapter
    }

    abstract fun inject(layout: Layout, userProfile: UserProfile)

    /**
     * Runs after setContentView, and the ids from viewProvider must exist in that inflated layout.
     */
    protected open fun setupWidgets() {
        backgroundView = findViewById(viewProvider.backgroundRes)
        progressBackgroundView = findViewById(viewProvider.progressBackgroundRes)
        errorTextView = findViewById(viewProvider.errorTextRes)
        recyclerView = findViewById(viewProvider.recyclerViewRes)
        tokenContainerView = findViewById(viewProvider.tokenContainerRes)
    }

    protected open fun setupAvatarContent() {
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())

        recyclerView.adapter = itemAdapter
        // Each near-bottom scroll asks the presenter for the next page of tiles.
        recyclerView.addOnScrollListener(InfiniteScrollListener(ROWS_FROM_BOTTOM_TO_LOAD_MORE, onLoadMore = { presenter.requestNextTiles() }))
    }

    /**
     * Tiles that the factory maps to null are skipped. If the adapter still holds fewer items than
     * the avatar_picker_minimum_tile_count resource, the next page is requested right away. For
     * example, with a minimum of 12 and 8 items after this page, a request goes out, and this
     * repeats after each page until the minimum is reached.
     */
    override fun addTiles(tiles: List<Any>) {
        tiles.forEach {
            factory.createAdapterItem(it)?.let { itemAdapter?.addItem(it) }
        }

        if (itemAdapter != null && itemAdapter!!.itemCount < resources.getInteger(R.integer.avatar_picker_minimum_tile_count)) {
            presenter.requestNextTiles()
        }
    }

    override fun loadBackground(backgroundUrl: String) {
        // One Glide request builder is loaded into both the background and the progress
        // background, so they show the same image.
        Glide.with(this)
                .load(backgroundUrl)
                .also {
                    it.into(backgroundView)
                    it.into(progressBackgroundView) }
    }

    override fun loadError(message: String) {
        errorTextView.text = message
        errorTextView.setVisible(true)
    }

    /**
     * Called when the coach mark's anchor layout is inflated. It loads the avatar url stored under
     * the anchor key, and with a null map the image is left as it is.
     */
    override fun onAnchorViewCreated(view: View, map: HashMap<String, String>?) {
        val avatarImageView: ImageView = view.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.avatarImageView)
        map?.let { avatarImageView.loadImage(it[COACHMARK_ANCHOR_PARAM_AVATAR_URL], placeholder = R.drawable.avatar_backplate) }
    }

    /**
     * The presenter is told before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject runs only when both extras are present, and the lines after it read the injected
        // fields.
        val layout = intent.getParcelableExtra<Layout?>(EXTRA_LAYOUT)
        val userProfile = intent.getParcelableExtra<UserProfile?>(EXTRA_PROFILE)
        if (layout != null && userProfile != null) {
            inject(layout, userProfile)
        }
        // Order matters: the views must exist before setupWidgets looks them up, recyclerView must
        // be bound before the adapter is attached, and the presenter starts last so its callbacks
        // have views to act on.
        setContentView(viewProvider.layoutRes)
        setupWidgets()
        setupAvatarContent()
        presenter.initialize()
    }

    @CallSuper
    override fun onDestroy() {
        // The token view is torn down before the presenter, and both before the superclass.
        tokenContainerView?.onDestroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Ignores the color; subclasses can override it.
     */
    override fun setBackgroundColor(color: Int) {
    }

    override fun showChangeEmojiPrompt(title: String, emoji: Image, positive: String, negative: String, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        showMessageDialogWithImage(title, positive, emoji, negativeText = negative, positiveAction = positiveAction, negativeAction = negativeAction)
    }

    override fun showDialog(title: String, message: String, positive: String, cancelText: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, extra: String?) {
        showMessageDialog(title, message, positive, cancelText, positiveAction, negativeAction, extra)
    }

    /**
     * Shows nothing and returns false; subclasses override it to show the modal.
     */
    override fun showEmojiDetailModal(avatarBundle: ImageBundle, positiveAction: () -> Unit, cancelAction: (() -> Unit)?): Boolean {
        // No impl by default.
        return false
    }

    override fun showGenericErrorDialog() {
        super.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showTokensAmount(amountOfAvatarTokens: Long) {
        tokenContainerView?.showTokensAmount(amountOfAvatarTokens)
    }

    override fun showTokensError() {
        tokenContainerView?.showTokensError()
    }

    override fun showTokensUpdatingAnimation() {
        tokenContainerView?.showTokensUpdatingAnimation()
    }

    override fun toggleLoadingState(show: Boolean) {
        toggleLoading(show)
    }

    override fun toggleNavigation(isActive: Boolean) {
        super.toggleNavigation(isActive)
    }

    override fun toggleUserTokenAmountContainer(isVisible: Boolean) {
        tokenContainerView?.let {
            it.setVisible(isVisible)
        }
    }

    /**
     * Reports 0 while no adapter is set.
     */
    override fun getAdapterSize(): Int {
        return itemAdapter?.itemCount ?: 0
    }

    /**
     * Works only if the tile at that position is laid out now. For an off-screen position there is
     * no view holder, so neither the coach mark nor the analytics event happens.
     */
    override fun showLockedEmojiCoachMark(avatarBundle: ImageBundle, message: String, position: Int) {
        recyclerView.findViewHolderForAdapterPosition(position)?.let { viewHolder ->
            showLockedEmojiCoachMark(viewHolder.itemView, avatarBundle.getBackplateAvatarImageLocked()?.assetUrl, message)
            presenter.analyticsTracker.trackEmojiClick(true, avatarBundle.title.orEmpty())
        }
    }

    /**
     * The dialog inflates item_avatar_image as its anchor and passes params back through
     * onAnchorViewCreated, which loads the avatar from them.
     */
    private fun showLockedEmojiCoachMark(anchorView: View, avatarUrl: String?, message: String) {
        val params = hashMapOf<String, String>().apply {
            put(COACHMARK_ANCHOR_PARAM_AVATAR_URL, avatarUrl.orEmpty())
        }
        showCoachMarkTooltipDialog(message, anchorView, R.layout.item_avatar_image, params, supportFragmentManager)
    }

    /**
     * Lets the presenter end the screen.
     */
    override fun close() {
        finish()
    }
}
