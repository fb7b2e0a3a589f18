/*
 * Hosts a screen where the user picks favorites from a scrolling grid of tiles. The activity is a
 * passive view for a presenter that owns the data and decisions. The layout, profile and flow type
 * arrive as intent extras and are handed to a per-screen module at injection time. The presenter
 * then pushes tiles, labels, theme colors, dialogs and errors back through the view methods. The
 * grid asks the presenter for more tiles both on scroll and whenever a batch leaves it too short.
 * In onCreate the content view comes first, then injection, then the adapter, and the presenter's
 * initialize call comes last.
 */
package com.evtetec.datg.android.disneynow.favoritepicker

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.getDefaultColor
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showGenericErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.datg.android.starlord.common.extensions.setBackgroundCompat
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import javax.inject.Inject

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FavoritePickerActivity : BaseActivity(), FavoritePicker.View {

    private val subscribeOn: Scheduler = Schedulers.io()
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()

    @Inject lateinit var presenter: FavoritePicker.Presenter
    @Inject lateinit var factory: AdapterItem.Factory

    private var itemAdapter: ItemAdapter? = null
    /**
     * Cleared only by showError and never set back, so after an error the reset menu item is
     * ignored and its selection falls through to the default handling.
     */
    private var resetEnabled: Boolean = true
    /**
     * Gates the whole back action, including the presenter callback; while false, both the system
     * back press and the toolbar home button do nothing. It overrides a property of the base
     * activity.
     */
    override var onBackPressedEnabled = true

    companion object {

        private val TAG = FavoritePickerActivity::class.java.simpleName

        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.favoritepicker.layout"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.favoritepicker.profile"
        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.favoritepicker.profileFlowType"

        /**
         * Counted in rows: setupFavoriteContent multiplies it by the column count, so with 3
         * columns loading starts 36 items before the end of the list.
         */
        private const val TILES_FROM_BOTTOM_TO_REQUEST_MORE: Int = 12

        /**
         * Packs the three values that onCreate reads back; each is expected there, so callers must
         * always go through this builder.
         */
        fun newIntent(context: Context,
                      favoritePicketLayout: Layout,
                      userProfile: UserProfile,
                      profileFlowType: ProfileFlowType): Intent {
            return Intent(context, FavoritePickerActivity::class.java).apply {
                putExtra(EXTRA_LAYOUT, favoritePicketLayout)
                putExtra(EXTRA_PROFILE, userProfile)
                putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        // A missing layout or profile extra comes back as null and fails when passed to the
        // non-null parameters of inject; a missing flow type already fails at the cast.
        val layout = intent.getParcelableExtra<Layout>(EXTRA_LAYOUT)
        val userProfile = intent.getParcelableExtra<UserProfile>(EXTRA_PROFILE)
        val profileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE)
                as ProfileFlowType

        // Must precede the findViewById lookups below, which would otherwise find nothing.
        setContentView(R.layout.activity_favorite_picker)

        // Has to run before any use of presenter or factory: the click listener,
        // setupFavoriteContent and initialize all read these lateinit fields.
        inject(layout, userProfile, profileFlowType)
        setUpSupportActionBar(findViewById<Toolbar>(R.id.favoriteToolbar))

        findViewById<Button>(R.id.favoriteDoneButton).setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.finishFavoritePicking()
        }

        setupFavoriteContent()

        // Called last so the adapter already exists when tiles arrive through addTiles; before
        // setupFavoriteContent, addTiles would silently drop every tile.
        presenter.initialize()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            // The presenter sees the back action before the default handling finishes the
            // activity.
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_favorite_picker, menu)
        // The presenter supplies the reset item's label; the lateinit presenter must already be
        // injected when the menu is built.
        presenter.loadResetText(menu.findItem(R.id.menuItemReset))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Reset counts only while resetEnabled is true; once showError clears it, the tap
            // falls to the else branch and the default handling decides the result.
            item?.itemId == R.id.menuItemReset && resetEnabled -> {
                presenter.resetSelected()
                return true
            }
            // The toolbar's up arrow takes the same path as the system back button, so the
            // onBackPressedEnabled gate applies to it as well.
            item?.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun addTiles(tiles: List<Any>) {
        // Tiles for which the factory returns null are skipped, so the adapter may grow by fewer
        // than tiles.size.
        tiles.forEach { factory.createAdapterItem(it)?.let { itemAdapter?.addItem(it) } }

        itemAdapter?.let {
            // If the grid is still below the configured minimum, another page is requested at
            // once. That page comes back through this method, so requests repeat until the minimum
            // is reached or the presenter stops delivering. For example, with a minimum of 20 and
            // 12 items after the first batch, a second page is requested immediately.
            if (it.itemCount < resources.getInteger(R.integer.minimum_tile_count)) {
                presenter.requestNextTiles()
            }
        }
    }

    /**
     * Reports 0 before setupFavoriteContent has created the adapter.
     */
    override fun getAdapterSize(): Int = itemAdapter?.itemCount ?: 0

    override fun changeBackground(theme: Theme) {
        // One Glide request builder is set up with the theme's image and a fallback drawable, then
        // reused for two targets; the with block returns the builder itself.
        val background = with(Glide.with(this).load(theme.getBackgroundImage()?.assetUrl)
                .error(R.drawable.default_disney_background)) {
            // The progress background is optional in the layout. When it is present, it gets the
            // same image but no theme-color callback.
            findViewById<ImageView>(R.id.pageProgressBackground)?.let {
                this.into(it)
            }
            this
        }

        background.into(object :
                DrawableImageViewTarget(findViewById<ImageView>(R.id.favoritePickerBackground)) {

            override fun onResourceReady(resource: Drawable,
                                         animation: Transition<in Drawable>?) {
                super.onResourceReady(resource, animation)

                // On success the theme color is applied only if the theme defines one; otherwise
                // the current colors stay as they are.
                theme.getBackgroundColor()?.let { changeThemeColor(it) }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)

                // On failure, which includes a null image URL, the color falls back to the profile
                // group's default.
                changeThemeColor(presenter.profileGroup.getDefaultColor(this@FavoritePickerActivity))
            }
        })
    }

    override fun changeThemeColor(@ColorInt color: Int) {
        // The same color tints the done button's text and a gradient that fades from that color to
        // transparent.
        findViewById<Button>(R.id.favoriteDoneButton)?.setTextColor(color)
        findViewById<ImageView>(R.id.favoriteGradientImageView)?.
                setBackgroundCompat(getGradientColorToTransparent(color))
    }

    override fun loadButtonText(text: String) {
        findViewById<Button>(R.id.favoriteDoneButton)?.text = text
    }

    override fun updateFavoriteCounterText(text: String) {
        findViewById<TextView>(R.id.favoriteCounterTextView)?.text = text
    }

    override fun showError(message: String) {
        // Replaces the counter with the error text and turns off reset for the rest of this
        // activity's life.
        findViewById<TextView>(R.id.favoritePickerErrorTextView)?.text = message
        findViewById<TextView>(R.id.favoritePickerErrorTextView)?.setVisible(true)
        findViewById<TextView>(R.id.favoriteCounterTextView)?.setVisible(false)
        resetEnabled = false
    }

    override fun toggleSubmitButton(enable: Boolean) {
        // Only clickability changes; the button's appearance and its click listener stay as they
        // are.
        findViewById<Button>(R.id.favoriteDoneButton)?.isClickable = enable
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() = showGenericErrorMessage()

    override fun showDialog(title: String,
                            message: String,
                            positive: String,
                            negative: String?,
                            positiveAction: () -> Unit,
                            negativeAction: () -> Unit,
                            instrumentationCode: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction,
                          instrumentationCode)
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun close() {
        finish()
    }

    private fun setupFavoriteContent() {
        // The view holders come from the injected factory, the same factory that turns tiles into
        // items in addTiles.
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())

        findViewById<RecyclerView>(R.id.favoriteContentView).apply {
            adapter = itemAdapter
        }

        // The column count drives both the grid and the scroll threshold below.
        val numberOfColumns = resources.getInteger(R.integer.favorite_picker_column_count)
        findViewById<RecyclerView>(R.id.favoriteContentView).layoutManager =
                GridLayoutManager(this, numberOfColumns)
        findViewById<RecyclerView>(R.id.favoriteContentView).addItemDecoration(DisneyTileItemSpaceDecoration(
                resources.getDimensionPixelSize(R.dimen.grid_spacing)))

        // Requests more tiles once the scroll position gets within this many rows of the end
        findViewById<RecyclerView>(R.id.favoriteContentView).addOnScrollListener(
                InfiniteScrollListener(TILES_FROM_BOTTOM_TO_REQUEST_MORE * numberOfColumns,
                                       onLoadMore = { presenter.requestNextTiles() }))
    }

    private fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(FavoritePickerModule(this, layout, userProfile, profileFlowType, this))
            .inject(this)
    }
}
