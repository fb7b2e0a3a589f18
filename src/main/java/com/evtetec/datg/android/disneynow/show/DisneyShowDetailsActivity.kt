/*
 * Shows a show's details screen on top of the shared show-details activity: it inflates the hero
 * and content stubs, builds the page adapter for the modules pager, loads hero, background and
 * sponsor images with Glide, and colors the coordinator, scrim and tab bar from a profile-based or
 * hero-theme color. Two presenters work together here: the base class's presenter drives page and
 * favorite data, and the injected disneyPresenter supplies the profile type and ad tracking.
 * Leaving the screen with a favorite button present goes through the presenter first, and
 * navigation only continues when the add or remove result comes back.
 */
package com.evtetec.datg.android.disneynow.show

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorInt
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.animationsShouldRun
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showGenericErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.ui.DisneyTabLayout
import com.evtetec.datg.android.disneynow.common.ui.FavoriteAnimationView
import com.evtetec.datg.android.disneynow.common.ui.animators.HeroImageEntranceAnimator
import com.evtetec.datg.android.disneynow.common.ui.animators.TabBarIndicatorAnimator
import com.evtetec.datg.android.disneynow.common.ui.animators.TabSlingAnimation
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.isShow
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.shade
import com.evtetec.datg.android.starlord.common.ui.appbar.ScrimAnimationNotifierCollapsingToolbarLayout
import com.evtetec.datg.android.starlord.common.ui.appbar.ScrimAnimator
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

class DisneyShowDetailsActivity :
        ShowDetailsActivity(),
        DisneyShowDetails.View {

    companion object {
        private const val TAG = "DNOWShowDetailActivity"
    }

    /**
     * Filled by inject() through the subcomponent built from DisneyShowDetailsModule; defaultColor
     * and every profile check read it, so none of them may run before inject().
     */
    @Inject
    lateinit var disneyPresenter: DisneyShowDetails.Presenter

    /**
     * Kept so onDestroy can detach the indicator animator's update listeners; it stays null when
     * entrance animations are turned off.
     */
    private var tabBarHeightAnimator: ValueAnimator? = null
    /**
     * Set only when the options menu is built for a show; while null, back presses go straight to
     * normal navigation and favorite state updates are dropped.
     */
    private var favoriteAnimationView: FavoriteAnimationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        // For Disney shows, hide the app bar title
        findViewById<TextView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.appBarTitle).visibility = View.GONE

        // Runs after super.onCreate, which has already inflated the hero and content stubs, so the
        // hero image and tab layout this animates can be found.
        runEntranceAnimations()

        // Outside the kid-safe profile, offset the selection index by one
        if (disneyPresenter.profileType != User.Group.KID_SAFE) {
            // The offset only moves the pager; for example a selectedDetail of 0 opens page 1 for
            // a non-kid-safe profile, while a kid-safe profile keeps the pager's current page.
            findViewById<ViewPager>(R.id.modulesViewPager).currentItem = presenter.selectedDetail + 1
        }
    }

    override fun onBackPressed() {
        // When onBackPressedEnabled is false, the press is ignored entirely.
        if (onBackPressedEnabled) {
            val favAnimView = favoriteAnimationView
            if (favAnimView != null) {
                // Rather than leaving now, the current favorite state is sent to the presenter;
                // the screen closes later in handleAddToFavoritesEvent or
                // handleRemoveFromFavoritesEvent.
                if (favAnimView.favoriteState) {
                    presenter.addShowToFavorites()
                } else {
                    presenter.removeShowFromFavorites()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        removeTabBarHeightAnimator()
        super.onDestroy()
    }

    /**
     * Builds a screen-scoped subcomponent from the application component, which must be a
     * DisneyApplicationComponent for the cast to succeed, and injects disneyPresenter and any
     * other injected fields.
     */
    override fun inject(showDetails: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyShowDetailsModule(this, this, showDetails)).inject(this)
    }

    override fun getShowDetailsPageAdapter(collectionName: String?): FragmentPagerAdapter {
        // Takes the hero theme's background color when the show details have one, otherwise the
        // profile's default, and hands it to every page the adapter creates.
        val color = presenter
                .showDetails
                .getHeroTheme()?.getBackgroundColor() ?: defaultColor

        return ShowDetailsPageAdapter(
                supportFragmentManager,
                this,
                presenter,
                collectionName,
                disneyPresenter.profileType,
                color) // Fallback color
    }

    override fun setupHero(viewStub: ViewStub) {
        // Inflating replaces the stub with this layout, so heroImageView, heroFallbackTextView and
        // the sponsor views exist only after this call.
        viewStub.layoutResource = R.layout.hero_show_details
        viewStub.inflate()
    }

    override fun setupContent(viewStub: ViewStub) {
        viewStub.layoutResource = R.layout.content_show_details
        viewStub.inflate()

        // Gives the screen its profile color before any hero theme is known; a later
        // setBackgroundColor call repaints all the same views.
        setBackgroundColor(defaultColor)
    }

    /**
     * Looks the pager up on every call instead of caching it, so it works only after the content
     * layout has been inflated.
     */
    override fun getModulesViewPager(): ViewPager = findViewById<ViewPager>(R.id.modulesViewPager)

    /**
     * The show's layout was loaded again: the pager asks its adapter for the pages anew.
     */
    override fun refreshViewPager() {
        getModulesViewPager().adapter?.notifyDataSetChanged()
    }

    override fun getFallbackFragment(): Fragment = ShowDetailsFallbackFragment.newInstance()

    override fun getTabLayout(): TabLayout = findViewById<DisneyTabLayout>(R.id.tabLayout)

    /**
     * Uses the profile's default color for both scrim colors; setBackgroundColor replaces the
     * collapsing layout's callback with one built from the shaded color.
     */
    override fun getScrimAnimator(collapsingLayout: CollapsingToolbarLayout, tabLayout: TabLayout): ScrimAnimator {
        return getScrimAnimator(collapsingLayout, tabLayout, defaultColor)
    }

    override fun setupTabLayout() {

        // The tab bar stays visible only when there is more than one detail and the profile is not
        // kid-safe; for example 3 details under a kid-safe profile or 1 detail under any profile
        // both hide it.
        if(presenter.getDetailCount() > 1) {
            if(disneyPresenter.profileType == User.Group.KID_SAFE){
                findViewById<DisneyTabLayout>(R.id.tabLayout).visibility = View.GONE
            }
        }else {
            findViewById<DisneyTabLayout>(R.id.tabLayout).visibility = View.GONE
        }

        // The listener is added even when the tab bar is hidden, so page swipes still play the
        // category sound and keep the tab layout's selection in step with the pager.
        findViewById<ViewPager>(R.id.modulesViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                AudioEngine.instance?.play(R.string.sound_category)
                findViewById<DisneyTabLayout>(R.id.tabLayout).updateSelectedTab(position)
            }
        })
    }

    override fun showImage(imageUrl: String) {
        // DiskCacheStrategy.DATA caches the downloaded source bytes; the fallback color shows
        // while loading and on failure.
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.color.showDetailsHeroImageFallback)
                .placeholder(R.color.showDetailsHeroImageFallback)
                .into(object : DrawableImageViewTarget(findViewById<ImageView>(R.id.heroImageView)) {
                    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, glideAnimation)
                        // The fallback text is hidden only once a drawable is ready, so after a
                        // failed load it stays on top of the fallback color.
                        findViewById<TextView>(R.id.heroFallbackTextView).visibility = View.GONE
                    }
                })
    }

    override fun showBackground(backgroundUrl: String) {
        Glide.with(this)
                .load(backgroundUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .into(findViewById<ImageView>(R.id.showDetailsBackgroundImageView))
    }

    override fun displaySponsorship(ad: Ad) {
        // With no asset URL, nothing is loaded and the sponsor views keep whatever visibility the
        // layout gives them.
        if (ad.assetUrl != null) {

            Glide.with(this)
                    .load(ad.assetUrl)
                    .into(object : DrawableImageViewTarget(findViewById<ImageView>(R.id.heroSponsoredImageView)) {
                        override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                            super.onResourceReady(resource, glideAnimation)
                            // The sponsor image and label appear, and the impression is tracked,
                            // only after the ad drawable is ready, so an impression is never
                            // counted for an ad that failed to load.
                            findViewById<ImageView>(R.id.heroSponsoredImageView).setVisible(true)
                            findViewById<TextView>(R.id.heroSponsoredTextView).setVisible(true)
                            disneyPresenter.handleAdImpressionTracking(ad)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // The target gets no exception, so a generic Throwable reports the
                            // failure.
                            disneyPresenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
                        }
                    })
        }
    }

    override fun setupFallback(heroFallbackText: String) {
        findViewById<TextView>(R.id.heroFallbackTextView).text = heroFallbackText
    }


    @Suppress("UNUSED_PARAMETER")
    override fun showTuneIn(tuneIn: String) {
        // NO-OP
    }

    override fun setBackgroundColor(color: Int) {
        // The shade amount is read from a dimen resource as a float
        val shadeAmount = TypedValue()
        resources.getValue(
                R.dimen.showdetails_content_scrim_shade_amount,
                shadeAmount, true)
        // The new Color object serves only as the receiver for the shade extension, which derives
        // the darker variant from color and the resource amount.
        val colorShaded = Color().shade(color, shadeAmount.float)

        // The unshaded color fills the coordinator and the progress container, while the scrim,
        // the scrim animator and the tab bar all use the shaded variant.
        findViewById<View>(R.id.coordinatorLayout).setBackgroundColor(color)
        val collapsingLayout = findViewById<ScrimAnimationNotifierCollapsingToolbarLayout>(R.id.collapsingLayout)
        collapsingLayout.contentScrim = ColorDrawable(colorShaded)
        collapsingLayout.appBarScrimAnimationCallback = (
                getScrimAnimator(
                        collapsingLayout,
                        findViewById<DisneyTabLayout>(R.id.tabLayout), colorShaded))
        findViewById<DisneyTabLayout>(R.id.tabLayout).setBackgroundColor(colorShaded)

        // Looked up as nullable so the call does not fail on a layout without the progress
        // container.
        val progressContainer = findViewById<FrameLayout?>(R.id.showProgressContainer)
        progressContainer?.setBackgroundColor(color)
    }

    override fun setBackgroundColorFallback() {
        setBackgroundColor(defaultColor)
    }

    /**
     * Result of requestFavoriteStatus; it is lost if it arrives while favoriteAnimationView is
     * null.
     */
    override fun setFavoriteState(state: Boolean) {
        favoriteAnimationView?.favoriteState = state
    }

    override fun handleAddToFavoritesEvent(wasSuccessful: Boolean) {
        // Finishes the back navigation that onBackPressed deferred, whatever wasSuccessful is.
        super.onBackPressed()
    }

    override fun handleRemoveFromFavoritesEvent(wasSuccessful: Boolean) {
        // Finishes the back navigation that onBackPressed deferred, whatever wasSuccessful is.
        super.onBackPressed()
    }

    override fun toggleLoadingState(state: Boolean) {
        findViewById<FrameLayout?>(R.id.showProgressContainer)?.setVisible(state)

        if (state) {
            findViewById<LottieAnimationView?>(R.id.showProgressLoadingView)?.playAnimation()
        } else {
            findViewById<LottieAnimationView?>(R.id.showProgressLoadingView)?.cancelAnimation()
            // Rewinding to frame zero means the next playAnimation call starts the loader from the
            // beginning instead of where it was cancelled.
            findViewById<LottieAnimationView?>(R.id.showProgressLoadingView)?.progress = 0.0f
        }
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun runEntranceAnimations() {
        // When animations are disabled, none of the views are moved, so they keep their layout
        // positions.
        if (animationsShouldRun) {
            animateInHeroImageView()
            animateInFilters()
            animateInTabBar()
            animateInTabBarIndicator()
        }
    }

    override fun showDialog(title: String, message: String, positive: String, negative: String?, positiveAction: () -> Unit, negativeAction: () -> Unit, instrumentationCode: String?) {
        showMessageDialog(title, message, positive, negative, positiveAction, negativeAction, instrumentationCode)
    }

//
//  Animators
//

    private fun animateInHeroImageView() {
        val animation = HeroImageEntranceAnimator.get(findViewById<ImageView>(R.id.heroImageView))
        animation.start()
    }

    private fun animateInFilters() {
        findViewById<DisneyTabLayout>(R.id.tabLayout).allTabs.forEach { animateInTab(it) }
    }

    private fun animateInTab(tab: TabLayout.Tab) {
        // Assumes the tab layout's first child is a ViewGroup holding one view per tab in order,
        // so tab.position picks that tab's view.
        val tabViewGroup = findViewById<DisneyTabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        val tabView = tabViewGroup.getChildAt(tab.position)
        val animation = TabSlingAnimation.get(tab, tabView, findViewById<DisneyTabLayout>(R.id.tabLayout))
        animation.start()
    }

    private fun animateInTabBar() {
        val yFromValue = TypedValue()
        val yToValue = TypedValue()
        resources.getValue(R.dimen.animation_show_detail_tabbar_entrance_start, yFromValue, true)
        resources.getValue(R.dimen.animation_show_detail_tabbar_entrance_end, yToValue, true)

        val translateY = ObjectAnimator.ofFloat(findViewById<DisneyTabLayout>(R.id.tabLayout), "translationY", yFromValue.float, yToValue.float)
        val startDelay = resources.getInteger(R.integer.animation_show_detail_tabbar_delay).toLong()
        val duration = resources.getInteger(R.integer.animation_show_detail_tabbar_duration).toLong()

        // Set initial state
        findViewById<DisneyTabLayout>(R.id.tabLayout).y = yFromValue.float

        // Define animation
        translateY.duration = duration
        translateY.startDelay = startDelay

        // Play animation
        translateY.start()
    }

    private fun animateInTabBarIndicator() {
        if (animationsShouldRun) {
            // This second check keeps the animator field null when animations are off, even if
            // this method is called directly.
            tabBarHeightAnimator = TabBarIndicatorAnimator.get(findViewById<DisneyTabLayout>(R.id.tabLayout))
            tabBarHeightAnimator?.start()
        }
    }

    private fun removeTabBarHeightAnimator() {
        // Only the listeners are removed; the animator is not cancelled and the field is not
        // cleared.
        tabBarHeightAnimator?.removeAllUpdateListeners()
    }

//
//  Options Menu
//

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only a layout that is a show gets the favorite menu; any other layout falls back to the
        // base class's menu.
        return if (presenter.showDetails.isShow()) {
            menuInflater.inflate(R.menu.menu_show_details, menu)

            menu
                    ?.findItem(R.id.menuItemFavorite)
                    ?.apply {
                        // The cast fails if the menu item's action view is not a
                        // FavoriteAnimationView; the status request that follows answers later
                        // through setFavoriteState.
                        favoriteAnimationView = actionView as FavoriteAnimationView
                        presenter.requestFavoriteStatus()

                        favoriteAnimationView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if (view is FavoriteAnimationView) {
                                    // Tracking uses the view's state as it is when the tap reaches
                                    // this listener, and the view then broadcasts that state.
                                    presenter.handleShowFavoriteTracking(view.favoriteState)
                                    view.broadcastFavoriteState()
                                }
                            }
                        })
                    }
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            isHomeItem(item.itemId) -> {
                // The home button goes through onBackPressed, so the favorite state is committed
                // before leaving here as well.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getScrimAnimator(collapsingLayout: CollapsingToolbarLayout, tabLayout: TabLayout, @ColorInt color: Int): ScrimAnimator {
        // Passes the same color for both of ScrimAnimator's color arguments.
        return ScrimAnimator(collapsingLayout, tabLayout, color, color)
    }

    /**
     * Worked out again on every read from the current profile: kid-safe profiles get the junior
     * primary color, all others the app's primary color.
     */
    private val defaultColor: Int
        get() {
            return when (disneyPresenter.profileType) {
                User.Group.KID_SAFE -> getColorCompat(R.color.jrPrimaryColor)
                else -> getColorCompat(R.color.colorPrimary)
            }
        }
}
