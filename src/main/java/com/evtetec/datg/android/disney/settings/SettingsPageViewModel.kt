/*
 * Backs a settings menu screen: when resumed, it flattens the items of the layout's menu modules
 * into one list, swaps any profile-creation entry for a `MenuItemData` whose enabled flag reflects
 * the profile limit, and publishes it with the layout's background theme, or shows an error state
 * if there are no items. Menu taps are routed by link type, mostly by loading a layout on the
 * `subscribeOn` scheduler and navigating with it on `observeOn`, or navigating without it if
 * loading fails. Pending loads are held in `disposables` until the ViewModel is cleared, and
 * analytics page views and exits are tied to the resume and destroy lifecycle events.
 */
package com.evtetec.datg.android.disney.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.more.more.SettingsPageDelegate
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.MenuItemType
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getProfileLimit
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The gradient is shown only when the list is strictly longer than this: 7 items show it, 6 do
 * not.
 */
private const val MINIMUM_ITEM_FOR_GRADIENT = 6
private const val TAG = "MorePageViewModel"

/**
 * The lifecycle callbacks below run only if this object is added as an observer to a lifecycle
 * owner; the schedulers can be injected so the layout loads can run on other threads.
 */
class SettingsPageViewModel(
    private val versionName: String,
    private val authenticationManager: Authentication.Manager,
    private val profileManager: Profile.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val layout: Layout?,
    private val userConfigRepository: UserConfigRepository,
    private val messagesManager: DisneyMessages.Manager,
    private val publishManager: Publish.Manager,
    private val contentManager: Content.Manager,
    private val navigator: Disney.Navigator,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel(), LifecycleObserver, SettingsPageDelegate {

    val appTheme: MutableLiveData<User.Group> = MutableLiveData<User.Group>()
    val backgroundTheme = MutableLiveData<Theme?>()
    /**
     * The list mixes raw `MenuItem` values with a `MenuItemData` for profile creation, so
     * consumers must check each element's type; the second value is the layout's background theme.
     */
    val settingsList: MutableLiveData<Pair<List<Any?>?, Theme?>> = MutableLiveData()
    val errorText = MutableLiveData<String>()
    val showProgress = MutableLiveData<Boolean>()
    val showGradient = MutableLiveData<Boolean>()
    val isErrorVisible = MutableLiveData<Boolean>()
    val isContentVisible = MutableLiveData<Boolean>()
    /**
     * Every page view, exit and click is reported against the layout and its first module.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(layout, layout?.modules?.firstOrNull())
    private val disposables = CompositeDisposable()

    /**
     * This and the three texts below are set once at construction and never updated.
     */
    val visitTermsLink: LiveData<String> = MutableLiveData<String>().apply {
        value = messagesManager.settingsFooterTermsLink
    }

    val visitPrivacyLink: LiveData<String> = MutableLiveData<String>().apply {
        value = messagesManager.settingsFooterPrivacyLink
    }

    val headerText: LiveData<String?> = MutableLiveData<String?>().apply {
        value = layout?.title ?: messagesManager.settingsHeader
    }

    val buildVersionText: LiveData<String?> = MutableLiveData<String?>().apply {
        // The placeholder is matched regardless of case, so "[[app version]]" is also replaced
        // with `versionName`.
        value = messagesManager.aboutFooterMessage.replace(
            oldValue = "[[App Version]]", newValue = versionName,
            ignoreCase = true
        )
    }

    /**
     * Computed once from the constructor's layout, so every resume rebuilds the screen from the
     * same item list.
     */
    private val setting: List<Any?>? = setupSetting()

    private fun addSettings() {
        if (setting.isNotNullOrEmpty()) {
            // If several items link to "create_profile", only the first is replaced.
            val profilePageItem = setting?.filterIsInstance<MenuItem>()?.filter {
                it.link.type == "create_profile"
            }?.firstOrNull()

            if (profilePageItem != null) {
                val profileItem = MenuItemData(
                    menuItem = profilePageItem,
                    type = MenuItemType.CREATE,
                    enabled = profileManager.profileCache.size < Guardians.getProfileLimit())

                // Works on a copy so `setting` keeps the original `MenuItem`, letting the next
                // resume find it again and recompute the enabled flag.
                val newList = mutableListOf<Any?>()
                        .apply { addAll(setting.orEmpty()) }
                val oldPageItem =
                    newList.find { (it as? MenuItem)?.link?.type == "create_profile" }
                // The item is found with the same link-type test as above, so the index points at
                // an existing element.
                newList[newList.indexOf(oldPageItem)] = profileItem

                val layout = layout
                settingsList.value = newList to layout?.getBackgroundTheme()
            } else {
                val layout = layout
                settingsList.value = (
                    setting!! to layout?.getBackgroundTheme()
                )
            }
        } else
            handlePageError()
    }

    /**
     * Loads the item's target layout in the background; on failure the error is logged and
     * `onError` still navigates, just without a layout.
     */
    private fun goToLayout(
        item: MenuItem,
        onSuccess: (layout: Layout) -> Unit,
        onError: () -> Unit
    ) {
        disposables.add(
            contentManager.loadLayout(item.resource)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    onSuccess(it)
                }, {
                    Groot.error("MorePageViewModel", "Error retrieving layout", it)
                    onError()
                })
        )
    }

    /**
     * Signed-in users get the provider screen, with its layout when it loads; everyone else goes
     * to the provider selector.
     */
    private fun goToProvider(item: MenuItem) {
        val authenticated = authenticationManager.isAuthenticated
        if (authenticated) {
            goToLayout(item, { navigator.goToMvpdProvider(it) }, { navigator.goToMvpdProvider() })
        } else if (!authenticated) {
            navigator.goToProviderSelector()
        }
    }

    /**
     * With no layout theme, the current profile group drives `appTheme` instead and
     * `backgroundTheme` ends up null; otherwise the layout theme is broadcast to other listeners.
     */
    private fun handleBackgroundSetup() {
        if (layout?.getBackgroundTheme() == null) {
            appTheme.value = profileManager.currentGroup
        } else {
            val theme = layout?.getBackgroundTheme()
            theme?.also {
                publishManager.broadcastTheme(it)
            }
        }
        backgroundTheme.value = layout?.getBackgroundTheme()
    }

    /**
     * Replaces the content with an error message that joins the dialog title and body with a line
     * break, and reports the empty menu to analytics.
     */
    private fun handlePageError() {
        isErrorVisible.value = true
        isContentVisible.value = false
        errorText.value = "${messagesManager.morePageErrorDialogTitle} \n${messagesManager.morePageErrorDialogMessage}"
        analyticsTracker.trackPageError(Throwable("More menu is empty"))
    }

    private fun loadGradients() {
        if ((setting?.size ?: 0) > MINIMUM_ITEM_FOR_GRADIENT) {
            showGradient.value = true
        } else {
            showGradient.value = false
        }
    }

    /**
     * Collects the items of every non-empty menu module other than "footer_menu", in module order;
     * returns null when the layout or its modules are null.
     */
    private fun setupSetting(): List<Any?>? {
        return layout?.modules?.filterIsInstance<Menu>()
            ?.filter {
                it.items.isNotNullOrEmpty() && it.name != "footer_menu"
            }?.flatMap {
                it.items!!
            }?.toMutableList()
    }

    /*  Track Click Events    */
    private fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    /**
     * The visibility flags are reset before `addSettings`, so an empty menu's error state set
     * there is the one that remains.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        showProgress.value = false
        isErrorVisible.value = false
        isContentVisible.value = true
        trackPageView()
        handleBackgroundSetup()
        addSettings()
        loadGradients()
    }

    /**
     * `checked` means sound on, so the engine is muted when it is false; if there is no engine
     * instance, only the saved setting changes.
     */
    override fun switchSoundSettings(checked: Boolean) {
        AudioEngine.instance?.toggleMute(!checked)
        trackClick("sound switch toggle")
        userConfigRepository.saveSoundEffectsSettings(checked)
    }

    /**
     * Link types not listed here are ignored; profile editing and creation navigate right away
     * without loading a layout.
     */
    override fun goToMenuItem(menuItem: MenuItem) {
        when (menuItem.link.type) {
            "help" -> goToLayout(
                menuItem,
                { layout -> navigator.goToHelp(layout) },
                { navigator.goToHelp() })
            "feedback" -> goToLayout(
                menuItem,
                { layout -> navigator.goToFeedback(layout) },
                { navigator.goToFeedback() })
            "about" -> goToLayout(
                menuItem,
                { layout -> navigator.goToAboutMenu(layout) },
                { navigator.goToAboutMenu() })
            "nielsen" ->
                goToLayout(
                    menuItem,
                    { layout -> navigator.goToNielsenInformation(layout) },
                    { navigator.goToNielsenInformation() })
            "provider" ->
                goToProvider(menuItem)
            "settings" ->
                goToLayout(
                    menuItem,
                    { layout -> navigator.goToSettings(layout) },
                    { navigator.goToSettings() })
            "preferences" ->
                goToLayout(
                    menuItem,
                    { layout -> navigator.goToPreferences(layout) },
                    { navigator.goToPreferences() })
            "profile_edit" ->
                navigator.goToProfileEdit()
            "create_profile" ->
                navigator.goToAvatarPickerOnboarding(
                    UserProfile(JSONObject()),
                    ProfileFlowType.CREATE
                )
            "url" -> {
                // Web links are reported with their title and URL through a separate analytics
                // call rather than `trackClick`.
                analyticsTracker.trackSimpleScreenClick(menuItem.title, menuItem.link.value)
                navigator.goToWebView(menuItem.link.value, menuItem.title)
            }
        }
    }

    private fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    private fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    /**
     * Returns the persisted sound-effects flag that `switchSoundSettings` stores.
     */
    override fun getSavedSoundEffect() = userConfigRepository.soundEffectsSettings

    /**
     * Page exit is reported when the observed lifecycle is destroyed, separately from the
     * ViewModel being cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        trackPageExit()
    }

    /**
     * Clearing the disposables drops any layout loads still in flight, so their navigation
     * callbacks do not run after this point.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Clicks from list items are reported with this page's layout data, in the same way as the
     * sound switch.
     */
    override fun onItemTrackClick(ctaText: String) {
        trackClick(ctaText)
    }

    override fun onItemTrackPageExit(pageTitle: String) {
        trackPageExit()
    }
}
