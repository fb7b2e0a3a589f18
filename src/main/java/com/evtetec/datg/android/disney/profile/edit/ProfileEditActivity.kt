package com.evtetec.datg.android.disney.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

abstract class ProfileEditActivity: CommonBaseActivity(), ProfileEdit.View {

    @Inject lateinit var presenter: ProfileEdit.Presenter
    @Inject lateinit var viewProvider: ProfileEdit.ViewProvider
    @Inject lateinit var factory: AdapterItem.Factory

    protected var profileEditToobarLayout: CollapsingToolbarLayout? = null
    protected var profileEditHeaderTextView: TextView? = null
    lateinit var profileEditAvatarImageView: ImageView
    lateinit var profileEditContentView: RecyclerView
    lateinit var parentView: View
    lateinit var profileEditUsernameTextView: TextView
    lateinit var profileEditBackground: ImageView
    lateinit var pageProgressBackground: ImageView
    var profileEditErrorTitleTextView: TextView? = null
    var profileEditErrorMessageTextView: TextView? = null
    lateinit var profileBirthdateTextView: TextView

    private var itemAdapter: ItemAdapter? = null
    override var onBackPressedEnabled: Boolean = true

    companion object {
        const private val TAG = "ProfileEditActivity"
        const private val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.edit.layout"

        /**
         * profileEditActivity should be a concrete subclass of this activity, because onCreate
         * reads the layout back from EXTRA_LAYOUT.
         */
        fun <T> newIntent(context: Context, layout: Layout, profileEditActivity: Class<T>): Intent {
            return Intent(context, profileEditActivity).apply {
                putExtra(EXTRA_LAYOUT, layout)
            }
        }
    }

    abstract fun inject(layout: Layout)

    private fun setupMenuItemContent() {
        itemAdapter = ItemAdapter(viewHolderFactory = factory.viewHolderFactory)
        profileEditContentView.apply {
            adapter = itemAdapter
            layoutManager = LinearLayoutManager(this@ProfileEditActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.profile_edit_grid_spacing)))
        }
    }

    private fun setupView() {
        profileEditBackground = findViewById(viewProvider.backgroundRes)
        pageProgressBackground = findViewById(viewProvider.progressBackgroundRes)
        profileEditToobarLayout = findViewById(viewProvider.toolbarLayoutRes)
        profileEditHeaderTextView = findViewById(viewProvider.headerTextRes)
        profileEditAvatarImageView = findViewById(viewProvider.avatarImageRes)
        profileEditUsernameTextView = findViewById(viewProvider.usernameTextRes)
        profileEditContentView = findViewById(viewProvider.contentViewRes)
        parentView = findViewById(viewProvider.parentViewRes)
        profileBirthdateTextView = findViewById(viewProvider.birthdateTextRes)
        profileEditErrorTitleTextView = findViewById(viewProvider.errorTitleRes)
        profileEditErrorMessageTextView = findViewById(viewProvider.errorMessageRes)
    }

    /**
     * Order matters here: inject() must run before setContentView because viewProvider, presenter
     * and factory are lateinit and supplied by injection. If the intent has no layout extra,
     * nothing is injected and the first access to viewProvider throws.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        setDefaultOrientation()

        intent.getParcelableExtra<Layout?>(EXTRA_LAYOUT)?.let { layout ->
            inject(layout)
        }

        setContentView(viewProvider.layoutRes)

        // Views must be bound before setupMenuItemContent, which reads profileEditContentView, and
        // before presenter.initialize, which may call back into the load methods that use these
        // views.
        setupView()
        setupMenuItemContent()

        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The presenter is torn down before the activity's own destroy runs.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * While back is disabled, the press is swallowed entirely: the presenter is not told and the
     * activity stays open.
     */
    override fun onBackPressed() {
        if (getOnBackPressedEnabled()) {
            presenter.onBackPressed()
            // The presenter is notified before the default handling, so it sees the press while
            // the activity is still open.
            super.onBackPressed()
        }
    }

    /**
     * The default avatar is shown while loading and also replaces any image that fails to load.
     */
    override fun loadAvatar(avatarUrl: String) {
        Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(profileEditAvatarImageView)
    }

    override fun loadDefaultAvatar(resourceId: Int) {
        Glide.with(this)
                .load(resourceId)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(profileEditAvatarImageView)
    }

    override fun loadUsername(username: String) {
        profileEditUsernameTextView.text = username
    }

    /**
     * Both the header text and the collapsing toolbar title show the same upper-cased value.
     * Either view may be absent in a given layout.
     */
    override fun loadHeader(header: String) {
        profileEditHeaderTextView?.text = header.toUpperCase()
        profileEditToobarLayout?.title = header.toUpperCase()
    }

    /**
     * One request builder is reused for both targets so the background and the progress background
     * show the same themed image. If the theme has no background image, a null URL is loaded.
     */
    override fun loadBackground(theme: Theme) {
        Glide.with(this).load(theme.getBackgroundImage()?.assetUrl).let { requestBuilder ->
            requestBuilder.into(profileEditBackground)
            requestBuilder.into(pageProgressBackground)
        }
    }

    /**
     * The list is rebuilt from scratch on each call. Items the factory cannot map are dropped, so
     * the shown list can be shorter than menuItems. The adapter is null only before
     * setupMenuItemContent, and in that case calls are ignored.
     */
    override fun loadMenuItems(menuItems: List<Any>) {
        itemAdapter?.clear()
        menuItems.mapNotNull { factory.createAdapterItem(it) }.forEach { adapterItem ->
            itemAdapter?.addItem(adapterItem)
        }
        // Focus goes to the list after every reload, so focus-based navigation lands on the menu.
        profileEditContentView.requestFocus()
    }

    override fun close() {
        finish()
    }

    override fun showClearNotification(message: String) {
        val snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * The birthdate view is only made visible once a value arrives.
     */
    override fun showBirthdate(birthdate: String) {
        profileBirthdateTextView.text = birthdate
        profileBirthdateTextView.setVisible(true)
    }

    /**
     * Switches the screen to the error state by hiding all profile content. Nothing here shows the
     * content again. Error views that the provider does not supply resolve to null and are
     * skipped.
     */
    override fun showError(title: String, message: String) {
        profileEditToobarLayout?.isTitleEnabled = false
        profileEditHeaderTextView?.setVisible(false)
        profileEditAvatarImageView.setVisible(false)
        profileEditUsernameTextView.setVisible(false)
        profileEditContentView.setVisible(false)
        profileBirthdateTextView.setVisible(false)

        profileEditErrorTitleTextView?.setVisible(true)
        profileEditErrorMessageTextView?.setVisible(true)

        profileEditErrorTitleTextView?.text = title
        profileEditErrorMessageTextView?.text = message
    }

    override fun showNoInternetConnectionError() = showNoInternetConnectionErrorMessage()

    /**
     * Explicitly picks the ProfileEdit.View default implementation, since more than one supertype
     * declares this member.
     */
    override fun showGenericErrorDialog() = super<ProfileEdit.View>.showGenericErrorDialog()

    override fun showDialog(title: String,
                            message: String,
                            positive: String,
                            cancelText: String?,
                            positiveAction: () -> Unit,
                            negativeAction: () -> Unit,
                            neutralText: String?) =
            showMessageDialog(title, message, positive, cancelText, positiveAction, negativeAction, neutralText)

    override fun toggleLoadingState(isLoading: Boolean) = toggleLoading(isLoading)

    /**
     * Uses the ProfileEdit.View default for the same reason.
     */
    override fun toggleNavigation(isEnabled: Boolean) = super<ProfileEdit.View>.toggleNavigation(isEnabled)
}
