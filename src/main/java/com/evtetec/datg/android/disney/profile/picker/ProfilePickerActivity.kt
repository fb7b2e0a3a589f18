/*
 * Hosts the profile picker as an abstract activity that binds its views through the injected
 * ViewProvider and forwards lifecycle and user events to the injected presenter. onCreate runs in
 * a fixed order: injection from the intent's Layout when present, content view, view lookup,
 * adapter setup, then presenter.initialize(). The adapter must exist before the presenter starts,
 * because addTiles adds nothing without it. Subclasses supply the layout manager, the scroll
 * paging and the injection.
 */
package com.evtetec.datg.android.disney.profile.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import javax.inject.Inject

abstract class ProfilePickerActivity : CommonBaseActivity(), ProfilePicker.View {

    /**
     * These are lateinit, so they must be set by the time onCreate reads viewProvider for
     * setContentView.
     */
    @Inject lateinit var presenter: ProfilePicker.Presenter
    @Inject lateinit var factory: AdapterItem.Factory
    @Inject lateinit var viewProvider: ProfilePicker.ViewProvider
    protected lateinit var profilePickerContentView : RecyclerView
    private lateinit var profilePickerPickerBackground: ImageView
    private lateinit var pageProgressBackground: ImageView
    private lateinit var profilePickerHeaderTextView: TextView
    private lateinit var profilePickerErrorMessageTextView: TextView
    /**
     * Stays null until setupProfileContent runs. Until then addTiles adds nothing and
     * getAdapterSize reports 0.
     */
    private var itemAdapter: ItemAdapter? = null

    abstract val layoutManager: RecyclerView.LayoutManager
    abstract fun setupScrollListener(tilesFromBottom: Int)
    abstract fun inject(layout: Layout)
    /**
     * The presenter sets this through toggleBackNavigationState, and onBackPressed checks it.
     */
    override var onBackPressedEnabled: Boolean = true

    override fun showDialog(title: String, message: String, positive: String, negative: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, footer: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, footer)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // The Layout is the one stored by newIntent. When the extra is absent, inject is skipped.
        val layout: Layout? = intent.getParcelableExtra(EXTRA_LAYOUT)
        layout?.let {inject(layout)}
        setContentView(viewProvider.layoutRes)
        setupViews()
        setupProfileContent()
        presenter.initialize()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            super.onBackPressed()
        } else {
            // Back navigation is disabled, so leave the whole task instead
            finishAffinity()
        }
    }

    override fun getAdapterSize(): Int = itemAdapter?.itemCount ?: 0

    /**
     * Tiles for which the factory returns null are dropped without notice.
     */
    override fun addTiles(tiles: List<Any>) {
        tiles.forEach {
            val adapterItem = factory.createAdapterItem(it)
            if (adapterItem != null) {
                itemAdapter?.addItem(adapterItem)
            }
        }

        val adapter = itemAdapter
        // If the adapter still has fewer items than the resolved minimum, the next page is
        // requested. If the presenter answers each request with another addTiles, loading repeats.
        // For example, with a minimum of 8 and pages of 3, the adapter grows 3, 6, 9 and then
        // stops.
        if (adapter != null && adapter.itemCount < resources.getInteger(viewProvider.profilePickerMinimumTileCount)) {
            presenter.requestNextTiles()
        }
    }

    override fun close() {
        finish()
    }

    override fun toggleBackNavigationState(enabled: Boolean) {
        onBackPressedEnabled = enabled
    }

    override fun toggleLoadingState(loading: Boolean) {
        toggleLoading(loading)
    }

    /**
     * One Glide request builder loads the same URL into both the picker background and the
     * progress background.
     */
    override fun loadBackground(backgroundUrl: String) {
        val builder = Glide.with(this).load(backgroundUrl)
        builder.into(profilePickerPickerBackground)
        builder.into(pageProgressBackground)
    }

    override fun loadHeader(header: String) {
        profilePickerHeaderTextView.setVisible(true)
        profilePickerHeaderTextView.text = header
    }

    override fun showErrorMessage(message: String) {
        profilePickerErrorMessageTextView.setVisible(true)
        profilePickerErrorMessageTextView.text = message
    }

    private fun setupProfileContent()  {
        // This runs after setupViews, so profilePickerContentView is already bound. The view
        // holder factory comes from the same AdapterItem factory that builds the items in
        // addTiles.
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        profilePickerContentView.adapter = itemAdapter
        profilePickerContentView.layoutManager = layoutManager
        profilePickerContentView.addItemDecoration(DisneyTileItemSpaceDecoration(
            resources.getDimensionPixelSize(R.dimen.grid_spacing)
        ))
        // Paging is left to the subclass. It receives 12 as the number of tiles from the bottom at
        // which more should be requested.
        setupScrollListener(TILES_FROM_BOTTOM_TO_REQUEST_MORE)
    }

    private fun setupViews() {
        profilePickerPickerBackground = findViewById(viewProvider.profilePickerBackgroundRes)
        pageProgressBackground = findViewById(viewProvider.progressBackgroundRes)
        profilePickerHeaderTextView = findViewById(viewProvider.profilePickerHeaderRes)
        profilePickerContentView = findViewById(viewProvider.profilePickerContentViewRes)
        profilePickerErrorMessageTextView = findViewById(viewProvider.profilePickerErrorMessageRes)
    }

    /**
     * The list is cleared before fresh profiles are requested, so the next addTiles starts from
     * empty instead of appending.
     */
    override fun refreshProfiles() {
        itemAdapter?.clear()
        presenter.requestNewProfiles()
    }

    override fun toggleNavigation(enabled: Boolean) {
        super.toggleNavigation(enabled)
    }

    companion object {
        private const val TAG = "ProfilePickerActivity"
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.picker.layout"
        private const val TILES_FROM_BOTTOM_TO_REQUEST_MORE = 12

        /**
         * The class argument chooses which concrete subclass to start. The Layout travels under
         * EXTRA_LAYOUT and is read back in onCreate.
         */
        fun <T> newIntent(context: Context, layout: Layout, profilePickerActivity: Class<T>): Intent {
            val intent = Intent(context, profilePickerActivity)
            intent.putExtra(EXTRA_LAYOUT, layout)
            return intent
        }
    }
}
