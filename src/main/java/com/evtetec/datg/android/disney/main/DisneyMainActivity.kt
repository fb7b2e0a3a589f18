package com.evtetec.datg.android.disney.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.setNavigationBarColor
import com.evtetec.datg.android.disney.common.showExternalLinkWarningMessage
import com.evtetec.datg.android.disney.common.showGenericErrorMessage
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showMessageDialogWithImage
import com.evtetec.datg.android.disney.common.showMessageDialogWithVideo
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.home.modules.LayoutHolder
import com.evtetec.datg.android.disney.navigation.NavigationBar
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.ott.home.HomeFragment
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getSelected
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.disney.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.main.MainActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class DisneyMainActivity : MainActivity(), DisneyMain.View, OnPermissionRequested, DisneyDialog.Host {

    @Inject
    lateinit var authManager: ClientAuthentication.Manager

    @Inject
    lateinit var disneyPresenter: DisneyMain.Presenter

    @Inject
    lateinit var viewProvider: DisneyMain.ViewProvider

    private var isPaused: Boolean = false

    lateinit var navigationBar: NavigationBar

    var miniControllerContainer: FrameLayout? = null

    private var mainRefreshProgressLoadingOverlay: ImageView? = null

    private var mainRefreshProgressLoadingView: LottieAnimationView? = null

    private var mainErrorHeader: TextView? = null

    private var mainErrorMessage: TextView? = null

    protected var navigationBarMvpdLogoImageView: ImageView? = null

    private var navigationBarSignInTextView: TextView? = null

    var homeNavigationButton: NavigationButton? = null
        private set

    var profileAvatarNavigationButton: NavigationButton? = null
        private set

    protected var menuItemLayout: Layout? = null

    protected var menuItems: List<MenuItem>? = null

    protected var menuItem: MenuItem? = null

    private var displayPageError: Boolean = false
        set(displayPageError) {
            mainErrorHeader?.setVisible(displayPageError)
            mainErrorMessage?.setVisible(displayPageError)
            mainRefreshProgressLoadingOverlay?.setVisible(displayPageError)

            field = displayPageError
        }

    private fun setupNavigationButtonDisposable() {
        // Subscriptions run for the activity's lifetime; emissions are moved to the main thread
        // because they touch views and presenter state.
        navigationBar.navigationButtonSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { navigationButton ->
                    val menuItem = this.menuItem
                    // The select sound plays only when moving to a different item; reselecting the
                    // current one, or two items that both have no id, stays silent.
                    if (menuItem?.id != navigationButton.menuItem?.id) {
                        AudioEngine.instance?.play(com.evtetec.datg.android.disney.ott.R.string.sound_special_select)
                    }

                    // Buttons with no menu item are ignored, so they request no layout and send no
                    // click tracking.
                    navigationButton.menuItem?.apply {
                        disneyPresenter.requestMenuItemLayout(this)
                        disneyPresenter.notifyNavigationClick(this, menuItemLayout)
                    }
                },
                { Groot.error(TAG, "Error on navigation bar getting emission", it) }
            )
    }

    private fun setupCompulsiveAnimationDisposable() {
        navigationBar.compulsiveAnimationSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { link ->
                    disneyPresenter.trackCompulsiveReward(link, menuItemLayout)
                },
                { Groot.error(TAG, "Error on compulsive reward emission", it) }
            )
    }

    companion object {
        const val EXTRA_CHANNELS_TAG = "com.evtetec.datg.android.disneynow.main.ExtraChannelsTag"
        const val EXTRA_FAILED_DEEPLINK = "com.evtetec.datg.android.disneynow.main.FailedDeepLink"
        const val TAG = "DisneyMainActivity"

        fun <T> newIntent(context: Context, list: List<MenuItem>?, layout: Layout?, deepLink: Boolean? = false, mainActivity: Class<T>): Intent {
            val intent = Intent(context, mainActivity)
            if (list != null) {
                intent.putParcelableArrayListExtra(EXTRA_CHANNELS_TAG, ArrayList(list))
            }
            if (layout != null) {
                // The layout is not put in the intent; it is handed over through the static
                // LayoutHolder, and onCreate reads it back from there. Calling newIntent or bundle
                // with a null layout leaves any earlier holder value in place, so the new activity
                // may see a stale layout.
                LayoutHolder.INSTANCE.layout = layout
            }
            // With the default false this extra is always written; only an explicit null omits it.
            if (deepLink != null) {
                intent.putExtra(EXTRA_FAILED_DEEPLINK, deepLink)
            }
            return intent
        }

        fun bundle(list: List<MenuItem>?, layout: Layout?): Bundle {
            val bundle = Bundle()
            if (list != null) {
                bundle.putParcelableArrayList((EXTRA_CHANNELS_TAG), ArrayList(list))
            }
            if (layout != null) {
                // As in newIntent, the layout goes through LayoutHolder rather than the bundle,
                // and a null layout keeps the previous holder value.
                LayoutHolder.INSTANCE.layout = layout
            }
            return bundle
        }
    }

    override fun addNavigationButton(navigationButton: NavigationButton, type: String?) {
        // Only the profile button is remembered, so setProfileAvatar can later load the avatar
        // into it. If several buttons are that type, the last one added wins.
        if (navigationButton.lottieIconType?.type == NavigationButton.LottieIconType.MY_PROFILE.type) {
            profileAvatarNavigationButton = navigationButton
        }

        navigationBar.addButton(navigationButton)
    }

    /**
     * Change the current theme variant based on the user profile.
     */
    override fun setAppThemeWithProfile(profile: User.Group) {
        userGroup = profile
        setNavigationBarColor(profile)
        updateAppTheme(profile)
    }

    /**
     * Change the color of the navigation bar
     */
    override fun changeTheme(color: Int) {
        navigationBar.setNavigationBarColor(color)
    }

    abstract fun updateAppTheme(profile: User.Group)

    /**
     * Hide the mvpd logo on tablet and refresh the global menu.
     */
    override fun showNotAuthenticatedState() {
        if (isTablet) {
            toggleMvpdLogo(false)
        }
        refreshGlobalMenu()
    }

    /**
     * Show mvpd logo for tablet. Refresh the global menu on mobile when the home page is showing.
     */
    override fun showAuthenticatedState(distributor: Distributor, selectivelyError: Boolean) {
        if (isTablet) {
            // Without the logo view or a distributor, nothing changes and the sign-in text keeps
            // its current visibility.
            if (navigationBarMvpdLogoImageView != null && distributor != null) {
                Glide.with(this)
                    .load(distributor.getMainLogoUrl())
                    .into(object : DrawableImageViewTarget(navigationBarMvpdLogoImageView) {
                        // On a failed logo load both the logo and the sign-in text are hidden,
                        // leaving that area empty.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            toggleMvpdLogo(false)
                            navigationBarSignInTextView?.run {
                                setVisible(false)
                            }
                        }

                        override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                            super.onResourceReady(resource, glideAnimation)

                            navigationBarMvpdLogoImageView?.setOnClickListener {
                                val distributorLink = distributor.link
                                distributorLink?.value?.let {
                                    // An empty link gets no warning dialog; a null link or value
                                    // skips it too, through the let.
                                    if (it.isEmpty()) return@setOnClickListener
                                    this@DisneyMainActivity.showExternalLinkWarningMessage {
                                        presenter.openDistributorLink(distributorLink)
                                    }
                                }
                            }

                            // The logo is shown only once the image has loaded, so a failed load
                            // never flashes an empty view.
                            toggleMvpdLogo(true)
                        }
                    })
            }
        } else {
            // refresh the menu while the home page is showing
            if (currentFragment is HomeFragment) {
                refreshGlobalMenu()
            }
        }
    }

    /**
     * Sign-in text and logo are always switched together, so exactly one of them is visible when
     * both views exist.
     */
    protected open fun toggleMvpdLogo(showLogo: Boolean) {
        navigationBarSignInTextView?.setVisible(!showLogo)
        navigationBarMvpdLogoImageView?.setVisible(showLogo)
    }

    // region MainActivity implementation

    override fun onNavigationItemSelected(menuItem: android.view.MenuItem): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back from the home page leaves the whole task; from any other page it acts as a tap on
        // the home button. If no home button exists yet, back does nothing.
        if (menuItem?.link?.type == "home") {
            finishAffinity()
        } else {
            homeNavigationButton?.let { navigationButton ->
                navigationBar.navigationButtonSubject.onNext(navigationButton)
            }
        }
    }

    override fun closeDrawer() {
    }

    // endregion

    // region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is attached; super.onCreate
        // may set content, so this runs first or it throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        super.onCreate(savedInstanceState)

        val list: List<MenuItem> =
            intent.extras?.getParcelableArrayList<MenuItem>(EXTRA_CHANNELS_TAG) ?: mutableListOf()
        val layout: Layout? = LayoutHolder.INSTANCE.layout
        // getBoolean returns false when the key is absent, so this is null only when there are no
        // extras at all.
        val deepLinkFailed: Boolean? = intent.extras?.getBoolean(EXTRA_FAILED_DEEPLINK)

        // Injection must happen before setActivityView, which reads viewProvider and calls
        // disneyPresenter.
        inject(layout)

        setActivityView()

        setupMainActivity(list, layout, deepLinkFailed)

        setDefaultOrientation()
    }

    abstract fun inject(layout: Layout?)

    override fun onNewIntent(intent: Intent) {
        // Replace the stored intent so later reads of intent see the newest extras, not the launch
        // ones.
        setIntent(intent)

        setupFragmentWithIntent(intent)
    }

    private fun setupMainActivity(
        list: List<MenuItem>,
        layout: Layout?,
        deepLinkFailed: Boolean?
    ) {
        if (deepLinkFailed != null && deepLinkFailed) {
            val title =
                getString(
                    com.evtetec.datg.android.disney.ott.R.string.deep_link_error_header
                )
            val message =
                getString(
                    com.evtetec.datg.android.disney.ott.R.string.deep_link_error_message
                )
            val positiveButton =
                getString(
                    com.evtetec.datg.android.disney.ott.R.string.deep_link_error_button
                )

            showMessageDialog(title, message, positiveButton)
        }

        when {
            // An empty or absent channel list means nothing was passed in, so the global menu is
            // fetched instead; its result comes back through loadMainActivity.
            list.size == 0 -> disneyPresenter.requestGlobalMenu()
            else -> setupPage(list, list.getSelected, layout)
        }
    }

    private fun setupFragmentWithIntent(intent: Intent) {
        // Intents without the channel list leave the current page untouched.
        if (intent.hasExtra(EXTRA_CHANNELS_TAG)) {
            val list = intent.getParcelableArrayListExtra<MenuItem>(EXTRA_CHANNELS_TAG).orEmpty()
            setupPage(list, list.getSelected, LayoutHolder.INSTANCE.layout)
        }
    }

    protected open fun setActivityView() {
        setContentView(viewProvider.layoutRes)
        navigationBar = findViewById(viewProvider.navigationBarRes) as NavigationBar
        miniControllerContainer = findViewById(viewProvider.miniControllerContainer) as FrameLayout?
        mainRefreshProgressLoadingOverlay =
            findViewById(viewProvider.refreshBackgroundRes) as ImageView?
        mainRefreshProgressLoadingView =
            findViewById(viewProvider.refreshProgressAnimationRes) as LottieAnimationView?
        mainErrorHeader = findViewById(viewProvider.errorHeader) as TextView?
        mainErrorMessage = findViewById(viewProvider.errorMessage) as TextView?

        viewProvider.navigationBarMVPDLogoImageViewRes?.let {
            navigationBarMvpdLogoImageView = findViewById(it) as ImageView?
        }

        // The sign-in text is looked up only on tablets; on phones it stays null and every call on
        // it does nothing.
        if (isTablet) {
            viewProvider.navigationBarSignInTextViewRes?.let {
                navigationBarSignInTextView = findViewById(it) as TextView?
                navigationBarSignInTextView?.setOnClickListener {
                    AudioEngine.instance?.play(com.evtetec.datg.android.disney.ott.R.string.sound_select)
                    presenter?.signInOrSignOut()
                }
            }
        }

        setupNavigationButtonDisposable()

        setupCompulsiveAnimationDisposable()

        // Initialize presenter
        disneyPresenter.initialize()
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
        // Pending fragment transactions are flushed before the presenter resumes or pauses, so it
        // sees the settled fragment state.
        supportFragmentManager.executePendingTransactions()
        disneyPresenter.onResume()
    }

    override fun onPause() {
        isPaused = true
        supportFragmentManager.executePendingTransactions()
        disneyPresenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The presenter is torn down before the framework destroys the activity, while its views
        // still exist.
        disneyPresenter.onDestroy()
        super.onDestroy()
    }

    // endregion

    override fun showAuthenticationExpiredError(errorMessage: String?) {
        val positiveButton =
            getString(
                com.evtetec.datg.android.disney.ott.R.string.ttl_positive_button
            )
        val negativeButton =
            getString(
                com.evtetec.datg.android.disney.ott.R.string.ttl_negative_button
            )
        val title = getString(
            com.evtetec.datg.android.disney.ott.R.string.ttl_header
        )
        val message = getString(
            com.evtetec.datg.android.disney.ott.R.string.ttl_message
        )
        showMessageDialog(
            title,
            message,
            positiveButton,
            negativeButton,
            {
                presenter?.signInOrSignOut()
                presenter.trackDialogClick("ttl expired", positiveButton)
            },
            {
                presenter.trackDialogClick("ttl expired", negativeButton)
            }
        )
    }

    protected fun setupNavigationBar(menuItems: List<MenuItem>) {
        navigationBar.clearButtons()

        // create buttons from nav items
        val buttons = menuItems
            .map { createNavigationButton(it, menuItems.size) }.toList()

        // remember the home button and mark the selected nav item
        buttons.forEach { navigationButton ->
            if (navigationButton.type == "home") {
                homeNavigationButton = navigationButton
            }

            // Selection is by equality with the current menuItem; with a null current item, only
            // buttons that have no menu item would be marked.
            if (navigationButton.menuItem == menuItem) {
                navigationButton.selected()
            } else {
                navigationButton.deselected()
            }
        }

        // Buttons are built and marked selected before their animation assets are asked for.
        disneyPresenter.requestNavigationButtonAnimationAssets(buttons)
    }

    override fun setProfileAvatar(avatarUrl: String, name: String?) {
        profileAvatarNavigationButton?.run {
            loadIconImageUrl(avatarUrl, com.evtetec.datg.android.disney.ott.R.drawable.default_avatar_mickey)
        }
    }

    override fun showAdobeErrorDialog() {
        val title =
            getString(
                com.evtetec.datg.android.disney.ott.R.string.auth_generic_error_header
            )
        val message =
            getString(
                com.evtetec.datg.android.disney.ott.R.string.auth_generic_error_message
            )
        val positiveButton =
            getString(
                com.evtetec.datg.android.disney.ott.R.string.auth_generic_error_button
            )

        showMessageDialog(
            title,
            message,
            positiveButton
        )
    }

    override fun refreshGlobalMenu(refreshMenu: Boolean, forceRequest: Boolean) {
        // The error overlay is hidden before the new request, so a retry clears an earlier
        // failure.
        displayPageError = false
        disneyPresenter.requestGlobalMenu(menuItem?.link?.type, refreshMenu, forceRequest)
    }

    override fun showGlobalMenuError(header: String, message: String) {
        // The error state turns on the overlay image but hides the spinner, so the error text
        // shows without a loading animation.
        displayPageError = true
        mainRefreshProgressLoadingView?.setVisible(false)
        mainErrorHeader?.text = header
        mainErrorMessage?.text = message
    }

    override fun loadMainActivity(
        menuItems: List<MenuItem>,
        layout: Layout?,
        useRequestedLink: Boolean
    ) {
        // Clearing here as well as in setupNavigationBar keeps old buttons from lingering if
        // setupPage returns early.
        navigationBar.clearButtons()
        // Setup the navigation view.
        // If a menu item is already selected, the item with the same link type
        // stays selected. Otherwise we will derive the selected
        // item from the selected property in the response model.
        setupPage(
            menuItems,
            when (menuItem?.link?.type) {
                // Example: if "shows" was selected and the new menu still has a "shows" item, that
                // item stays selected; if not, the response's own selection is used.
                null -> menuItems.getSelected
                else ->
                    menuItems
                        .firstOrNull { it.link?.type == menuItem?.link?.type }
                        ?: menuItems.getSelected
            },
            layout,
            useRequestedLink
        )
        // Loading stops only after the page is set up, so the overlay stays until the new fragment
        // is committed.
        toggleContentLoading(false)
    }

    override fun toggleContentLoading(isLoading: Boolean) {
        mainRefreshProgressLoadingOverlay?.setVisible(isLoading)
        mainRefreshProgressLoadingView?.setVisible(isLoading)

        if (isLoading) {
            mainRefreshProgressLoadingView?.playAnimation()
        } else {
            mainRefreshProgressLoadingView?.cancelAnimation()
            // The animation is reset to its first frame so the next load starts from the start.
            mainRefreshProgressLoadingView?.setProgress(0f)
        }
    }

    protected var userGroup: User.Group = User.Group.ALL_AGES

    override fun showMenuItemPage(menuItem: MenuItem, layout: Layout) {
        this.menuItem = menuItem
        menuItemLayout = layout
        // If no fragment exists for this item, menuItem and menuItemLayout are still updated but
        // the screen keeps the old fragment.
        getFragment(menuItem, layout, userGroup, requestPermission)?.let { fragment ->
            super.onPostResume()
            // currentFragment is set before commit, so checks like the HomeFragment test in
            // showAuthenticatedState see the new page at once.
            currentFragment = fragment

            supportFragmentManager
                .beginTransaction()
                .replace(
                    viewProvider.fragmentContentRes,
                    fragment,
                    menuItem.link.type
                )
                .commit()
        }
    }

    private fun setupPage(
        menuItems: List<MenuItem>,
        menuItem: MenuItem?,
        layout: Layout?,
        showDisneyPage: Boolean = true
    ) {
        this.menuItems = menuItems
        this.menuItemLayout = layout
        this.menuItem = menuItem

        setupNavigationBar(menuItems)

        this.menuItem?.let {
            // Without a layout, or when showDisneyPage is false, only the state and navigation bar
            // change; no fragment is shown.
            if (layout != null && showDisneyPage) {
                showMenuItemPage(it, layout)
            }
        }
    }

    abstract fun getDefaultButtonParams(position: Int): LinearLayout.LayoutParams

    abstract fun createNavigationButton(menuItem: MenuItem, numOfNavButtons: Int): NavigationButton

    abstract fun getFragment(menuItem: MenuItem, layout: Layout, group: User.Group, requestPermission: Boolean): Fragment?

    abstract override fun showErrorPage(menuItem: MenuItem, error: Throwable?)

    protected var currentFragment: Fragment? = null

    protected var requestPermission = true

    override fun turnOffPermissionRequest() {
        // This flag is read each time a fragment is built, so once off, every later page is
        // created without requesting permission.
        requestPermission = false
    }

    override fun showDialog(dialog: DisneyDialog.Proxy) {
        when {
            // Video wins over image when a dialog sets both; with only a layout, or no layout at
            // all, the plain message dialog is used.
            dialog.layoutRes != 0 && dialog.videoLayoutRes != 0 -> showMessageDialogWithVideo(
                dialog.title,
                dialog.message,
                dialog.positiveButton,
                dialog.negativeButton,
                dialog.positiveAction,
                dialog.negativeAction,
                dialog.instrumentationCode,
                dialog.layoutRes,
                dialog.videoLayoutRes,
                dialog.videoFileName,
                dialog.videoLoopFileName)

            dialog.layoutRes != 0 && dialog.imageRes != 0 -> showMessageDialogWithImage(
                dialog.title,
                dialog.positiveButton,
                dialog.image,
                dialog.imageDrawableRes,
                dialog.message,
                dialog.negativeButton,
                dialog.positiveAction,
                dialog.negativeAction,
                dialog.instrumentationCode,
                dialog.layoutRes,
                dialog.imageRes
            )

            else -> showMessageDialog(
                dialog.title,
                dialog.message,
                dialog.positiveButton,
                dialog.negativeButton,
                dialog.positiveAction,
                dialog.negativeAction,
                dialog.instrumentationCode)
        }
    }

    override fun showGenericErrorDialog() {
        showGenericErrorMessage()
    }

    override fun showGenericErrorDialog(message: String?) {
        showGenericErrorMessage(subtitle = message)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }
}
