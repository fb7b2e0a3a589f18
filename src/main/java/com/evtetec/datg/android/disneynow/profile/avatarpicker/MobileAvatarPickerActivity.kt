/*
 * Avatar picker screen for the mobile app. It injects its dependencies through the application
 * component. It builds a collapsing toolbar whose title, background and token display follow the
 * app bar's collapse state, and it lays avatar tiles in a grid where section cards fill a whole
 * row. It also shows an emoji detail dialog whose button streams are subscribed into a
 * CompositeDisposable that is cleared in onDestroy. The toolbar field is only filled by
 * setupWidgets, so every toolbar step runs through null-safe calls and does nothing while it is
 * still null.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.extensions.getBackplateAvatarImageLocked
import com.evtetec.datg.android.disney.extensions.getAvatarImage
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.data.Emoji
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.AvatarState
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.dtci.adnroid.dnow.core.extensions.setUpWindow
import com.evtetec.dtci.adnroid.dnow.core.extensions.setUpToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.addOnCollapsedChangeListener
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MobileAvatarPickerActivity : AvatarPickerActivity() {

    companion object {
        private const val TAG = "MobileAvatarPickerActivity"
    }

    /**
     * The setter returns early when the value is unchanged, so repeated collapse callbacks do no
     * work. On a real change it switches the token container's notation and swaps the title
     * between collapsedToolbarHeader and header, uppercased; a null header leaves a null title.
     */
    var isToolbarCollapsed: Boolean = false
        set(value) {
            if (value == field) return

            field = value

            tokenContainerView?.useEngineerNotation = value

            findViewById<CollapsingToolbarLayout>(R.id.avatarPickerCollapsingLayout).title = (
                    if (value) presenter.collapsedToolbarHeader
                    else presenter.header)?.uppercase()
        }

    /**
     * Null until setupWidgets assigns it.
     */
    private var toolbar: Toolbar? = null
    /**
     * Holds the dialog button subscriptions so they can be disposed together when the activity is
     * destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Builds an AvatarPickerModule from the layout, profile, flow type, this activity and the
     * rewards toggle. It adds the module to the application component and injects this activity's
     * fields, such as presenter.
     */
    override fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(
                AvatarPickerModule(
                    layout,
                    userProfile,
                    profileFlowType,
                    this,
                    Guardians.rewardsToggleIsOn
                )
            )
            .inject(this)
    }

    /**
     * Writes the same uppercased header to both the collapsing layout and the toolbar, so the
     * expanded and collapsed views agree.
     */
    override fun loadHeader(header: String) {
        findViewById<CollapsingToolbarLayout>(R.id.avatarPickerCollapsingLayout).title = header.uppercase()
        toolbar?.title = header.uppercase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpWindow()
        // Runs after the window is set up; any toolbar step is skipped if the toolbar has not yet
        // been found.
        setToolbar()
    }

    override fun onDestroy() {
        // Clearing before super disposes the dialog subscriptions, so no button callback reaches
        // the presenter after destruction.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home (up) item acts as a back press and returns true to consume the event; other
        // items go to the superclass.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

    private fun setToolbar() {

        // Hands the toolbar and the floating back button to the shared toolbar setup; the button
        // is then tinted blue whether or not a toolbar exists.
        toolbar?.let { setUpToolbar(it, findViewById<FloatingActionButton>(R.id.btnBack)) }
        findViewById<FloatingActionButton>(R.id.btnBack)?.setTint(
            ContextCompat.getColor(this, R.color.colorButtonBlue)
        )

        val avatarPickerCollapsingLayout =
            findViewById<CollapsingToolbarLayout>(R.id.avatarPickerCollapsingLayout).apply {
                // Queues a requestLayout on the collapsing layout, so it runs again after the
                // current pass.
                post {
                    this@MobileAvatarPickerActivity.findViewById<CollapsingToolbarLayout>(R.id.avatarPickerCollapsingLayout)
                        .requestLayout()
                }
            }
        avatarPickerCollapsingLayout.setCollapsedTitleTypeface(
            Typeface.createFromAsset(assets, getString(R.string.typeface_bold)))
        avatarPickerCollapsingLayout.setExpandedTitleTypeface(
            Typeface.createFromAsset(assets, getString(R.string.typeface_bold)))

        // Tablets also update isToolbarCollapsed, which swaps the title text; every device swaps
        // the toolbar background.
        findViewById<AppBarLayout>(R.id.avatarPickerAppBarLayout).addOnCollapsedChangeListener { collapsed ->
            // Only tablets switch the title with the collapsed state
            if (isTablet) isToolbarCollapsed = collapsed
            // Collapsed shows the rewards blue; expanded uses transparent so the collapsing
            // content behind the toolbar stays visible.
            if (collapsed) {
                toolbar?.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.rewardsToolbarBlue
                    )
                )
            } else {
                toolbar?.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        android.R.color.transparent
                    )
                )
            }
        }
    }

    override fun setupAvatarContent() {
        super.setupAvatarContent()

        val spanCount = resources.getInteger(R.integer.avatar_picker_column_count)
        val layoutManager = GridLayoutManager(this, spanCount)

        // Section card items take the full row and every other item takes one column. With a
        // column count of 3, a section card sits alone on its row and the avatars below it fill
        // rows of three.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val isTileType = itemAdapter?.getItemAt(position)?.layoutResource ==
                        R.layout.item_avatar_section_card

                return if (isTileType) resources.getInteger(R.integer.avatar_picker_column_count) else 1
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            DisneyTileItemSpaceDecoration(
                resources.getDimensionPixelSize(R.dimen.grid_spacing)
            )
        )
        // The threshold is tilesFromBottomToRequestMore times the column count, so 2 and 3 give 6
        // items; reaching it asks the presenter for the next tiles.
        recyclerView.addOnScrollListener(InfiniteScrollListener((tilesFromBottomToRequestMore * spanCount),
            onLoadMore = { presenter.requestNextTiles() }
        ))
    }

    override fun setBackgroundColor(color: Int) {
        // Applies the color as the content scrim, the color the collapsing layout shows while
        // collapsed.
        findViewById<CollapsingToolbarLayout>(R.id.avatarPickerCollapsingLayout)?.setContentScrimColor(color)
    }

    override fun setupWidgets() {
        super.setupWidgets()
        toolbar = findViewById(R.id.avatarPickerToolbar)
    }

    override fun showEmojiDetailModal(
        avatarBundle: ImageBundle,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)?
    ): Boolean {
        // Locked avatars show the locked backplate image, and all others show the plain avatar
        // image; either lookup can yield a null URL.
        val imageUrl = if (avatarBundle.state == AvatarState.LOCKED)
            avatarBundle.getBackplateAvatarImageLocked()?.assetUrl
        else
            avatarBundle.getAvatarImage()?.assetUrl

        val emoji = Emoji(
            avatarBundle.title, avatarBundle.showTitle,
            imageUrl, avatarBundle.state == AvatarState.LOCKED
        )
        val emojiDetailDialogFragment = EmojiDetailDialogFragment.newInstance(emoji)
        emojiDetailDialogFragment.show(
            supportFragmentManager,
            EmojiDetailDialogFragment.javaClass.simpleName
        )
        // Button events are delivered on the main thread, where the positive one runs
        // positiveAction; stream errors are only logged.
        emojiDetailDialogFragment.positiveButtonSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                positiveAction()
            }, { error ->
                Groot.error(TAG, "Error on Emoji Dialog Fragment positive button.", error)
            })
            .addTo(disposables)
        // A negative press clears presenter.isHandlingEmojiClick, so another emoji click can be
        // handled.
        emojiDetailDialogFragment.negativeButtonSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                presenter.isHandlingEmojiClick = false
            }, { error ->
                Groot.error(TAG, "Error on Emoji Dialog Fragment negative button.", error)
            })
            .addTo(disposables)
        // Returns true on every call, once the dialog is shown and both subscriptions are made.
        return true
    }

}
