/*
 * Shows the phone profile picker as a grid, with the current profile's avatar and name in a header
 * above it. Tapping either header item goes to the injected mobile presenter. The presenter fills
 * or hides the header through loadProfileName, loadProfileImage, loadDefaultProfileImage and
 * hideCurrentProfile. Scrolling near the end asks for more tiles, and back navigation runs through
 * the toolbar back button and the action bar up item.
 */
package com.evtetec.datg.android.disneynow.profile.picker

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupActivityWindow
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupToolbarNavigation
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

class MobileProfilePickerActivity : ProfilePickerActivity(), MobileProfilePicker.View {

    @Inject lateinit var mobilePresenter: MobileProfilePicker.Presenter

    /**
     * InfiniteScrollListener starts from the page position times the column count, so position 2
     * with 3 columns gives 6. Each load-more callback asks the presenter for the next tiles.
     */
    override fun setupScrollListener(initialPagePosition: Int) {
        val gridColumnCount = resources.getInteger(R.integer.favorite_picker_column_count)
        profilePickerContentView.addOnScrollListener(
            InfiniteScrollListener(
                initialPagePosition * gridColumnCount,
                onLoadMore = { presenter.requestNextTiles() }
            ))
    }

    /**
     * Builds a new GridLayoutManager on every read. Its column count comes from the same resource
     * as the scroll listener, so layout and paging agree.
     */
    override val layoutManager: RecyclerView.LayoutManager
        get() {
            val columnCount = resources.getInteger(R.integer.favorite_picker_column_count)
            return GridLayoutManager(this, columnCount)
        }

    override fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(ProfilePickerModule(this, layout, this))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivityWindow()
        setupToolbar()

        // The safe calls let layouts without the header views skip these listeners.
        findViewById<ImageView>(R.id.profilePickerCurrentAvatarImageView)?.setOnClickListener {
            mobilePresenter.selectActiveAvatar()
        }

        findViewById<TextView>(R.id.profilePickerCurrentUsernameTextView)?.setOnClickListener {
            mobilePresenter.selectActiveUsername()
        }
    }

    override fun toggleBackNavigationState(state: Boolean) {
        super.toggleBackNavigationState(state)
        // Keeps the action bar up arrow in step with the base class back navigation state.
        supportActionBar?.setDisplayHomeAsUpEnabled(state)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up item acts like back, so both paths share the same back handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun loadProfileName(name: String) {
        findViewById<TextView>(R.id.profilePickerCurrentUsernameTextView)?.text = name
    }

    override fun loadProfileImage(avatarUrl: String) {
        val avatarView = findViewById<ImageView>(R.id.profilePickerCurrentAvatarImageView) ?: return
        // Visibility is set again because hideCurrentProfile may have set it to GONE. The default
        // avatar shows while loading and if the load fails.
        avatarView.visibility = View.VISIBLE
        Glide.with(this)
            .load(avatarUrl)
            .placeholder(R.drawable.default_avatar_mickey)
            .error(R.drawable.default_avatar_mickey)
            .into(avatarView)
    }

    override fun loadDefaultProfileImage(imageRes: Int) {
        val avatarView = findViewById<ImageView>(R.id.profilePickerCurrentAvatarImageView) ?: return
        avatarView.visibility = View.VISIBLE
        // Same as loadProfileImage, but loads a drawable resource id instead of a URL.
        Glide.with(this)
            .load(imageRes)
            .placeholder(R.drawable.default_avatar_mickey)
            .error(R.drawable.default_avatar_mickey)
            .into(avatarView)
    }

    override fun hideCurrentProfile() {
        // Uses GONE rather than INVISIBLE, so the header takes no space when there is no current
        // profile.
        findViewById<TextView>(R.id.profilePickerCurrentUsernameTextView)?.visibility = View.GONE
        findViewById<ImageView>(R.id.profilePickerCurrentAvatarImageView)?.visibility = View.GONE
    }

    private fun setupToolbar() {
        val profilePickerToolbar = findViewById<Toolbar>(R.id.profilePickerToolbar)
        setupToolbarNavigation(profilePickerToolbar, findViewById<FloatingActionButton>(R.id.btnBack))

        // Tints the back button blue, and hides it while back navigation is off (no current profile).
        findViewById<FloatingActionButton>(R.id.btnBack)
            ?.setTint(ContextCompat.getColor(this, R.color.colorButtonBlue))
        findViewById<FloatingActionButton>(R.id.btnBack).setShown(onBackPressedEnabled)
    }
}
