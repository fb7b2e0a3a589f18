/*
 * Runs the screen where a user picks a group for a profile. It reads a layout, a user profile and
 * a flow type from its launching intent and builds a Dagger subgraph through GroupPickerModule. It
 * then hands control to the injected presenter. The presenter drives the screen back through the
 * GroupPicker.View overrides here: it adds group tiles, sets texts, colors and background, toggles
 * the confirm button and loading state, shows dialogs and closes the screen. Lifecycle and back
 * events are forwarded to the presenter, and injection has to finish before any view setup touches
 * the presenter or factory.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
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
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getGradientColorToTransparent
import com.evtetec.datg.android.starlord.common.extensions.setBackgroundCompat
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import javax.inject.Inject

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GroupPickerActivity : BaseActivity(), GroupPicker.View {

    @Inject
    lateinit var presenter: GroupPicker.Presenter

    /**
     * This stays null until setupGroupContent runs, and addGroups uses a safe call, so groups
     * pushed before then are silently dropped.
     */
    private var itemAdapter: ItemAdapter? = null

    @Inject
    lateinit var factory: AdapterItem.Factory

    private val subscribeOn: Scheduler = Schedulers.io()
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()

    companion object {
        private const val TAG = "GroupPickerActivity"
        // Each key carries the package prefix, so it cannot collide with other extras in the same
        // intent.
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.grouppicker.layout"
        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profile.grouppicker.profile"
        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.profile.grouppicker.profileFlowType"

        // onCreate reads the layout and profile back with getParcelableExtra and the flow type
        // with getSerializableExtra, so each key must keep the same put and get kind on both
        // sides.
        fun newIntent(context: Context, groupPickerLayout: Layout, userProfile: UserProfile,
                      profileFlowType: ProfileFlowType): Intent {
            return Intent(context, GroupPickerActivity::class.java).apply {
                putExtra(EXTRA_LAYOUT, groupPickerLayout)
                putExtra(EXTRA_PROFILE, userProfile)
                putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
            }
        }
    }

    /**
     * When this is false, both the hardware back button and the toolbar up arrow do nothing: the
     * presenter is not told and the activity does not finish.
     */
    override var onBackPressedEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // Assigning the platform type to a non-null Layout adds a null check, so launching without
        // this extra throws here.
        val layout: Layout = intent.getParcelableExtra(EXTRA_LAYOUT)
        val userProfile = intent.getParcelableExtra<UserProfile>(EXTRA_PROFILE)
        // A missing extra yields null, and the cast to the non-null ProfileFlowType then throws.
        val profileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType

        setContentView(R.layout.activity_group_picker)
        // presenter and factory are lateinit, so this must come before setupGroupContent and
        // initialize, or they throw UninitializedPropertyAccessException.
        inject(layout, userProfile, profileFlowType)

        val toolbar = findViewById<Toolbar>(R.id.groupPickerToolbar)
        setUpSupportActionBar(toolbar)

        findViewById<Button>(R.id.groupPickerConfirmButton).setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            // The sound plays only if an AudioEngine instance exists; the confirm still goes to
            // the presenter either way.
            presenter.confirmGroup()
        }
        setupGroupContent()

        // This runs last so that groups the presenter sends through addGroups find the adapter
        // already attached to the list.
        presenter.initialize()
    }

    override fun onDestroy() {
        // The presenter is told before super, while the activity is still intact.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            presenter.handleBackClick()
            // The presenter hook runs first, and then super finishes the activity by default.
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?) =
            if (item?.itemId == android.R.id.home) {
                // The up arrow goes through onBackPressed so it obeys the same flag and presenter
                // hook as the back button.
                onBackPressed()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    /**
     * This activity is passed both as the Context and as the view. If the application component is
     * not a DisneyApplicationComponent, the cast throws.
     */
    private fun inject(layout: Layout, userProfile: UserProfile, type: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(GroupPickerModule(this, layout, userProfile, type, this)).inject(this)
    }

    /**
     * Each GroupData becomes a tile, and items the factory returns as null are skipped. Nothing is
     * cleared first, so a second call appends after the existing tiles.
     */
    override fun addGroups(list: List<GroupData>) {
        list.forEach {
            factory.createAdapterItem(it)?.let {
                itemAdapter?.addItem(it)
            }
        }
    }

    /**
     * One Glide request is loaded into two targets: a plain ImageView behind the progress view,
     * and the main background with callbacks. On success, the theme color is applied only if the
     * theme defines one. On failure, the profile group's default color is used.
     */
    override fun loadBackground(theme: Theme) {
        val glideRequest = Glide.with(this)
                .load(theme.getBackgroundImage()?.assetUrl)
        glideRequest.into(findViewById<ImageView>(R.id.pageProgressBackground))
        glideRequest.into(object : DrawableImageViewTarget(findViewById(R.id.groupPickerBackground)) {
            override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                super.onResourceReady(resource, animation)
                theme.getBackgroundColor()?.let {
                    loadThemeColor(it)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                loadThemeColor(presenter.getProfileGroup().getDefaultColor(this@GroupPickerActivity))
            }
        })
    }

    /**
     * The same color sets the confirm text and a gradient that fades from the color to
     * transparent. Both views are null-safe, so a layout without them just skips that step.
     */
    override fun loadThemeColor(color: Int) {
        findViewById<Button>(R.id.groupPickerConfirmButton)?.setTextColor(color)
        findViewById<ImageView>(R.id.groupPickerGradientImageView)?.let {
            val gradientDrawable = getGradientColorToTransparent(color)
            it.setBackgroundCompat(gradientDrawable)
        }
    }

    override fun loadHeader(header: String) {
        findViewById<TextView>(R.id.groupPickerHeader)?.text = header
    }

    override fun loadMessage(message: String) {
        findViewById<TextView>(R.id.groupPickerMessage)?.text = message
    }

    override fun loadButtonText(text: String) {
        findViewById<Button>(R.id.groupPickerConfirmButton)?.text = text
    }

    /**
     * Only isClickable changes and isEnabled does not, so a disabled button ignores taps but looks
     * the same.
     */
    override fun toggleSubmitButton(enable: Boolean) {
        findViewById<Button>(R.id.groupPickerConfirmButton)?.isClickable = enable
    }

    override fun showDialog(title: String, message: String, positive: String, negative: String?,
                            positiveAction: () -> Unit, negativeAction: () -> Unit, instrumentationCode: String?) {
        showMessageDialog(title, message, positive, negative,
                positiveAction, negativeAction, instrumentationCode)
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun close() {
        finish()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    private fun setupGroupContent() {
        val viewHolderFactory = factory.getViewHolderFactory()
        // The adapter builds its view holders with the factory's view holder factory, so tiles
        // made by createAdapterItem in addGroups render with the matching holders.
        itemAdapter = ItemAdapter(viewHolderFactory = viewHolderFactory)

        findViewById<RecyclerView>(R.id.groupPickerContentView).apply {
            adapter = itemAdapter
            // This is a vertical, non-reversed list, and the decoration adds the
            // group_picker_grid_spacing dimension between tiles.
            layoutManager = LinearLayoutManager(this@GroupPickerActivity, LinearLayoutManager.VERTICAL,
                    false)
            addItemDecoration(DisneyTileItemSpaceDecoration(
                    resources.getDimensionPixelSize(R.dimen.group_picker_grid_spacing)))
        }
    }
}
