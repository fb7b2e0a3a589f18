package com.evtetec.datg.android.disneynow.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profile_edit.*

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfileEditActivity : BaseActivity(), ProfileEdit.View {

    @Inject lateinit var factory: AdapterItem.Factory
    @Inject lateinit var presenter: ProfileEdit.Presenter

    private val subscribeOn: Scheduler = Schedulers.io()
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()

    private var itemAdapter: ItemAdapter? = null

    override var onBackPressedEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        setContentView(R.layout.activity_profile_edit)

        // The layout extra must be present, because inject takes a non-null Layout and a missing
        // extra fails here.
        val layout = intent.getParcelableExtra<Layout>(EXTRA_LAYOUT)
        // Injection has to run before anything touches presenter or factory, which are lateinit
        // and throw if read early.
        inject(layout)
        val profileEditToolbar = findViewById(R.id.profileEditToolbar) as Toolbar
        setUpSupportActionBar(profileEditToolbar)
        findViewById(R.id.profileEditAvatarImageView)?.setOnClickListener {
            presenter.selectAvatar()
        }
        findViewById(R.id.profileEditUsernameTextView)?.setOnClickListener {
            presenter.selectUsername()
        }
        // The adapter must exist before initialize, since the presenter may call loadMenuItems
        // straight away.
        setupMenuItemContent()
        presenter.initialize()
    }


    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity so it stops reaching back into a view
        // that is going away.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While this flag is false, back presses are ignored entirely, including the toolbar home
        // button.
        if (onBackPressedEnabled) {
            presenter.onBackPressed()
            // The presenter sees the back press before the activity finishes.
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar home button takes the same path as the hardware back button, so the
        // onBackPressedEnabled check applies to both.
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun loadTheme(group: User.Group) {
        setAppTheme(group)
    }

    override fun loadHeader(header: String) {
        findViewById(R.id.profileEditHeaderTextView)?.run {
            (this as? TextView)?.text = header
        }
    }

    override fun loadAvatar(avatarUrl: String) {
        Glide.with(this).load(avatarUrl)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(findViewById(R.id.profileEditAvatarImageView) as ImageView)
    }

    override fun loadDefaultAvatar(resource: Int) {
        Glide.with(this).load(resource)
                .placeholder(R.drawable.default_avatar_mickey)
                .error(R.drawable.default_avatar_mickey)
                .into(findViewById(R.id.profileEditAvatarImageView) as ImageView)
    }

    override fun loadUsername(username: String) {
        findViewById(R.id.profileEditUsernameTextView)?.run {
            (this as? TextView)?.text = username
        }
    }

    override fun loadBackground(theme: Theme) {
        // One request feeds both the page background and the loading background so they show the
        // same image; a null asset URL reaches Glide unchanged.
        val request = Glide.with(this).load(theme.getBackgroundImage()?.assetUrl)
        (findViewById(R.id.profileEditBackground) as ImageView).let {
            request.into(it)
        }

        (findViewById(R.id.pageProgressBackground) as ImageView).let {
            request.into(it)
        }
    }

    companion object {
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profile.edit.layout"
        private const val TAG = "ProfileEditActivity"

        fun newIntent(context: Context, layout: Layout): Intent {
            val intent = Intent(context, ProfileEditActivity::class.java)
            intent.putExtra(EXTRA_LAYOUT, layout)
            return intent
        }
    }

    /**
     * Wires the list before any items arrive; the spacing decoration is added only once here.
     */
    private fun setupMenuItemContent() {
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        profileEditContentView.adapter = itemAdapter
        profileEditContentView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val spacingSize = resources.getDimensionPixelSize(R.dimen.profile_edit_grid_spacing)
       profileEditContentView.addItemDecoration(
               DisneyTileItemSpaceDecoration(spacingSize))
    }

    /**
     * Items are appended, not swapped, so calling this again adds to the current list. Entries the
     * factory cannot map come back null and are skipped.
     */
    override fun loadMenuItems(menuItems: List<Any>) {
        menuItems.forEach {
            factory.createAdapterItem(it)?.let {
                itemAdapter?.addItem(it)
            }
        }
    }

    override fun showDialog(title: String, message: String, positive: String, negative: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, instrumentationCode: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, instrumentationCode)
    }

    override fun showClearNotification(message: String) {
        val notification = Snackbar.make(profileEditCoordinatorLayout, message, Snackbar.LENGTH_LONG)
        notification.show()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun close() {
        finish()
    }

    /**
     * The module gets this activity both as the base activity and as the plain activity.
     */
    private fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileEditModule(baseActivity = this,
                        layout = layout,
                        activity = this))
                .inject(this)
    }
}
