/*
 * Hosts a grid picker where the user chooses favorites for a profile, acting as the view side of a
 * presenter contract. The caller builds the launch intent with newIntent, carrying a layout,
 * profile and flow type. onCreate reads these back and passes them to the subclass's inject, which
 * fills the injected fields. It then inflates the layout, binds the views, builds the grid and
 * calls presenter.initialize. After that the presenter drives the screen through the View
 * callbacks, and both scrolling near the end and a short list ask it for more tiles.
 */
package com.evtetec.datg.android.disney.favoritepicker

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import javax.inject.Inject

abstract class FavoritePickerActivity : CommonBaseActivity(), FavoritePicker.View {
    companion object {
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.favoritepicker.layout"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.favoritepicker.profile"
        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.favoritepicker.profileFlowType"

        private const val TAG = "FavoritePickerActivity"

        /**
         * Counted in rows: setupFavoriteContent multiplies it by the column count, so a 4-column
         * grid passes 12 × 4 = 48 tiles to InfiniteScrollListener as its threshold.
         */
        private const val TILES_FROM_BOTTOM_TO_REQUEST_MORE = 12

        /**
         * This activity is abstract, so favoritePickerClass names the concrete subclass to start;
         * the three extras are exactly the ones onCreate reads back.
         */
        fun <T> newIntent(context: Context,
                          favoritePicketLayout: Layout,
                          userProfile: UserProfile,
                          profileFlowType: ProfileFlowType,
                          favoritePickerClass: Class<T>): Intent {
            with(Intent(context, favoritePickerClass)) {
                putExtra(EXTRA_LAYOUT, favoritePicketLayout)
                putExtra(EXTRA_PROFILE, userProfile)
                putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
                return this
            }
        }
    }

    /**
     * These lateinit fields are set only by the subclass's inject, which onCreate calls only when
     * both the layout and profile extras are present; viewProvider is read straight afterwards.
     */
    @Inject
    lateinit var presenter: FavoritePicker.Presenter

    @Inject
    lateinit var viewProvider: FavoritePicker.ViewProvider

    @Inject
    lateinit var factory: AdapterItem.Factory

    /**
     * Stays null until setupFavoriteContent runs, which is why addTiles and getAdapterSize guard
     * against null; getAdapterSize reports 0 until then.
     */
    private var itemAdapter: ItemAdapter? = null

    private lateinit var favoritePickerBackground: android.widget.ImageView
    private lateinit var pageProgressBackground: android.widget.ImageView
    private lateinit var favoriteDoneButton: Button
    private lateinit var favoriteCounterTextView: TextView
    private lateinit var favoritePickerErrorHeaderTextView: TextView
    private lateinit var favoritePickerErrorMessageTextView: TextView
    private lateinit var favoriteContentView: RecyclerView

    /**
     * When false, onBackPressed swallows the back key: the presenter is not told and the activity
     * does not finish.
     */
    override var onBackPressedEnabled: Boolean = true
    /**
     * Set only by toggleResetButton and cleared by showError; nothing in this class reads it, but
     * subclasses can.
     */
    protected var resetEnabled: Boolean = false

    /**
     * One Glide request drives two targets. The progress background just shows the image, or
     * default_background on failure. The main background target also recolors the Done button: on
     * success it uses the theme's background color if there is one, and on failure it uses
     * getDefaultColor for the presenter's profile group.
     */
    override fun changeBackground(theme: Theme) {
        with(Glide.with(this)) {
            val builder = load(theme.getBackgroundImage()?.assetUrl).error(R.drawable.default_background)
            builder.into(pageProgressBackground)
            builder.into(object : DrawableImageViewTarget(favoritePickerBackground) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    changeThemeColor(getDefaultColor(presenter.profileGroup, this@FavoritePickerActivity))
                }

                override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                    super.onResourceReady(resource, animation)
                    theme.getBackgroundColor()?.apply {
                        changeThemeColor(this.toInt())
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDefaultOrientation()

        // Layout and profile are read as nullable, but the flow-type cast is to a non-null type,
        // so launching without that extra throws here.
        val layout: Layout? = intent.getParcelableExtra(EXTRA_LAYOUT)
        val profile: UserProfile? = intent.getParcelableExtra(EXTRA_PROFILE)
        val flowType: ProfileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType

        if (layout != null && profile != null) {
            inject(layout, profile, flowType)
        }

        // Must come after inject because layoutRes comes from the injected viewProvider, and
        // before setupView because findViewById needs the inflated layout.
        setContentView(viewProvider.layoutRes)

        setupView()

        // Registered only after setupView, since the button field is bound there.
        favoriteDoneButton.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.finishFavoritePicking()
        }

        // The adapter and grid exist before presenter.initialize, so tiles the presenter delivers
        // through addTiles have somewhere to go.
        setupFavoriteContent()
        presenter.initialize()
    }

    private fun setupFavoriteContent() {
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        favoriteContentView.adapter = itemAdapter

        // The column count comes from a resource named by the view provider, so each subclass can
        // size its own grid.
        val columnCount = resources.getInteger(viewProvider.columnCountRes)
        favoriteContentView.layoutManager = GridLayoutManager(this, columnCount)

        val spaceDp = resources.getDimensionPixelSize(R.dimen.favorite_grid_spacing)
        favoriteContentView.addItemDecoration(DisneyTileItemSpaceDecoration(spaceDp))

        favoriteContentView.addOnScrollListener(InfiniteScrollListener(TILES_FROM_BOTTOM_TO_REQUEST_MORE * columnCount, onLoadMore = { presenter.requestNextTiles() }))
    }

    /**
     * Every view id comes from viewProvider, so subclass layouts may use different ids as long as
     * all seven views exist.
     */
    private fun setupView() {
        favoritePickerBackground = findViewById(viewProvider.backgroundRes)
        pageProgressBackground = findViewById(viewProvider.progressBackgroundRes)
        favoriteDoneButton = findViewById(viewProvider.doneButtonRes)
        favoriteCounterTextView = findViewById(viewProvider.counterTextRes)
        favoritePickerErrorHeaderTextView = findViewById(viewProvider.errorHeaderTextRes)
        favoritePickerErrorMessageTextView = findViewById(viewProvider.errorMessageTextRes)
        favoriteContentView = findViewById(viewProvider.contentViewRes)
    }

    /**
     * The presenter is notified before the base class tears the activity down.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The presenter handles the back action first, and then the default behavior finishes the
     * activity.
     */
    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    /**
     * Tiles for which the factory returns null get no adapter item and are skipped.
     */
    override fun addTiles(tiles: List<Any>) {
        tiles.forEach { tile ->
            factory.createAdapterItem(tile)?.apply {
                itemAdapter?.addItem(this)
            }
        }

        //  there were too few tiles in that last call so lets get some more
        if (itemAdapter != null && itemAdapter!!.itemCount < resources.getInteger(R.integer.minimum_tile_count)) {
            // The check uses the adapter's running total, not this batch. For example, with a
            // minimum of 20 and 15 items held, another page is requested, and each later addTiles
            // call that still leaves the total short asks again.
            presenter.requestNextTiles()
        }
    }

    override fun changeThemeColor(color: Int) {
        favoriteDoneButton.setTextColor(color)
    }

    /**
     * An error replaces the counter with the header and message and clears resetEnabled.
     */
    override fun showError(header: String, message: String) {
        favoritePickerErrorHeaderTextView.text = header
        favoritePickerErrorHeaderTextView.setVisible(true)
        favoritePickerErrorMessageTextView.text = message
        favoritePickerErrorMessageTextView.setVisible(true)
        favoriteCounterTextView.setVisible(false)
        resetEnabled = false
    }

    override fun updateFavoriteCounterText(total: Int, text: String) {
        // A total of 3 with text "favorites" shows "3 favorites"; a total of 0 or less shows the
        // text alone.
        favoriteCounterTextView.text = if (total > 0) "$total $text" else text
    }

    override fun loadButtonText(text: String) {
        favoriteDoneButton.text = text
    }

    override fun toggleNavigation(displayMode: Boolean) {
        // Kotlin requires an explicit super<FavoritePicker.View> here because more than one
        // supertype supplies this member; this picks the interface's default.
        super<FavoritePicker.View>.toggleNavigation(displayMode)
    }

    override fun toggleSubmitButton(enabled: Boolean) {
        // Changes only clickability, not isEnabled, so the button's enabled state and look stay as
        // they were.
        favoriteDoneButton.isClickable = enabled
    }

    override fun toggleResetButton(enabled: Boolean) {
        resetEnabled = enabled
    }

    override fun toggleLoadingState(loading: Boolean) {
        toggleLoading(loading)
    }

    override fun getAdapterSize(): Int = itemAdapter?.itemCount ?: 0

    override fun showDialog(title: String, message: String, positiveLabel: String, negativeLabel: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, neutralLabel: String?) {
        showMessageDialog(title, message, positiveLabel, negativeLabel, positiveAction, negativeAction, neutralLabel)
    }

    override fun close() {
        finish()
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    /**
     * Subclass hook that must fill presenter, viewProvider and factory, since onCreate uses them
     * right after this call.
     */
    abstract fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType)

}
