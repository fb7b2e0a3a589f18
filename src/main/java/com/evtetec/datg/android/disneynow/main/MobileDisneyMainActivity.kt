/*
 * Main activity that builds the bottom navigation buttons and decides which fragment each menu
 * link type opens. showMenuItemPage records the requested item, returns early when the item is
 * unchanged, and asks getFragment for a fragment. It then swaps the content only for a new item or
 * a permission request. For the home page, getFragment subscribes to its ad UI emitter, which
 * drives toggleUiForAdState: that method shows or hides the navigation bar, switches the
 * fullscreen flags and shifts the cast mini controller. The cast menu is created in
 * setActivityView and then driven from pause, resume and menu preparation.
 */
package com.evtetec.datg.android.disneynow.main

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disney.client.ContextPromptFragment
import com.evtetec.datg.android.disney.extensions.addCastMenu
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.isSearchEnabled
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.live.LivePlayerFragment
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.profile.ProfileFragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.error.ErrorFragment
import com.evtetec.datg.android.disneynow.home.HomeFragment
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment
import com.evtetec.datg.android.disneynow.live.MobileLivePlayerFragment
import com.evtetec.datg.android.disneynow.profile.MobileProfileFragment
import com.evtetec.datg.android.disneynow.signin.MobileContextPromptFragment
import com.evtetec.datg.android.disneynow.tabcategory.TabCategoryPageFragment
import com.evtetec.datg.android.grandmaster.UnityBroadcastReceiver
import com.evtetec.datg.android.starlord.chromecast.CastMenu
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.datg.android.disney.extension.setFlagsNonFullscreen
import com.evtetec.datg.android.disney.extension.setFlagsFullscreen
import com.evtetec.dtci.adnroid.dnow.core.extensions.screenWidthDp
import com.evtetec.dtci.adnroid.dnow.core.extensions.isLiveJuniorEnabled
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.min

open class MobileDisneyMainActivity : DisneyMainActivity() {

    /**
     * Holds only the home fragment's ad-state subscription; it is cleared on every fragment choice
     * and in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Null until setActivityView adds the cast menu, so the earlier lifecycle calls skip it.
     */
    private var castMenuView: CastMenu.View? = null

    private fun setMiniControllerNewMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // The cast is unchecked, so a null container or non-RelativeLayout params throws;
        // assigning the params back makes the view apply the new margins.
        val params = miniControllerContainer?.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        miniControllerContainer?.layoutParams = params
    }

    override fun createNavigationButton(menuItem: MenuItem, buttonCount: Int): NavigationButton {
        val navigationButton = NavigationButton(this, menuItem)
        navigationButton.tag = menuItem.title
        navigationButton.layoutParams = getDefaultButtonParams(buttonCount)
        // Sets the button's initial look from the item's selected flag.
        if (menuItem.selected) {
            navigationButton.selected()
        } else {
            navigationButton.deselected()
        }
        return navigationButton
    }

    override fun getDefaultButtonParams(buttonCount: Int): LinearLayout.LayoutParams {
        // Tablets, and a non-positive count that would divide by zero, use the fixed dimension.
        // Phones split the shorter screen side evenly, so a 1080×2340 screen with 5 buttons gives
        // 1080 / 5 = 216 px each in either orientation.
        val buttonWidth: Int = if (isTablet(this) || buttonCount <= 0) {
            resources.getDimension(R.dimen.navigation_button_width).toInt()
        } else {
            val displayMetrics = Resources.getSystem().displayMetrics
            min(displayMetrics.widthPixels, displayMetrics.heightPixels) / buttonCount
        }
        val params = LinearLayout.LayoutParams(
            buttonWidth,
            resources.getDimension(R.dimen.navigation_button_height).toInt()
        )

        // The small margins apply only to tablets whose current width in dp is below the sw_600_dp
        // integer resource; phones always use the regular margin.
        val isSmall = screenWidthDp(windowManager.defaultDisplay) < resources.getInteger(R.integer.sw_600_dp) && isTablet(this)
        val margin =
            (if (isSmall) resources.getDimension(R.dimen.navigation_button_left_right_margin_small) else resources.getDimension(R.dimen.navigation_button_left_right_margin)).toInt()
        params.rightMargin = margin
        params.leftMargin = margin
        params.gravity = Gravity.BOTTOM

        return params
    }

    override fun getFragment(menuItem: MenuItem, layout: Layout, userGroup: User.Group, requestPermission: Boolean): Fragment {
        // Drops the previous home fragment's subscription, so a replaced home page can no longer
        // toggle the navigation bar or the fullscreen flags.
        disposables.clear()
        return when (menuItem.link.type) {
            "on_now",
            "watch_live" -> {
                // Unauthenticated users get a live sign-in prompt instead of a player.
                if (authManager.isAuthenticated) {
                    // Kid-safe users get the junior player only when live junior is enabled;
                    // everyone else gets the mobile fragment in the LANDING state.
                    if (userGroup == User.Group.KID_SAFE && isLiveJuniorEnabled(this)) {
                        LivePlayerJuniorFragment.newInstance(layout)
                    } else {
                        LivePlayerFragment.newInstance(layout, LivePlayerState.LANDING, fragmentClass = MobileLivePlayerFragment::class.java)
                    }
                } else {
                    ContextPromptFragment.newInstanceForLiveAuth(null, menuItem, layout, MobileContextPromptFragment::class.java)
                }
            }
            "movies" -> TabCategoryPageFragment.newInstance(menuItem, layout)
            "allshows" -> TabCategoryPageFragment.newInstance(menuItem, layout)
            "games" -> TabCategoryPageFragment.newInstance(menuItem, layout)
            "home" -> (HomeFragment.newInstance(layout, requestPermission) as HomeFragment).apply {
                    // Every ad-state change from the home page is routed to toggleUiForAdState;
                    // the subscription lives until the next getFragment call or onDestroy.
                    disposables.add(this.adUiChangeEmitter.subscribe { isFullScreen ->
                        toggleUiForAdState(isFullScreen)
                    })
            }
            else -> ProfileFragment.newInstance(layout, MobileProfileFragment::class.java)
        }
    }

    override fun inject(layout: Layout?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyMainModule(this, this))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A crash report is tracked only when the receiver returns a non-empty one.
        UnityBroadcastReceiver.getCrashReport(applicationContext).takeIf {
            it.isNotEmpty()
        }?.let {
            disneyPresenter.trackUnityCrash(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true whether or not search is enabled, so the menu still reaches
        // onPrepareOptionsMenu, where the cast item is added.
        if (Guardians.isSearchEnabled) menuInflater.inflate(R.menu.search, menu)
        return true
    }

    override fun onDestroy() {
        // Disposing before super stops a late home emission from touching views during teardown.
        disposables.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        castMenuView?.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs on every menu preparation: the cast item is added to the menu, the cast view is
        // resumed and the cast overlay is allowed.
        castMenuView?.let { castView ->
            castView.prepareCastMenu(menu, this)
            castView.onResume()
            castView.safeToShowCastOverlay()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts from the true state: the navigation bar is shown, the fullscreen
        // flags are set and the mini controller is lifted by the bar height.
        toggleUiForAdState(true)
        castMenuView?.onResume()
        castMenuView?.castListener()
        castMenuView?.safeToShowCastOverlay()
    }

    override fun setActivityView() {
        super.setActivityView()
        // The cast manager is initialised before the cast menu that uses it is attached.
        presenter.initCastManager()
        castMenuView = addCastMenu(this)
    }

    override fun showErrorPage(menuItem: MenuItem, e: Throwable) {
        val fragment = ErrorFragment.newInstance(menuItem)
        // The error page replaces the main content, tagged with the link type like normal pages.
        supportFragmentManager.beginTransaction().replace(R.id.mainContent, fragment,
            menuItem.link.type
        ).commit()
    }

    override fun showMenuItemPage(menuItem: MenuItem, layout: Layout) {
        Groot.debug("DisneyMainActivity", "showing menu item page - current menuItem - " + (this.menuItem?.id) + " - new - " + menuItem.id)
        val oldMenuItem = this.menuItem
        // The item and its layout are stored before the early return, so a repeated selection
        // still updates them.
        this.menuItem = menuItem
        menuItemLayout = layout
        // Choosing the same id returns here unless a permission request is pending; with one, the
        // page is rebuilt.
        if (oldMenuItem?.id == menuItem.id && !requestPermission) return
        val fragment = getFragment(menuItem, layout, userGroup, requestPermission)
        fragment?.let {
            val newMenuItem = oldMenuItem?.id != menuItem.id

            // Tracing the checks: two tab pages with ids A then B give newMenuItem true, so the
            // content is replaced. Tab page A again with requestPermission makes isTabCategory
            // true, so the current page is kept.
            val isTabCategory = currentFragment is TabCategoryPageFragment && fragment is TabCategoryPageFragment && !newMenuItem
            // A profile page is never replaced by another profile page, even for a different item
            // id.
            val isProfile = currentFragment is ProfileFragment && fragment is ProfileFragment

            Groot.debug("DisneyMainActivity", "showing menu item page - isTabCategory: $isTabCategory - isProfile - $isProfile - isDifferentMenuItem - $newMenuItem")

            if (!isProfile && !isTabCategory && (newMenuItem || requestPermission)) {
                currentFragment = it
                // commitAllowingStateLoss lets the swap go through even after the activity state
                // has been saved.
                supportFragmentManager.beginTransaction()
                    .replace(viewProvider.fragmentContentRes, it, menuItem.link.type)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun updateAppTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    /**
     * True shows the navigation bar, sets the fullscreen flags and raises the mini controller by
     * the bar height. False hides the bar, clears the flags and zeroes the margins.
     */
    fun toggleUiForAdState(isFullScreen: Boolean) {
        toggleNavigationBarState(isFullScreen)
        if (!isFullScreen) {
            setFlagsNonFullscreen()
            setMiniControllerNewMargins(0, 0, 0, 0)
        } else {
            setFlagsFullscreen()
            setMiniControllerNewMargins(
                0,
                0,
                0,
                resources.getDimension(R.dimen.navigation_bar_background_height).toInt()
            )
        }
    }

    private fun toggleNavigationBarState(isFullScreen: Boolean) {
        navigationBar.shown = isFullScreen
    }

    fun navigateToShow(pinId: String) {
        // Nothing to do here
    }
}
