package com.evtetec.datg.android.disney.profile.grouppicker

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.videoplatforms.android.watchdc.R
import javax.inject.Inject

/**
 * Common group picker class.
 */
abstract class GroupPickerActivity : CommonBaseActivity(), GroupPicker.View {

    companion object {
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.grouppicker.layout"

        private const val EXTRA_PROFILE = "com.evtetec.datg.android.disneynow.profile.grouppicker.profile"

        private const val EXTRA_PROFILE_FLOW_TYPE = "com.evtetec.datg.android.disneynow.profile.grouppicker.profileFlowType"
        private const val TAG = "GroupPickerActivity"

        /**
         * Builds the launch intent carrying everything onCreate needs; groupPickerActivity selects
         * the concrete subclass to start.
         */
        fun <T> newIntent(
                context: Context,
                groupPickerLayout: Layout,
                userProfile: UserProfile,
                profileFlowType: ProfileFlowType,
                groupPickerActivity: Class<T>): Intent {
            val intent = Intent(context, groupPickerActivity)
            intent.putExtra(EXTRA_LAYOUT, groupPickerLayout)
            intent.putExtra(EXTRA_PROFILE, userProfile)
            intent.putExtra(EXTRA_PROFILE_FLOW_TYPE, profileFlowType)
            return intent
        }
    }

    @Inject
    lateinit var factory: AdapterItem.Factory

    lateinit var groupPickerBackground: ImageView

    lateinit var groupPickerContentView: RecyclerView

    lateinit var groupPickerHeader: TextView

    lateinit var groupPickerMessage: TextView

    private var itemAdapter: ItemAdapter? = null

    @Inject
    lateinit var presenter: GroupPicker.Presenter

    lateinit var pageProgressBackground: ImageView

    override var onBackPressedEnabled: Boolean = true

    @Inject
    lateinit var viewProvider: GroupPicker.ViewProvider

    /**
     * Groups the factory cannot map to an adapter item are dropped; nothing is added if the
     * adapter has not been created yet.
     */
    override fun addGroups(list: List<GroupData>) {
        list
            .mapNotNull { factory.createAdapterItem(it) }
            .forEach { itemAdapter?.addItem(it) }
    }

    override fun loadBackground(theme: Theme) {
        // The same image request feeds both the progress background and the picker background
        val request = Glide.with(this)
            .load(theme.getBackgroundImage()?.assetUrl)
        request.into(pageProgressBackground)
        // A theme color is applied on both outcomes: on failure the profile group's default color,
        // on success the theme's background color if it has one.
        request.into(object : DrawableImageViewTarget(groupPickerBackground) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    loadThemeColor(getDefaultColor(presenter.profileGroup, this@GroupPickerActivity))
                }

                override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                    super.onResourceReady(resource, animation)
                    // The theme color is converted with toInt() before it is passed to
                    // loadThemeColor.
                    theme.getBackgroundColor()?.let { loadThemeColor(it.toInt()) }
                }
            })
    }

    /**
     * Subclasses must populate the injected fields here; it is called once per creation, before
     * any of them are read.
     */
    abstract fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType)

    /**
     * While back is disabled, the press is swallowed entirely, so the presenter is not told and
     * the activity does not close.
     */
    override fun onBackPressed() {
        if (onBackPressedEnabled) {
            // The presenter hears about the back press before the default handling may finish the
            // activity.
            presenter.handleBackClick()
            super.onBackPressed()
        }
    }

    /**
     * Reads the layout, profile and flow type from the extras set by newIntent, builds the
     * dependency graph, then inflates and wires views before the presenter starts, so initialize()
     * can call back into views that already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        val groupPickerLayout = intent.getParcelableExtra<Layout>(EXTRA_LAYOUT)
        val userProfileGroup = intent.getParcelableExtra<UserProfile>(EXTRA_PROFILE)
        // The cast is non-null, so starting this activity without a flow type extra throws here,
        // before the null checks below are reached.
        val profileFlowType = intent.getSerializableExtra(EXTRA_PROFILE_FLOW_TYPE) as ProfileFlowType

        // Injection runs only when both parcelables are present; otherwise factory, presenter and
        // viewProvider stay uninitialized and the next line fails on first access.
        if (groupPickerLayout != null && userProfileGroup != null) {
            inject(groupPickerLayout, userProfileGroup, profileFlowType)
        }

        // The content view must be set before setupWidgets, because findViewById returns null
        // against an empty window.
        setContentView(viewProvider.layoutRes)
        setupWidgets()
        setupGroupContent()
        presenter.initialize()
    }

    /**
     * The presenter is torn down before the base class destroys the activity.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    fun setupGroupContent() {
        // The adapter is created only after injection, since its view holder factory comes from
        // the injected factory.
        itemAdapter = ItemAdapter(viewHolderFactory = factory.viewHolderFactory)
        groupPickerContentView.adapter = itemAdapter
        groupPickerContentView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        groupPickerContentView.addItemDecoration(
                DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(viewProvider.groupPickerItemSpacing)))
    }

    fun setupWidgets() {
        groupPickerBackground = findViewById(viewProvider.groupPickerBackgroundRes)
        groupPickerHeader = findViewById(viewProvider.groupPickerHeaderRes)
        groupPickerMessage = findViewById(viewProvider.groupPickerMessageRes)
        groupPickerContentView = findViewById(viewProvider.groupPickerContentViewRes)
        pageProgressBackground = findViewById(R.id.pageProgressBackground)
    }

    override fun close() {
        finish()
    }

    override fun loadHeader(header: String) {
        groupPickerHeader.text = header
    }

    override fun loadMessage(message: String) {
        groupPickerMessage.text = message
    }

    override fun showDialog(
            title: String,
            message: String,
            positive: String,
            negativeLabel: String?,
            positiveAction: () -> Unit,
            negativeAction: () -> Unit,
            confirmText: String?
    ) = showMessageDialog(title, message, positive, negativeLabel, positiveAction, negativeAction, confirmText)

    override fun showGenericErrorDialog() {
        super<GroupPicker.View>.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        toggleLoading(isLoading)
    }

    override fun toggleNavigation(enabled: Boolean) {
        super<GroupPicker.View>.toggleNavigation(enabled)
    }
}
