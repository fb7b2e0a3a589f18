/*
 * Hosts the TV version of the main screen: it builds focusable navigation buttons, maps each menu
 * link type to a fragment, and loads the provider logo and avatar with Glide. It also decides
 * whether the navigation bar or the main content holds D-pad focus. The field previousFocus
 * records which area was focused last. getFragment, onBackPressed and the focus listener on the
 * filler space all update that state through focusOnNavigationBar and focusOnMainContent. Key
 * presses go to the current fragment first, and the activity handles them only if the fragment
 * does not.
 */
package com.evtetec.datg.android.disney.ott.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.auth.client.ContextPromptFragment
import com.evtetec.datg.android.disney.common.ui.animators.AvatarBounceAnimator
import com.evtetec.datg.android.disney.live.LivePlayerFragment
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryList
import com.evtetec.datg.android.disney.ott.allshows.TvCategoryListFragment
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.ott.common.ui.FocusView
import com.evtetec.datg.android.disney.ott.home.HomeFragment
import com.evtetec.datg.android.disney.ott.live.TvLivePlayerFragment
import com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment
import com.evtetec.datg.android.disney.ott.navigation.TvNavigationBar
import com.evtetec.datg.android.disney.ott.navigation.TvNavigationButton
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarFocusView
import com.evtetec.datg.android.disney.ott.search.TvSearchFragment
import com.evtetec.datg.android.disney.ott.signin.TvContextPromptFragment
import com.evtetec.datg.android.disney.search.SearchFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.disney.extensions.getMainLogoUrl
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

import com.evtetec.datg.android.disney.ott.R

import javax.inject.Inject

class TvDisneyMainActivity : DisneyMainActivity(), TvDisneyMain.View {

    @Inject lateinit var tvDisneyPresenter: TvDisneyMain.Presenter
    /**
     * Starts at NAVIGATION, so the first time the filler space gains focus, contentFocusFinder
     * sends focus into the main content.
     */
    private var previousFocus = MainFocusState.NAVIGATION
    /**
     * Set in setActivityView only when navigationBar is a TvNavigationBar. Otherwise it stays
     * null, and every focus call made through it does nothing.
     */
    private var tvNavigationBar: TvNavigationBar? = null

    override fun createNavigationButton(menuItem: MenuItem, id: Int): NavigationButton =
        TvNavigationButton(this, menuItem)
            .apply {
                tag = menuItem.title
                // The view id comes from the menu item's hash code, not from the id parameter,
                // which only goes to getDefaultButtonParams. Two equal menu items would therefore
                // share an id.
                this.id = menuItem.hashCode()
                isFocusable = true
                isEnabled = true
                layoutParams = getDefaultButtonParams(id)

                if (menuItem.selected) selected() else deselected()
            }

    override fun getDefaultButtonParams(id: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(resources.getDimension(R.dimen.navigation_button_width).toInt(),
            resources.getDimension(R.dimen.navigation_button_height).toInt())
            .apply {
                rightMargin = resources.getDimension(R.dimen.navigation_button_left_right_margin).toInt()
                // The left margin copies the right margin, so each button has the same spacing on
                // both sides.
                leftMargin = rightMargin
                gravity = Gravity.CENTER
            }

    override fun getFragment(
        menuItem: MenuItem,
        layout: Layout,
        userGroup: User.Group,
        reloadOnBack: Boolean
    ): Fragment {

        // For every link type except home, focus moves to the content area before the new fragment
        // is built. At that moment requestMainContent still acts on the fragment currently shown.
        // The home link instead returns focus to the navigation bar.
        if (menuItem.link.type != "home") focusOnMainContent()

        return when (menuItem.link.type) {
            "home" -> {
                focusOnNavigationBar()
                HomeFragment.newInstance(layout, reloadOnBack)
            }
            "watch_live",
            "on_now" -> if (authManager.isAuthenticated) {
                LivePlayerFragment.newInstance(layout,
                    state = LivePlayerState.EMBEDED_PLAYER,
                    hasWindowFocus = true,
                    forLiveFragmentClazz = TvLivePlayerFragment::class.java)
            } else {
                ContextPromptFragment.newInstanceForLiveAuth(
                    null,
                    menuItem,
                    layout,
                    TvContextPromptFragment::class.java,
                    true)
            }
            "movies",
            "allshows" -> TvCategoryListFragment.newInstance(menuItem, layout)
            "search" -> SearchFragment.newInstance(layout, TvSearchFragment::class.java)
            else -> TvSettingsPageFragment.newInstance(layout)
        }
    }

    override fun refreshNavigationBar(mvpd: Distributor?) {
        // If either the logo view or the distributor is missing, the logo and its divider are
        // hidden.
        if (navigationBarMvpdLogoImageView != null && mvpd != null) {
            Glide.with(this)
                .load(mvpd.getMainLogoUrl())
                .into(object : DrawableImageViewTarget(navigationBarMvpdLogoImageView) {
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        // The logo becomes visible only after Glide has delivered the image. A
                        // failed load hides it again.
                        toggleMvpdLogo(true)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        toggleMvpdLogo(false)
                    }
                })
        } else {
            toggleMvpdLogo(false)
        }
    }

    /**
     * Builds the subcomponent with DisneyMainModule and injects this activity, which fills
     * tvDisneyPresenter.
     */
    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyMainModule(this, this, layout)).inject(this)
    }

    override fun showErrorPage(menuItem: MenuItem, throwable: Throwable) {
    }

    override fun onBackPressed() {
        // Press back when the selected tab's button has focus. Otherwise move focus to the navigation bar.
        val focusedTabTitle = tvNavigationBar?.getCurrentItemFocus()
        // The back press is passed on only when a navigation button has focus and its title
        // matches the selected tab. For example, if focus is on "movies" while "home" is selected,
        // focus returns to the bar instead of leaving the screen.
        val selectedTabTitle = tvNavigationBar?.currentSelection?.menuItem?.title
        if (currentFocus is TvNavigationButton && selectedTabTitle.equals(focusedTabTitle)) {
            super.onBackPressed()
        } else {
            focusOnNavigationBar()
        }

        // This runs in both branches, so a category list always cancels its pending navigation on
        // back.
        if (currentFragment is TvCategoryList.View) {
            (currentFragment as? TvCategoryList.View)?.cancelPendingNavigation()
        }
    }

    /**
     * A current fragment that implements KeyEvent.Callback gets the key first. The activity's
     * default handling runs only when the fragment returns something other than true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        ((currentFragment as? KeyEvent.Callback)?.onKeyDown(keyCode, event) == true) || super.onKeyDown(keyCode, event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base activity's creation steps are complete before the
        // presenter starts.
        presenter.init()
    }

    override fun onResume() {
        // The flag is updated before super.onResume, so it reflects the fragment on screen when
        // the base resume logic runs.
        tvDisneyPresenter.isHomeCurrentFragment = currentFragment is HomeFragment
        super.onResume()
    }

    override fun updateAppTheme(userGroup: User.Group) =
        setAppTheme(userGroup)

    override fun setActivityView() {
        super.setActivityView()
        // Clicking the profile image opens the profile picker and bounces the avatar.
        findViewById<AvatarFocusView>(R.id.navigationBarProfileImageView).setOnClickListener {
            tvDisneyPresenter.navigateToProfilePicker()
            animateAvatar()
        }

        tvNavigationBar = navigationBar as? TvNavigationBar

        // The filler space is looked up with a safe call. When it gains focus, contentFocusFinder
        // sends focus to the other area.
        findViewById<View>(R.id.fillerSpace)?.apply {
                setOnFocusChangeListener { _, hasFocus ->
                    contentFocusFinder(hasFocus)
                }
            }
    }

    override fun showAvatar(avatarUrl: String) {
        findViewById<ImageView>(R.id.avatarImageView).let {
            // An empty URL shows the smiling drawable directly. A non-empty URL uses the default
            // avatar as both the placeholder and the error image.
            if (avatarUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(avatarUrl)
                    .placeholder(R.drawable.default_avatar_mickey)
                    .error(R.drawable.default_avatar_mickey)
                    .fitCenter()
                    .into(it)
            } else {
                findViewById<ImageView>(R.id.avatarImageView).setImageResource(R.drawable.mickey_smile)
            }

            // Glide loads asynchronously, so the bounce may start before the downloaded image
            // appears.
            animateAvatar()
        }
    }

    override fun toggleMvpdLogo(show: Boolean) {
        super.toggleMvpdLogo(show)
        // The divider is shown or hidden together with the provider logo.
        findViewById<View>(R.id.navigationBarLogoDivider).setVisible(show)
    }

    override fun showAvatar(resId: Int) {
        findViewById<ImageView>(R.id.avatarImageView).setImageResource(resId)
        animateAvatar()
    }

    override fun fillerSpaceRequestFocus() {
        // Giving focus to the filler space triggers its focus listener, which then moves focus
        // according to previousFocus.
        findViewById<View>(R.id.fillerSpace).requestFocus()
    }

    /**
     * Asks the presenter to load the layout for this menu item.
     */
    fun refreshMenuItem(menuItem: MenuItem) = tvDisneyPresenter.requestMenuItemLayout(menuItem)

    private fun animateAvatar() {
        findViewById<ImageView>(R.id.avatarImageView)?.let { AvatarBounceAnimator.get(it).start() }
    }

    /**
     * The filler space works as a toggle. If the navigation bar was last focused, the content gets
     * focus and the state becomes CONTENT. The next time the filler is focused, focus goes back to
     * the bar.
     */
    private fun contentFocusFinder(hasFocus: Boolean) {
        if (hasFocus) {
            if (previousFocus == MainFocusState.NAVIGATION) {
                focusOnMainContent()
            } else {
                focusOnNavigationBar()
            }
        }
    }

    private fun focusOnNavigationBar() {
        previousFocus = MainFocusState.NAVIGATION
        // The bar is made focusable before focus is requested, so the request can land on it.
        tvNavigationBar?.setFocusableState(true)
        tvNavigationBar?.requestCurrentFocus()
    }

    private fun focusOnMainContent() {
        previousFocus = MainFocusState.CONTENT
        // Making the bar unfocusable keeps D-pad movement inside the content while the content is
        // active.
        tvNavigationBar?.setFocusableState(false)
        requestMainContent()
    }

    private fun requestMainContent() {
        // A fragment that implements FocusView chooses its own focus target. Otherwise focus goes
        // to the mainContent container.
        if (currentFragment is FocusView) {
            (currentFragment as FocusView).requestFocus()
        } else {
            findViewById<FrameLayout>(R.id.mainContent)?.requestFocus()
        }
    }
}
