/*
 * Shows the mobile My Rewards screen: a collapsing toolbar header over a grid of avatar tiles that
 * asks the presenter for more tiles as the user scrolls near the end, plus a detail dialog for a
 * tapped tile. Dependencies come from ProfileMyRewardsModule through inject, and the parent
 * activity calls the overridden hooks such as setupWidgets, setupAvatarContent, showTokensAmount,
 * loadHeader and setBackgroundColor. The toolbar field stays null until setupWidgets finds it, and
 * the toolbar code skips it while it is null. Subscriptions to the dialog buttons are gathered in
 * one CompositeDisposable that is cleared in onDestroy.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.getAvatarImage
import com.evtetec.datg.android.disney.extensions.getBackplateAvatarImageLocked
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.data.Emoji
import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment
import com.evtetec.datg.android.starlord.common.ui.InfiniteScrollListener
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.AvatarState
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.observeCollapsed
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupWindow
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Mobile implementation of My Rewards screen.
 * Provides Mobile-specific implementation.
 */
class MobileProfileMyRewardsActivity : ProfileMyRewardsActivity() {

    /**
     * Last amount passed to showTokensAmount, kept before the parent displays it.
     */
    private var tokenAmount = 0L
    private var toolbar: Toolbar? = null
    /**
     * The setter only acts on a real change, so repeated collapse events with the same value do
     * not touch tokenContainerView again. It is only written from the collapse observer, and only
     * on tablets.
     */
    var isToolbarCollapsed: Boolean = false
        set(toolbarCollapsed) {
            if (toolbarCollapsed != field) {
                field = toolbarCollapsed

                tokenContainerView?.useEngineerNotation = toolbarCollapsed
            }
        }
    /**
     * Holds the subscriptions to the positive and negative buttons of every emoji dialog shown.
     */
    private val disposables = CompositeDisposable()

    /**
     * The number of tiles from the bottom before requesting more.
     */
    protected val tilesFromBottomToRequestMore: Int by lazy {
        // Read once on first use in setupAvatarContent. It counts rows, and it is multiplied by
        // the column count to get an item threshold.
        resources.getInteger(R.integer.avatar_tiles_from_bottom_to_request_more)
    }

    /**
     * Looked up in setupWidgets to fill the toolbar field.
     */
    @IdRes
    private val toolbarRes: Int = R.id.myRewardsToolbar

    /**
     * Builds the screen subcomponent and passes this activity both as the Context and as the
     * ProfileMyRewards.View the module hands to the presenter and resiliency manager.
     */
    override fun inject(layout: Layout, userProfile: UserProfile) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(
            ProfileMyRewardsModule(
                this,
                layout,
                userProfile,
                this
            )
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow(activity = this)
        setToolbar()
    }

    /**
     * Clearing before super disposes the button subscriptions, so positiveAction and the presenter
     * flag are not touched once the activity is gone.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    // region Toolbar
    private fun setToolbar() {
        // The back button is tinted even when no toolbar was found, because the tint call does not
        // depend on the toolbar.
        toolbar?.let { setupToolbar(this, it, findViewById<FloatingActionButton>(R.id.btnBack)) }
        findViewById<FloatingActionButton>(R.id.btnBack)?.setTint(ContextCompat.getColor(this, R.color.colorButtonBlue))

        findViewById<CollapsingToolbarLayout>(R.id.myRewardsCollapsingLayout).apply {
            // Posting defers the relayout to the view's message queue, so it runs after the
            // current layout pass instead of inside it.
            post {
                requestLayout()
            }
            setCollapsedTitleTypeface(
                Typeface.createFromAsset(
                    assets,
                    getString(R.string.typeface_bold)
                )
            )
            setExpandedTitleTypeface(
                Typeface.createFromAsset(
                    assets,
                    getString(R.string.typeface_bold)
                )
            )
        }

        // The callback receives true when collapsed. The toolbar turns solid blue when collapsed
        // and transparent when expanded, so the expanded header shows behind it.
        findViewById<AppBarLayout>(R.id.myRewardsAppBarLayout).observeCollapsed {
            if (isTablet()) {
                isToolbarCollapsed = it
            }

            if (it) {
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button is handled as a back press and the event is consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region Recycler View
    override fun setupAvatarContent() {
        super.setupAvatarContent()

        // The same column count sets the grid and scales the load-more threshold. For example, 2
        // rows from the bottom with 3 columns gives a threshold of 6 tiles.
        val spanCount = resources.getInteger(R.integer.avatar_picker_column_count)
        recyclerView.layoutManager = GridLayoutManager(
            this,
            spanCount
        )
        recyclerView.addItemDecoration(
            DisneyTileItemSpaceDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.grid_spacing
                )
            )
        )

        // Setup infinite scrolling.
        recyclerView.addOnScrollListener(
            InfiniteScrollListener(
                tilesFromBottomToRequestMore * spanCount,
                onLoadMore = {
                    presenter.requestNextTiles()
                })
        )
    }
    // endregion

    override fun setupWidgets() {
        super.setupWidgets()

        toolbar = findViewById(toolbarRes)
    }

    // region EmojiDetailDialogFragment
    override fun showEmojiDetailModal(
        avatarBundle: ImageBundle,
        positiveAction: () -> Unit,
        emojiDismissListener: (() -> Unit)?
    ): Boolean {
        // A locked avatar shows its locked backplate image and any other state shows the avatar
        // image. If the chosen image is missing, the URL is null.
        val avatarImageUrl =
            if (avatarBundle.state == AvatarState.LOCKED) avatarBundle.getBackplateAvatarImageLocked()?.assetUrl else avatarBundle.getAvatarImage(
            )?.assetUrl
        val newEmoji = Emoji(
            avatarBundle.title,
            avatarBundle.showTitle,
            avatarImageUrl,
            avatarBundle.state == AvatarState.LOCKED
        )
        val emojiDetailDialogFragment = EmojiDetailDialogFragment.newInstance(newEmoji, false)

        // The tag is the simple name of the companion object class, not of the fragment class.
        emojiDetailDialogFragment.show(
            supportFragmentManager,
            EmojiDetailDialogFragment.Companion::class.java.simpleName
        )

        // Button events are delivered on the main thread, so positiveAction can touch views.
        // Errors are only logged.
        emojiDetailDialogFragment.positiveButtonSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { positiveAction() },
                {
                    Groot.error(TAG, "Error on EmojiDetailDialogFragment positive button.", it)
                }
            )
            .addTo(disposables)

        // Only the negative button clears presenter.isHandlingEmojiClick here. The positive path
        // leaves that to positiveAction.
        emojiDetailDialogFragment.negativeButtonSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    presenter.isHandlingEmojiClick = false
                },
                {
                    Groot.error(TAG, "Error on EmojiDetailDialogFragment negative button.", it)
                })
            .addTo(disposables)

        // Always reports that the modal was shown.
        return true
    }
    // endregion

    override fun showTokensAmount(tokenAmount: Long) {
        this.tokenAmount = tokenAmount
        super.showTokensAmount(tokenAmount)
    }

    override fun loadHeader(header: String) {
        // toUpperCase() without arguments uses the device's default locale.
        findViewById<CollapsingToolbarLayout>(R.id.myRewardsCollapsingLayout)?.title = header.toUpperCase()
    }

    override fun setBackgroundColor(color: Int) {
        // The content scrim is the color the collapsing layout fades in as it collapses.
        findViewById<CollapsingToolbarLayout>(R.id.myRewardsCollapsingLayout)?.setContentScrimColor(color)
    }

    companion object {
        private const val TAG = "MobileProfileMyRewardsActivity"
    }
}
