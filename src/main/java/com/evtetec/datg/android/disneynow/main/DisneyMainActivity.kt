/*
 * Hosts the app's main screen: a bottom navigation bar of menu buttons and a mainContent container
 * into which one fragment per selected menu item is swapped. Start-up reads a menu list and first
 * layout from intent extras; if the list is empty, the global menu is requested from
 * disneyPresenter instead, and the result comes back through loadMainActivity. Button taps pass
 * through navigationBar.navigationButtonSubject into disneyPresenter, and showMenuItemPage then
 * turns an item and its layout into a fragment. The fields menuItems, menuItem and menuItemLayout
 * hold the current selection: setupPage and showMenuItemPage write them, while back handling,
 * refreshGlobalMenu and state saving read them.
 */
package com.evtetec.datg.android.disneynow.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.allpage.AllPageFragment
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setNavigationBarColor
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showExternalLinkWarningMessage
import com.evtetec.datg.android.disneynow.common.extension.showGenericErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.error.ErrorFragment
import com.evtetec.datg.android.disneynow.home.HomeFragment
import com.evtetec.datg.android.disneynow.live.LivePlayerFragment
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment
import com.evtetec.datg.android.disneynow.main.navigation.NavigationBar
import com.evtetec.datg.android.disneynow.main.navigation.NavigationButton
import com.evtetec.datg.android.disneynow.more.MorePageFragment
import com.evtetec.datg.android.disneynow.signin.ContextPromptFragment
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getSelected
import com.evtetec.datg.android.starlord.common.extensions.smallestWidth
import com.evtetec.datg.android.starlord.common.extensions.isPhone
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.main.MainActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DisneyMainActivity : MainActivity(), DisneyMain.View {

    companion object {
        const val TAG = "DisneyMainActivity"

        /**
         * The same keys are used by newIntent, bundle, onSaveInstanceState and the extras readers,
         * so renaming one breaks every one of them.
         */
        const val EXTRA_CHANNELS_TAG = "com.evtetec.datg.android.disneynow.main.ExtraChannelsTag"
        const val EXTRA_FIRST_CHANNEL_TAG = "com.evtetec.datg.android.disneynow.main.ExtraFirstChannelTag"
        const val EXTRA_FAILED_DEEPLINK = "com.evtetec.datg.android.disneynow.main.FailedDeepLink"

        /**
         * failedDeepLink defaults to false, so the flag extra is written unless a caller passes
         * null explicitly; a null menuList or layout simply leaves that extra out.
         */
        fun newIntent(
            context: Context,
            menuList: List<MenuItem>?,
            layout: Layout?,
            failedDeepLink: Boolean? = false): Intent = Intent(context, DisneyMainActivity::class.java).also { intent: Intent ->
            menuList?.let {
                // The list is copied into an ArrayList because the Parcelable list extra API
                // requires that type.
                intent.putParcelableArrayListExtra(EXTRA_CHANNELS_TAG, ArrayList(menuList))
            }
            layout?.let {
                intent.putExtra(EXTRA_FIRST_CHANNEL_TAG, layout)
            }
            failedDeepLink?.let {
                intent.putExtra(EXTRA_FAILED_DEEPLINK, failedDeepLink)
            }
        }

        /**
         * Builds the same channel and layout extras as newIntent, but never carries the failed
         * deep link flag.
         */
        fun bundle(menuList: List<MenuItem>?, layout: Layout?): Bundle = Bundle().also { bundle ->
            menuList?.let {
                bundle.putParcelableArrayList(EXTRA_CHANNELS_TAG, ArrayList(menuList))
            }
            layout?.let {
                bundle.putParcelable(EXTRA_FIRST_CHANNEL_TAG, layout)
            }
        }
    }

    /**
     * Assigned in setActivityView, so any access before onCreate reaches that call throws for an
     * uninitialized lateinit.
     */
    lateinit var navigationBar: NavigationBar

    @Inject
    lateinit var authManager: Authentication.Manager

    @Inject
    lateinit var disneyPresenter: DisneyMain.Presenter

    /**
     * Read by showMenuItemPage when choosing the live player, so a profile set by
     * setAppThemeWithProfile only affects pages shown afterwards.
     */
    private var userGroup: User.Group = User.Group.ALL_AGES

    /**
     * True only while onCreate runs: HomeFragment receives true only when the home page is built
     * synchronously from setupMainActivity, and false for every later navigation.
     */
    private var appLaunch = true

    private var menuItems: List<MenuItem>? = null
    private var menuItemLayout: Layout? = null

    /**
     * The selected item; onBackPressed, refreshGlobalMenu, loadMainActivity and the tap filter all
     * compare against its link type or id.
     */
    private var menuItem: MenuItem? = null

    /**
     * Set when setupNavigationBar finds a button of type "home"; stays null if the menu has none.
     */
    private var homeNavigationButton: NavigationButton? = null

    /**
     * The order matters: the view must exist before the navigation subscription, and inject must
     * run before setupMainActivity, which uses the injected disneyPresenter and authManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }
        super.onCreate(savedInstanceState)
        setActivityView()
        inject()
        presenter.init()
        presenter.initCastManager()
        setupMainActivity(savedInstanceState)
        setDefaultOrientation()
        // Cleared last, so only pages shown during creation see appLaunch as true.
        appLaunch = false
    }

    override fun onResume() {
        super.onResume()
        disneyPresenter.onResume()
    }

    override fun onPause() {
        disneyPresenter.onPause()
        super.onPause()
    }

    /**
     * On the home page, back closes this task's activities; on any other page, including when no
     * item is selected yet, back emits the home button so the normal tap path switches to home. If
     * there is no home button, back does nothing.
     */
    override fun onBackPressed() {
        when (menuItem?.link?.type) {
            "home" -> {
                finishAffinity()
            }
            else -> {
                homeNavigationButton?.let {
                    navigationBar.navigationButtonSubject.onNext(it)
                }
            }
        }
    }

    override fun onDestroy() {
        disneyPresenter.onDestroy()
        super.onDestroy()
    }

    fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyMainModule(this)).inject(this)
    }

    //region New APIS
    override fun onNavigationItemSelected(item: android.view.MenuItem): Boolean {
        // Do nothing
        return true
    }

    /**
     * The sign-in text view only gets a listener on tablets; on phones it is left untouched here.
     */
    fun setActivityView() {
        setContentView(R.layout.activity_main)
        navigationBar = findViewById(R.id.navigationBar)
        if (isTablet) {
            findViewById<TextView>(R.id.navigationBarSignInTextView).setOnClickListener {
                AudioEngine.instance?.play(R.string.sound_select)
                presenter.signInOrSignOut()
            }
        }

        setupNavigationButtonSubscription()
        addCastMenu()
    }

    /**
     * Reads from the launch intent each time. Extras that are null yield an empty list, and a
     * missing flag reads as false, so the dialog is skipped.
     */
    fun setupMainActivity(savedInstanceState: Bundle?) {
        val menuItems: ArrayList<MenuItem> = intent.extras?.getParcelableArrayList(EXTRA_CHANNELS_TAG) ?: arrayListOf()
        val menuItemLayout: Layout? = intent.extras?.getParcelable(EXTRA_FIRST_CHANNEL_TAG)
        val failedDeepLink: Boolean? = intent.extras?.getBoolean(EXTRA_FAILED_DEEPLINK)

        if (failedDeepLink == true) {
            val deepLinkErrorHeader: String = getString(R.string.deep_link_error_header)
            val deepLinkErrorMessage: String = getString(R.string.deep_link_error_message)
            val deepLinkErrorPositiveButton: String = getString(R.string.deep_link_error_button)

            showMessageDialog(deepLinkErrorHeader, deepLinkErrorMessage, deepLinkErrorPositiveButton)
        }

        // Example: launching with no channel extra gives size 0, so the global menu is fetched;
        // with three items, the bar and page are built right away from the item that getSelected
        // picks.
        when (menuItems.size) {
            0 -> {
                // Marked before the request, matching the order used by refreshGlobalMenu's
                // callers, so the presenter sees the flag already set.
                disneyPresenter.passedInitialAuth = true
                disneyPresenter.requestGlobalMenu()
            }
            else -> {
                setupPage(menuItems, menuItems.getSelected, menuItemLayout)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setupFragmentWithIntent(intent)
    }

    /**
     * Acts only when both extras are present; an intent with just one of them leaves the current
     * page and bar unchanged.
     */
    fun setupFragmentWithIntent(intent: Intent) {
        if (intent.hasExtra(EXTRA_CHANNELS_TAG) && intent.hasExtra(EXTRA_FIRST_CHANNEL_TAG)) {
            val menuItems: List<MenuItem> = intent.getParcelableArrayListExtra<MenuItem>(EXTRA_CHANNELS_TAG) ?: listOf()
            val menuItemLayout: Layout? = intent.getParcelableExtra(EXTRA_FIRST_CHANNEL_TAG)
            // The bar is cleared first, so buttons for the new list replace the old ones rather
            // than being appended.
            navigationBar.clearButtons()
            setupPage(menuItems, menuItems.getSelected, menuItemLayout)
        }
    }

    override fun closeDrawer() {
        // No drawer to close.
    }

    /**
     * Saves the current list and layout under the launch extra keys; nothing is written for a
     * field that is still null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        this.menuItems?.let { menuItems: List<MenuItem> ->
            outState.putParcelableArrayList(EXTRA_CHANNELS_TAG, ArrayList(menuItems))
        }
        this.menuItemLayout?.let { layout: Layout ->
            outState.putParcelable(EXTRA_FIRST_CHANNEL_TAG, layout)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Records the item and layout before building the fragment, so later back presses and
     * refreshes see this page as current.
     */
    override fun showMenuItemPage(menuItem: MenuItem, layout: Layout) {
        this.menuItem = menuItem
        this.menuItemLayout = layout
        // Example: with link type "on_now", an authenticated KID_SAFE user on a phone gets the
        // junior player, an authenticated user on a tablet gets the regular player, and a
        // signed-out user gets the live sign-in prompt. "allshows", "games" and "movies" share one
        // fragment, and any other type falls through to the more page.
        val signedInGetStartedPageFragment = when (menuItem.link.type) {
            "home" ->
                HomeFragment.newInstance(layout, appLaunch)
            "on_now" ->
                when (authManager.isAuthenticated) {
                    true ->
                        if (userGroup == User.Group.KID_SAFE && isPhone) {
                            LivePlayerJuniorFragment.newInstance(layout)
                        } else {
                            LivePlayerFragment.newInstance(layout)
                        }
                    false -> ContextPromptFragment.newInstanceForLiveAuth(null, menuItem, layout)
                }
            "allshows" ->
                AllPageFragment.newInstance(menuItem, layout)
            "games" ->
                AllPageFragment.newInstance(menuItem, layout)
            "movies" ->
                AllPageFragment.newInstance(menuItem, layout)
            else ->
                MorePageFragment.newInstance(layout)
        }

        // The fragment is tagged with its link type. commitAllowingStateLoss lets this run from
        // callbacks that arrive after the state has been saved, without throwing.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.mainContent, signedInGetStartedPageFragment, menuItem.link.type)
            .commitAllowingStateLoss()
    }

    /**
     * Replaces the page in the same container and under the same tag scheme, so the next
     * successful showMenuItemPage swaps it out.
     */
    override fun showErrorPage(menuItem: MenuItem, error: Throwable?) {
        val errorFragment: ErrorFragment = ErrorFragment.newInstance(menuItem)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContent, errorFragment, menuItem.link.type)
            .commit()
    }

    override fun showGenericErrorDialog(instrumentationCode: String?) {
        showGenericErrorMessage(instrumentationCode = instrumentationCode)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun showAdobeErrorDialog() {
        val adobeGenericErrorHeader: String = getString(R.string.auth_generic_error_header)
        val adobeGenericErrorMessage: String = getString(R.string.auth_generic_error_message)
        val adobeGenericErrorPositiveButton: String = getString(R.string.auth_generic_error_button)

        showMessageDialog(adobeGenericErrorHeader, adobeGenericErrorMessage, adobeGenericErrorPositiveButton)
    }

    /**
     * The positive button starts sign-in or sign-out and then records the click; the negative
     * button only records it.
     */
    override fun showAuthenticationExpiredError(errorCode: String?) {
        val ttlExpiredPositiveButton: String = getString(R.string.ttl_positive_button)
        val ttlExpiredNegativeButton: String = getString(R.string.ttl_negative_button)
        val ttlExpiredHeader: String = getString(R.string.ttl_header)
        val ttlExpiredMessage: String = getString(R.string.ttl_message)

        showMessageDialog(
            title = ttlExpiredHeader,
            message = ttlExpiredMessage,
            positive = ttlExpiredPositiveButton,
            negative = ttlExpiredNegativeButton,
            positiveAction = {
                presenter.signInOrSignOut()
                presenter.trackDialogClick("ttl expired", ttlExpiredPositiveButton)
            },
            negativeAction = {
                presenter.trackDialogClick("ttl expired", ttlExpiredNegativeButton)
            })
    }

    /**
     * On tablets, the distributor logo is loaded by Glide and the sign-in text is hidden even when
     * no distributor is given. Both phones and tablets then refresh the global menu.
     */
    override fun showAuthenticatedState(distributor: Distributor?, hbaStatus: Boolean) {
        if (isTablet) {
            // show distributor logo and hide signIn button
            if (findViewById<ImageView>(R.id.navigationBarMVPDLogoImageView) != null && distributor != null) {
                Glide.with(this)
                    .load(distributor.getMainLogoUrl())
                    .into(object : DrawableImageViewTarget(findViewById<ImageView>(R.id.navigationBarMVPDLogoImageView)) {
                        // The click handler is attached only after the image has loaded, so the
                        // logo is never clickable before it is visible.
                        override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                            super.onResourceReady(resource, animation)
                            findViewById<ImageView>(R.id.navigationBarMVPDLogoImageView).setOnClickListener {
                                // The link opens only when it has a non-empty value, and only
                                // after the user accepts the external link warning.
                                distributor.link?.let { link ->
                                    if (!link.value.isNullOrEmpty()) {
                                        showExternalLinkWarningMessage({
                                            presenter.openDistributorLink(link)
                                        })
                                    }
                                }
                            }

                            findViewById<ImageView>(R.id.navigationBarMVPDLogoImageView).setVisible(true)
                        }

                        // A failed load hides the logo entirely rather than leaving an empty slot.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            findViewById<ImageView>(R.id.navigationBarMVPDLogoImageView).setVisibility(View.GONE)
                        }
                    })
            }

            findViewById<TextView>(R.id.navigationBarSignInTextView).setVisible(false)
        }

        refreshGlobalMenu()
    }

    /**
     * Shows sign-in and hides the logo on tablets, then refreshes the menu, just as the
     * authenticated path does.
     */
    override fun showNotAuthenticatedState() {
        if (isTablet) {
            // toggle signIn button
            findViewById<TextView>(R.id.navigationBarSignInTextView).setVisible(true)

            findViewById<ImageView>(R.id.navigationBarMVPDLogoImageView).setVisibility(View.GONE)
        }
        refreshGlobalMenu()
    }

    override fun addNavigationButton(navigationButton: NavigationButton) {
        navigationBar.addButton(navigationButton)
    }

    /**
     * Passes the current link type so the request can target the page now on screen; it is null
     * before any item is selected.
     */
    override fun refreshGlobalMenu() {
        // Request Global Menu
        val menuType = menuItem?.link?.type
        disneyPresenter.requestGlobalMenu(menuType)
        disneyPresenter.passedInitialAuth = true
    }

    /**
     * Rebuilds the bar from a fresh list while trying to keep the current page.
     */
    override fun loadMainActivity(menuItems: List<MenuItem>, menuItemLayout: Layout?) {
        navigationBar.clearButtons()
        val menuItemType = menuItem?.link?.type
        // Example: if "games" is current and the new list has an item of type "games", that item
        // is reselected; if it has none, or nothing was selected, getSelected chooses. The local
        // value shadows the field until setupPage stores it.
        val menuItem = menuItemType?.let {
            menuItems.firstOrNull { it.link?.type == menuItemType }
        } ?: menuItems.getSelected
        setupPage(menuItems, menuItem, menuItemLayout)
        // Hides the loading overlay that may have been shown while the menu was fetched.
        toggleContentLoading(false)
    }

    override fun changeTheme(backgroundColor: Int) {
        navigationBar.setNavigationBarColor(backgroundColor)
    }

    /**
     * Stores the group first, so the live page choice in showMenuItemPage follows the new profile.
     */
    override fun setAppThemeWithProfile(profile: User.Group) {
        userGroup = profile
        setNavigationBarColor(profile)
        setAppTheme(profile)
    }

    /**
     * The overlay image and the animation are shown or hidden together.
     */
    override fun toggleContentLoading(state: Boolean) {
        findViewById<ImageView>(R.id.mainRefreshProgressLoadingOverlay).setVisible(state)
        findViewById<LottieAnimationView>(R.id.mainRefreshProgressLoadingView).setVisible(state)

        if (state) {
            findViewById<LottieAnimationView>(R.id.mainRefreshProgressLoadingView).playAnimation()
        } else {
            findViewById<LottieAnimationView>(R.id.mainRefreshProgressLoadingView).cancelAnimation()
            // Resetting progress makes the next playAnimation start from the first frame.
            findViewById<LottieAnimationView>(R.id.mainRefreshProgressLoadingView).progress = 0f
        }
    }
    //endregion

    //region Helper methods
    private fun setupPage(menuItems: List<MenuItem>, selectedMenuItem: MenuItem?, menuItemLayout: Layout?) {
        // State is stored before the bar is built, so any emissions raised during setup already
        // compare against the new selection.
        this.menuItems = menuItems
        this.menuItemLayout = menuItemLayout
        this.menuItem = selectedMenuItem

        setupNavigationBar(menuItems)
        // A page is shown only when both the selected item and the layout are non-null; otherwise
        // only the bar is prepared.
        menuItem?.let { item ->
            menuItemLayout?.let {
                showMenuItemPage(item, menuItemLayout)
            }
        }
    }

    /**
     * Buttons are created here but not added to the bar; they go to the presenter with the
     * animation asset request, and addNavigationButton is the method that places a button on the
     * bar.
     */
    private fun setupNavigationBar(menuItems: List<MenuItem>) {
        val navigationButtons: List<NavigationButton> = menuItems.map {
            createNavigationButton(it)
        }

        // Keep a reference to the home button.
        navigationButtons.forEach { button: NavigationButton ->
            if (button.getType() == "home") {
                // If several buttons have type "home", the last one wins.
                homeNavigationButton = button
            }
        }

        disneyPresenter.requestNavigationButtonAnimationAssets(navigationButtons)
    }

    /**
     * Each button is sized by getDefaultButtonParams and starts in the selected or deselected look
     * according to its item's selected flag.
     */
    private fun createNavigationButton(menuItem: MenuItem): NavigationButton {
        return NavigationButton(this, menuItem).also { button: NavigationButton ->
            button.layoutParams = getDefaultButtonParams()
            if (menuItem.selected) {
                button.selected()
            } else {
                button.deselected()
            }
        }
    }

    private fun getDefaultButtonParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(resources.getDimension(R.dimen.navigation_button_width).toInt(),
            resources.getDimension(R.dimen.navigation_button_height).toInt()).also {
            // Small margins apply only to tablets whose smallest width is below the sw_600_dp
            // value; phones and wider tablets use the regular margin, and the right margin uses
            // the same rule.
            it.leftMargin = if (windowManager.defaultDisplay.smallestWidth < resources.getInteger(R.integer.sw_600_dp) && this.isTablet) resources.getDimension(
                R.dimen.navigation_button_left_right_margin_small)
                .toInt() else
                resources.getDimension(R.dimen.navigation_button_left_right_margin).toInt()
            it.rightMargin = if (windowManager.defaultDisplay.smallestWidth < resources.getInteger(R.integer.sw_600_dp) && this.isTablet) resources.getDimension(
                R.dimen.navigation_button_left_right_margin_small)
                .toInt() else
                resources.getDimension(R.dimen.navigation_button_left_right_margin).toInt()

            // Bottom gravity aligns buttons of differing heights along the bar's bottom edge.
            it.gravity = Gravity.BOTTOM
        }
    }

    /**
     * Called once, from setActivityView; calling it again would add a second subscriber, and every
     * tap would then be handled twice.
     */
    private fun setupNavigationButtonSubscription() {
        // Taps on the item that is already selected are ignored by comparing ids; when both ids
        // are null they compare equal, so that tap is ignored too. Handling runs on the main
        // thread. An error is reported through Groot.error and, as with any RxJava subscriber,
        // ends the subscription.
        navigationBar.navigationButtonSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigationButton: NavigationButton ->
                if (menuItem?.id != navigationButton.menuItem?.id) {
                    AudioEngine.instance?.play(R.string.sound_special_select)
                    // menuItem is updated before the layout request, so back handling and
                    // refreshes already treat the tapped item as current. notifyNavigationClick
                    // receives menuItemLayout as it stands, which is the layout last stored by
                    // setupPage or showMenuItemPage.
                    navigationButton.menuItem?.let { item ->
                        menuItem = item
                        disneyPresenter.requestMenuItemLayout(item)
                        disneyPresenter.notifyNavigationClick(item, menuItemLayout)
                    }
                }
            }, { error: Throwable ->
                Groot.error(TAG, "Error on navigation bar getting emission", error)
            })
    }
    //endregion

    //region Getter and Setter
    fun getHomeNavigationButton(): NavigationButton? {
        // Null until setupNavigationBar has found a button of type "home".
        return homeNavigationButton
    }
    //endregion
}
