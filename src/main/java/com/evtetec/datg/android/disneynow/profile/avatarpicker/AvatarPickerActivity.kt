/*
 * Hosts the avatar-picker screen. It reads a layout, a profile and a flow type from extras written
 * by newIntent, builds an activity-scoped injection graph around them, sets up a paged grid, and
 * then hands control to the presenter. The presenter calls back through the View methods to fill
 * the header, background, error text and tiles. More tiles are requested both by the scroll
 * listener and by addTiles while the grid is still short. A looping profile sound is started on
 * create and faded out on back press or close.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_avatar_picker.*

class AvatarPickerActivity : BaseActivity(), AvatarPicker.View {
    // When false, back presses are ignored entirely: no sound fade, no presenter call and no
    // finish.
    override var onBackPressedEnabled = true
    @Inject
    lateinit var factory: AdapterItem.Factory
    @Inject
    lateinit var presenter: AvatarPicker.Presenter

    // Stays null until setupAvatarContent runs; until then the adapter calls below are skipped and
    // getAdapterSize reports 0.
    private var itemAdapter: ItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // These keys are the ones newIntent writes, so the activity expects to be started through
        // it.
        val avatarPickerLayout: Layout = intent.getParcelableExtra(EXTRA_LAYOUT)
        val userProfile = intent.getParcelableExtra<UserProfile>(EXTRA_PROFILE)
        val profileFlowType: ProfileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType
        // The order matters: the views must exist before injection and toolbar setup, the injected
        // factory is needed to build the adapter, and initialize comes last so tiles it delivers
        // find the adapter ready.
        setContentView(R.layout.activity_avatar_picker)
        inject(avatarPickerLayout, userProfile, profileFlowType)
        setUpSupportActionBar(avatarPickerToolbar)
        setupAvatarContent()
        presenter.initialize()

        // The profile bed sound is started with looping -1 only when it is not already playing.
        AudioEngine.instance?.let { audioEngine ->
            if (!audioEngine.isPlaying(R.string.sound_profile_bed)) {
                audioEngine.play(R.string.sound_profile_bed, loop = AudioEngine.LOOP_FOREVER)
            }
        }
    }

    // The presenter is torn down before the activity's own destruction.
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    // Fades the sound before the presenter handles the back action, and only then lets the
    // framework finish the screen.
    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            AudioEngine.instance?.let { audioEngine ->
                if (audioEngine.isPlaying(R.string.sound_profile_bed)) {
                    audioEngine.fadeOut(R.string.sound_profile_bed, time = AudioEngine.FADE_ONE_SECOND)
                }
            }
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    // The toolbar's up button goes through onBackPressed, so it gets the same sound fade and
    // presenter call; a null item falls to the default branch.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun addTiles(tiles: List<Any>) {
        // Tiles for which the factory returns null are dropped, and the rest are appended in
        // order.
        tiles.mapNotNull(factory::createAdapterItem).forEach { itemAdapter?.addItem(it) }
        itemAdapter?.let {
            // Top-up rule: if the grid is still below the configured minimum after a batch, for
            // example 12 items against a minimum of 20, the next page is requested at once instead
            // of waiting for a scroll.
            if (it.itemCount < resources.getInteger(R.integer.avatar_picker_minimum_tile_count)) {
                presenter.requestNextTiles()
            }
        }
    }

    override fun getAdapterSize(): Int = itemAdapter?.itemCount ?: 0

    override fun loadHeader(header: String) {
        findViewById<TextView>(R.id.avatarPickerHeader)?.text = header
    }

    // One request is loaded into two image views, so the page and its loading overlay show the
    // same background.
    override fun loadBackground(backgroundUrl: String) {
        val glideRequest = Glide.with(this)
                .load(backgroundUrl)
        glideRequest.into(findViewById<ImageView>(R.id.avatarPickerBackground))
        glideRequest.into(findViewById<ImageView>(R.id.pageProgressBackground))
    }

    // Nothing here hides the error view again, so it stays visible once it is shown.
    override fun loadError(message: String) {
        findViewById<TextView>(R.id.avatarPickerErrorTextView)?.text = message
        findViewById<TextView>(R.id.avatarPickerErrorTextView)?.setVisible(true)
    }

    override fun showDialog(title: String, message: String, positive: String, negative: String?,
                            positiveAction: () -> Unit, negativeAction: () -> Unit, instrumentationCode: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, instrumentationCode)
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun close() {
        // Only the edit flow closes the picker; the bed started here ends with it.
        AudioEngine.instance?.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)
        finish()
    }

    // Uses the default body reached through AvatarPicker.View, naming that supertype explicitly.
    override fun showGenericErrorDialog() = super<AvatarPicker.View>.showGenericErrorDialog()

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun toggleNavigation(state: Boolean) = super<AvatarPicker.View>.toggleNavigation(state)

    private fun setupAvatarContent() {
        // The view holders come from the same injected factory that builds the items in addTiles,
        // so the two match.
        val avatarViewHolderFactory = factory.getViewHolderFactory()
        itemAdapter = ItemAdapter(
                viewHolderFactory = avatarViewHolderFactory
        )
        avatarPickerContentView.adapter = itemAdapter


        // The scroll threshold grows with the column count: with 3 columns it is 12 × 3 = 36.
        val spanCount = resources.getInteger(R.integer.avatar_picker_column_count)
        avatarPickerContentView.layoutManager = GridLayoutManager(this, spanCount)
        avatarPickerContentView.addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))
        avatarPickerContentView.addOnScrollListener(
                InfiniteScrollListener((TILES_FROM_BOTTOM_TO_REQUEST_MORE * spanCount),
                onLoadMore = {
                    presenter.requestNextTiles()
                })
        )
    }

    // The activity is passed twice, once as the context and once as the resiliency view; the
    // scoped component then fills the @Inject fields.
    private fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(AvatarPickerModule(this, layout, userProfile, profileFlowType, this)).inject(this)
    }

    companion object {
        private const val TAG = "AvatarPickerActivity"

        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.avatarpicker.layout"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profile.avatarpicker.profile"
        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.profile.avatarpicker.profileFlowType"

        private const val TILES_FROM_BOTTOM_TO_REQUEST_MORE = 12;

        /**
         * Packs the three values under the keys that onCreate reads back.
         */
        fun newIntent(context: Context, avatarPickerLayout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) = Intent(context, AvatarPickerActivity::class.java).apply {
            putExtra(EXTRA_LAYOUT, avatarPickerLayout)
            putExtra(EXTRA_PROFILE, userProfile)
            putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
        }
    }
}
