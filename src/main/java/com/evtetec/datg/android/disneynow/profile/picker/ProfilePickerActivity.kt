package com.evtetec.datg.android.disneynow.profile.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Layout
import kotlinx.android.synthetic.main.activity_profile_picker.*
import javax.inject.Inject

class ProfilePickerActivity : BaseActivity(), ProfilePicker.View {

    companion object {
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.picker.layout"
        private const val TAG = "ProfilePickerActivity"

        private const val TILES_FROM_BOTTOM_TO_REQUEST_MORE = 12

        fun newIntent(context: Context, layout: Layout): Intent {
            val intent = Intent(context, ProfilePickerActivity::class.java)
            intent.putExtra(EXTRA_LAYOUT, layout)
            return intent
        }
    }

    @Inject lateinit var presenter: ProfilePicker.Presenter
    @Inject lateinit var factory: AdapterItem.Factory

    private var isPlaying: Boolean = false

    private var itemAdapter: ItemAdapter? = null

    /**
     * Set by toggleBackNavigationState; when false, back and the toolbar home button both finish
     * the task through finishAffinity.
     */
    override var onBackPressedEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        // Read before inject because the layout is handed to ProfilePickerModule, which builds the
        // presenter.
        val layout = intent.getParcelableExtra<Layout>(EXTRA_LAYOUT)

        setContentView(R.layout.activity_profile_picker)
        setUpSupportActionBar(profilePickerToolbar)

        // Must run after setContentView and before any presenter or factory use, since both are
        // lateinit and filled only here.
        inject(layout)

        profilePickerCurrentAvatarImageView?.setOnClickListener {
            presenter.selectActiveAvatar()
        }

        profilePickerCurrentUsernameTextView?.setOnClickListener {
            presenter.selectActiveUsername()
        }

        // The adapter must exist before initialize, or tiles delivered during initialize are
        // dropped by the null-safe adapter calls.
        setupProfileContent()

        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops the animation sound when the screen leaves the foreground so it does not keep
        // playing behind other screens.
        AudioEngine.instance?.stop(R.string.sound_mickey_animation)
    }

    override fun onDestroy() {
        // Presenter is released before the activity tears down so it stops calling back into this
        // view.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            super.onBackPressed()
        } else {
            // Clears the whole task, so the user cannot land on screens left below this one.
            finishAffinity()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // Routes the toolbar home button through the same enabled check as the hardware
                // back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { tile ->
            factory.createAdapterItem(tile)?.let { itemAdapter?.addItem(it) }
        }

        // If the grid is still below the minimum count it may not fill the screen and never
        // scroll, so the infinite scroll listener would not fire; request the next page directly.
        itemAdapter?.let {
            if (it.itemCount < resources.getInteger(R.integer.profile_picker_minimum_tile_count)) {
                presenter.requestNextTiles()
            }
        }
    }

    override fun getAdapterSize() = itemAdapter?.itemCount ?: 0

    override fun loadHeader(header: String) {
        profilePickerHeaderTextView?.visibility = View.VISIBLE
        profilePickerHeaderTextView?.text = header
    }

    override fun loadProfileImage(avatarUrl: String) {
        profilePickerCurrentAvatarImageView?.visibility = View.VISIBLE
        Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(profilePickerCurrentAvatarImageView)
    }

    override fun loadDefaultProfileImage(resource: Int) {
        profilePickerCurrentAvatarImageView?.visibility = View.VISIBLE
        Glide.with(this)
                .load(resource)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(profilePickerCurrentAvatarImageView)
    }

    override fun loadProfileName(name: String) {
        profilePickerCurrentUsernameTextView?.text = name
    }

    override fun loadBackground(backgroundUrl: String) {
        // One request is shared by both background views so the page and its loading overlay show
        // the same image.
        val background = Glide.with(this).load(backgroundUrl)
        background.into(profilePickerPickerBackground)
        background.into(pageProgressBackground)
    }

    override fun hideCurrentProfile() {
        profilePickerCurrentUsernameTextView?.visibility = View.GONE
        profilePickerCurrentAvatarImageView?.visibility = View.GONE
    }

    override fun toggleNavigation(state: Boolean) {
        // Explicitly selects the ProfilePicker.View default, since more than one inherited
        // interface supplies this method.
        super<ProfilePicker.View>.toggleNavigation(state)
    }

    override fun toggleBackNavigationState(state: Boolean) {
        onBackPressedEnabled = state
        supportActionBar?.setDisplayHomeAsUpEnabled(state)
    }

    override fun showErrorMessage(message: String) {
        profilePickerErrorMessageTextView?.setVisible(true)
        profilePickerErrorMessageTextView?.text = message
    }

    override fun refreshProfiles() {
        // Clearing first keeps old profiles from staying above the newly requested list.
        itemAdapter?.clear()
        presenter.requestNewProfiles()
    }

    override fun showGenericErrorDialog() {
        super<ProfilePicker.View>.showGenericErrorDialog()
    }

    override fun showDialog(title: String, message: String, positive: String, negative: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, instrumentationCode: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, instrumentationCode)
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun close() {
        AudioEngine.instance?.stop(R.string.sound_mickey_animation)
        finish()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    private fun setupProfileContent() {
        val viewHolderFactory = factory.getViewHolderFactory()
        itemAdapter = ItemAdapter(viewHolderFactory = viewHolderFactory)
        profilePickerContentView.adapter = itemAdapter
        val columnCount = resources.getInteger(R.integer.favorite_picker_column_count)
        profilePickerContentView.layoutManager = GridLayoutManager(this, columnCount)
        profilePickerContentView.addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing)))
        // Threshold is in tiles, not rows: for example 3 columns times 12 rows gives loading once
        // 36 tiles remain below the view.
        profilePickerContentView.addOnScrollListener(InfiniteScrollListener(numTilesAway = columnCount * TILES_FROM_BOTTOM_TO_REQUEST_MORE, onLoadMore = { presenter.requestNextTiles() }))
    }

    private fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfilePickerModule(this, layout, this))
                .inject(this)
    }
}
