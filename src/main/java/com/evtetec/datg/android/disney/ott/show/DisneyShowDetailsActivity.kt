/*
 * Builds the show-details screen on top of ShowDetailsActivity by inflating the hero and content
 * stubs, coloring the coordinator, scrim and tab bar, and running entrance animations for the hero
 * image, tabs and tab indicator. Two presenters work together here: the inherited presenter
 * supplies show data, module count and favorite add/remove, while the injected disneyPresenter
 * supplies the profile type, favorite toggling and ad impression tracking. The favorite button
 * shows an animated view while focused and a static image otherwise. Pressing Back while the
 * button is focused commits the favorite state. Tabs are hidden whenever there is at most one
 * module.
 */
package com.evtetec.datg.android.disney.ott.show

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.extensions.animationsShouldRun
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.ui.animators.HeroImageEntranceAnimator
import com.evtetec.datg.android.disney.common.ui.animators.TabBarIndicatorAnimator
import com.evtetec.datg.android.disney.common.ui.animators.TabSlingAnimation
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.firstChild
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.shade
import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.disney.extensions.heroTheme
import com.evtetec.datg.android.starlord.common.extensions.isShow
import com.evtetec.datg.android.starlord.common.ui.appbar.ScrimAnimator
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.evtetec.datg.nebula.profile.model.User
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_show_details.*
import kotlinx.android.synthetic.main.content_show_details.*
import kotlinx.android.synthetic.main.hero_show_details.*

import javax.inject.Inject

/**
 * Implements TvDisneyShowDetails.View so the presenters can push colors, images, favorite state,
 * dialogs and loading state back into this screen.
 */
class DisneyShowDetailsActivity : ShowDetailsActivity(), TvDisneyShowDetails.View {

    /**
     * Filled in by inject(); reading it earlier, including through defaultColor, throws because it
     * is lateinit.
     */
    @Inject
    lateinit var disneyPresenter: TvDisneyShowDetails.Presenter

    /**
     * Remembers the last requested app bar state so toggleAppBarLayout only animates on an actual
     * change; the bar starts expanded.
     */
    private var isAppBarExpanded = true

    /**
     * Set only as a side effect of getShowDetailsPageAdapter and stays null until then;
     * onBackPressed uses it to reach the visible fragment.
     */
    private var pagerAdapter: ShowDetailsPageAdapter? = null

    /**
     * Kept so onDestroy can strip its update listeners from the tab layout indicator animation.
     */
    private var tabBarHeightAnimator: ValueAnimator? = null

    /**
     * Cached labels let the focus listener swap the button text without asking the presenter
     * again; both stay null until loadFavoriteMessages runs.
     */
    private var favoriteFocusText: String? = null
    private var favoriteUnFocusText: String? = null

    override fun getScrimAnimator(collapsingLayout: CollapsingToolbarLayout, tabLayout: TabLayout): ScrimAnimator {
        // Starts from the profile default color; setBackgroundColor later replaces the collapsing
        // layout's callback with one built from the tinted color.
        return getScrimAnimator(collapsingLayout, tabLayout, defaultColor)
    }

    override fun getShowDetailsPageAdapter(title: String?): PagerAdapter {
        // The local copy reads the getter once, so its profile-type lookup is not repeated for the
        // fallback below.
        val defaultColor = defaultColor

        // Uses the hero theme's background color when the show has one and otherwise falls back to
        // the profile default.
        val activityColor = presenter.showDetails.heroTheme?.backgroundColor?.toInt() ?: defaultColor
        return ShowDetailsPageAdapter(supportFragmentManager, this, presenter, disneyPresenter.profileType, activityColor, videoStartSource).apply {
            // apply stores the adapter in the field and still returns it to the caller.
            pagerAdapter = this
        }
    }

    /**
     * Builds a Disney subcomponent for this layout and injects the activity; disneyPresenter
     * becomes usable only after this call.
     */
    override fun inject(showDetails: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyShowDetailsModule(this, this, showDetails)).inject(this)
    }

    override fun loadFavoriteMessages(focusMessage: String?, unFocusMessage: String?) {
        favoriteFocusText = focusMessage
        favoriteUnFocusText = unFocusMessage

        // The label is chosen from the current focus, so it is correct right away instead of
        // waiting for the next focus change.
        if (showDetailsFavoriteButtonContainer.hasFocus()) {
            showDetailsFavoriteButtonTextView?.text = favoriteFocusText
        } else {
            showDetailsFavoriteButtonTextView?.text = favoriteUnFocusText
        }
    }

    override fun onBackPressed() {
        // While onBackPressedEnabled is false, Back is swallowed completely.
        if (onBackPressedEnabled) {
            // While the favorite button is focused, back commits its current state
            if (showDetailsFavoriteButtonLottieView?.visible == true) {
                if (showDetailsFavoriteButtonLottieView?.getFavoriteState() == true) {
                    // The Lottie view is visible only while the button has focus (see the focus
                    // listener), so Back then saves whatever state the animation shows.
                    presenter.addShowToFavorites()
                } else {
                    presenter.removeShowFromFavorites()
                }
            } else {
                val fragment = pagerAdapter?.currentFragment

                // A playlist fragment that cancels a pending navigation consumes this Back press,
                // and the screen stays open.
                if (fragment is BasePlaylist.View && fragment.cancelPendingNavigation()) {
                    return
                }
            }

            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        setUpSupportActionBar(toolbar, false, false)

        appBarTitle.visibility = View.GONE

        runEntranceAnimations()

        // The module is selected before setupTabFocus, which focuses the tab at this same
        // position.
        modulesViewPager.currentItem = presenter.firstSelectedModule
        setupTabFocus()
        setupFavoriteButton()
    }

    override fun onDestroy() {
        // Listeners are removed before the base teardown so the indicator animation stops writing
        // to the tab layout.
        removeTabBarHeightAnimator()
        super.onDestroy()
    }

    override fun refreshViewPager() {
        (modulesViewPager.adapter as? ShowDetailsPageAdapter)?.refresh()
        // A refresh can change the module count, so tab visibility is recomputed afterwards.
        setupTabVisibility()
    }

    override fun runEntranceAnimations() {
        // When animations are disabled, the hero, tabs and indicator are all left in their final
        // layout positions.
        if (!animationsShouldRun) {
            return
        }

        animateInHeroImageView()
        animateInFilters()
        animateInTabBar()
        animateInTabBarIndicator()
    }

    /**
     * Propagates color to various places in the app
     */
    override fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        val value = TypedValue()
        // Resolves the shade amount from a dimen resource as a raw float; the tint is the
        // background color shaded by that amount.
        resources.getValue(R.dimen.showdetails_content_scrim_shade_amount, value, true)
        val tintColor = Color().shade(backgroundColor, value.float)

        // The full color goes on the page background and the progress overlay, while the tinted
        // color goes on the scrim and the tab bar.
        coordinatorLayout.setBackgroundColor(backgroundColor)
        collapsingLayout.contentScrim = ColorDrawable(tintColor)
        collapsingLayout.appBarScrimAnimationCallback = getScrimAnimator(collapsingLayout, tabLayout, tintColor)
        tabLayout.setBackgroundColor(tintColor)

        showProgressContainer?.setBackgroundColor(backgroundColor)
    }

    /**
     * Translates favorite state into UI updates.
     *
     * @param isFavorite - The new favorite state destination of the show.
     */
    override fun setFavoriteState(isFavorite: Boolean) {
        showDetailsFavoriteButtonLottieView?.setFavoriteState(isFavorite)
        // Both views are updated so the button matches whether the animated or the static view is
        // showing.
        showDetailsFavoriteButtonImageView.isActivated = isFavorite
    }

    override fun setupContent(viewStub: ViewStub) {
        viewStub.layoutResource = R.layout.content_show_details
        viewStub.inflate()

        // Applies the profile default until a hero theme color is pushed by the presenter.
        setBackgroundColor(defaultColor)
    }

    override fun setupHero(viewStub: ViewStub) {
        viewStub.layoutResource = R.layout.hero_show_details
        viewStub.inflate()
    }

    override fun setupTabLayout() {
        setupTabVisibility()
        modulesViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each page change plays the category sound and moves the custom tab selection to
                // match the pager.
                AudioEngine.instance?.play(R.string.sound_category)
                tabLayout.updateSelectedTab(position)
            }
        })
    }

    /**
     * Loads an image into the background ImageView.
     * @param imageUrl - The image url
     */
    override fun showBackground(imageUrl: String) {
        // DATA caches the fetched source bytes; the same default drawable serves as both
        // placeholder and error image.
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .into(showDetailsBackgroundImageView)
    }

    override fun displayGoogleAdSponsorship(adMarker: AdMarker) {

    }

    override fun getFallbackFragment(): Fragment {
        return ShowDetailsFallbackFragment.newInstance()
    }

    override fun getModulesViewPager(): ViewPager {
        return modulesViewPager
    }

    override fun getTabLayout(): TabLayout {
        return tabLayout
    }

    override fun handleAddToFavoritesEvent(showSuccessMessage: Boolean) {
        // Calls the base Back handling directly, bypassing this class's override so the favorite
        // state is not committed a second time.
        super.onBackPressed()
    }

    override fun handleRemoveFromFavoritesEvent(showSuccessMessage: Boolean) {
        // Same as the add handler, the base Back handling runs without passing through the
        // favorite commit in onBackPressed.
        super.onBackPressed()
    }

    override fun setBackgroundColorFallback() {
        setBackgroundColor(defaultColor)
    }

    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
    }

    override fun setupFallback(heroTitle: String) {
        heroFallbackTextView.text = heroTitle
    }

    override fun shouldToggleToolbar(recyclerView: RecyclerView?, offset: Int): Boolean {
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(offset)

        // Returns true only when offset is 0, the holder at that adapter position is a
        // TextViewHolder, and the list is not in touch mode. For example, offset 0 during D-pad
        // navigation with a text row gives true, while offset 2 or any touch input gives false.
        return viewHolder is TextViewHolder && recyclerView?.isInTouchMode == false && offset == 0
    }

    override fun showDialog(title: String, message: String, positiveButtonTitle: String, negativeButtonTitle: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, theme: String?) {
        showMessageDialog(title, message, positiveButtonTitle, negativeButtonTitle, positiveAction, negativeAction, theme)
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showTuneIn(tuneIn: String) {}

    private fun animateInFilters() {
        tabLayout.allTabs.forEach { animateInTab(it) }
    }

    private fun animateInHeroImageView() {
        HeroImageEntranceAnimator.get(heroImageView).start()
    }

    private fun animateInTab(tab: TabLayout.Tab) {
        // The tab layout's first child is the strip that holds one view per tab, indexed by tab
        // position.
        val viewToAnimate = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)

        TabSlingAnimation.get(tab, viewToAnimate, tabLayout).start()
    }

    private fun animateInTabBar() {
        val translationStart = TypedValue()
        val translationEnd = TypedValue()

        resources.getValue(R.dimen.animation_show_detail_tabbar_entrance_start, translationStart, true)
        resources.getValue(R.dimen.animation_show_detail_tabbar_entrance_end, translationEnd, true)

        // The tab bar is placed at the start value before the delayed animator begins, so it does
        // not show at its resting spot during the delay.
        tabLayout.y = translationStart.float

        val animator = ObjectAnimator.ofFloat(tabLayout, "translationY", translationStart.float, translationEnd.float)
        // Delay and duration come from integer resources and are used as milliseconds.
        val delay = resources.getInteger(R.integer.animation_show_detail_tabbar_delay).toLong()
        val dur = resources.getInteger(R.integer.animation_show_detail_tabbar_duration).toLong()

        animator.duration = dur
        animator.startDelay = delay
        animator.start()
    }

    private fun animateInTabBarIndicator() {
        if (animationsShouldRun) {
            // Stored so removeTabBarHeightAnimator can detach its listeners later.
            tabBarHeightAnimator = TabBarIndicatorAnimator.get(tabLayout)
            tabBarHeightAnimator?.start()
        }
    }

    private val defaultColor: Int
        get() {
            // KID_SAFE profiles get the junior primary color, and every other group gets the
            // standard primary color.
            return when (disneyPresenter.profileType) {
                User.Group.KID_SAFE -> getColorCompat(R.color.jrPrimaryColor)
                else -> getColorCompat(R.color.colorPrimary)
            }
        }

    private fun setupFavoriteButton() {
        // The favorite button is shown and wired only for layouts that are shows; otherwise it
        // keeps its inflated state.
        if (presenter.showDetails.isShow()) {
            showDetailsFavoriteButtonContainer?.setVisible(true)
            presenter.requestFavoriteStatus()
            showDetailsFavoriteButtonContainer?.setOnClickListener {
                showDetailsFavoriteButtonLottieView?.let {
                    // Tracking receives the state at click time, before disneyPresenter toggles
                    // it.
                    presenter.handleShowFavoriteTracking(it.getFavoriteState())
                    disneyPresenter.updateFavoriteState()
                }
            }

            // The animated view is shown while focused, the static image otherwise
            showDetailsFavoriteButtonContainer?.setOnFocusChangeListener { _, focus ->
                showDetailsFavoriteButtonLottieView?.setVisible(focus)
                showDetailsFavoriteButtonImageView?.setVisible(focus.not())
                val text = when (focus) {
                    true -> favoriteFocusText
                    else -> favoriteUnFocusText
                }

                // A null cached label leaves the current text unchanged.
                text?.let {
                    showDetailsFavoriteButtonTextView?.text = text
                }
            }
        }
    }

    private fun setupTabFocus() {
        // With one module or none, focus goes to the pager's first child, or to the pager itself
        // if that child is missing.
        if (presenter.getDetailCount() <= 1) {
            modulesViewPager.getChildAt(0)?.requestFocus() ?: modulesViewPager?.requestFocus()
        } else {
            val position = presenter.firstSelectedModule

            // A position of -1 focuses the first tab. A valid position focuses that tab, so with 3
            // tabs position 2 focuses the third. A position of 5 requests no focus.
            if (position != -1 && tabLayout.allTabs.size > position) {
                (tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(position)?.requestFocus()
            } else if (position == -1) {
                tabLayout.firstChild.requestFocus()
            }
        }
    }

    private fun setupTabVisibility() {
        when (presenter.getDetailCount() <= 1) {
            true -> tabLayout.visibility = View.GONE
            else -> tabLayout.visibility = View.VISIBLE
        }
    }

    private fun getScrimAnimator(collapsingLayout: CollapsingToolbarLayout,
                                 tabLayout: TabLayout,
                                 @ColorInt scrimStartColor: Int): ScrimAnimator {
        // Uses the same color as both scrim colors passed to ScrimAnimator.
        return ScrimAnimator(collapsingLayout, tabLayout, scrimStartColor, scrimStartColor)
    }

    override fun displaySponsorship(ad: Ad) {
        val sponsorshipUrl = ad.assetUrl
        // Without an asset URL nothing is loaded, no impression is tracked, and the sponsored
        // views keep their existing visibility.
        if (sponsorshipUrl == null) {
            return
        }

        Glide.with(this)
            .load(sponsorshipUrl)
            .into(object : DrawableImageViewTarget(heroSponsoredImageView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Glide 4 hands no exception to the target, so a generic Throwable is passed.
                    disneyPresenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
                }

                override fun onResourceReady(drawable: Drawable, animation: Transition<in Drawable>?) {
                    super.onResourceReady(drawable, animation)
                    // The sponsored image and label appear only after the image loads, and the
                    // impression is tracked after that.
                    heroSponsoredImageView.setVisible(true)
                    heroSponsoredTextView.setVisible(true)
                    disneyPresenter.handleAdImpressionTracking(ad)
                }
            })
    }

    override fun showImage(imageUrl: String) {
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.color.showDetailsHeroImageFallback)
                .placeholder(R.color.showDetailsHeroImageFallback)
                .into(object : DrawableImageViewTarget(heroImageView) {
                    override fun onResourceReady(drawable: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(drawable, animation)
                        // The fallback title is hidden only on success, so on error it stays over
                        // the fallback color.
                        heroFallbackTextView.visibility = View.GONE
                    }
                })
    }

    override fun toggleAppBarLayout(expanded: Boolean) {
        // Only transitions act. For example, from expanded, a call with false collapses with
        // animation and a second false call does nothing.
        if (isAppBarExpanded) {
            if (!expanded) {
                isAppBarExpanded = false
                appBarLayout?.setExpanded(false, true)
            }
        } else {
            if (expanded) {
                isAppBarExpanded = true
                appBarLayout?.setExpanded(true, true)
            }
        }
    }

    override fun toggleLoadingState(active: Boolean) {
        showProgressContainer?.setVisible(active)
        if (active) {
            showProgressLoadingView?.playAnimation()
        } else {
            showProgressLoadingView?.cancelAnimation()
            // Progress is reset so the next playAnimation starts the loader from the beginning.
            showProgressLoadingView?.progress = 0f
        }
    }

    override fun updateFavoriteState(isFavorite: Boolean) {
        // Both views receive the new state so whichever one focus makes visible is already up to
        // date.
        showDetailsFavoriteButtonLottieView?.broadcastFavoriteState(isFavorite)
        showDetailsFavoriteButtonImageView.isActivated = isFavorite
    }

    private fun removeTabBarHeightAnimator() {
        // Only update listeners are removed, which stops the indicator from being driven after
        // destroy.
        tabBarHeightAnimator?.removeAllUpdateListeners()
    }
}
