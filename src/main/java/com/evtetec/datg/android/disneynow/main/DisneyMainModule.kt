/*
 * Supplies the activity-scoped main presenters and a view provider to Dagger, built around the
 * objects the module was constructed with. The Main.Presenter and DisneyMain.Presenter bindings
 * both end in one DisneyMainPresenter, kept in a field so whichever binding Dagger resolves first
 * builds it and the other reuses it. The shared-contract presenter is built separately and is not
 * kept in that field; it relies on @ActivityScope alone for reuse. Each provider casts disneyView,
 * or dialogsHost, to the interface it needs, so requesting a presenter whose contract that object
 * lacks throws ClassCastException.
 */
package com.evtetec.datg.android.disneynow.main

import android.content.Context

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.main.DisneyDialogManager
import com.evtetec.datg.android.disney.profile.birthdate.BirthdatePromptDialogProxy
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptCount
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptInterval
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateToggleIsOn
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.main.Main
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.config.Guardians

import dagger.Module
import dagger.Provides

/**
 * Builds the main presenter for the activity, scoped to it, around the view handed in at
 * construction: the phone's own main screen, or the newer one over the shared screen (which also
 * hosts its dialogs).
 */
@Module
class DisneyMainModule(private val disneyView: Any, private val dialogsHost: Any = disneyView) {

    /**
     * Null until the first of the two DisneyMainPresenter providers runs, then the instance both
     * return. It lives on this module object, so the sharing holds only across calls on the same
     * module instance.
     */
    private var disneyMainPresenter: DisneyMain.Presenter? = null

    /**
     * Typed as Main.Presenter so consumers of the base contract get the Disney presenter;
     * DisneyMain.Presenter extends Main.Presenter, so the delegated result needs no cast.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(context: Context,
                            liveManager: LiveChannelManager,
                            authenticationManager: Authentication.Manager,
                            navigator: Navigator,
                            profileManager: Profile.Manager,
                            publishManager: Publish.Manager,
                            contentManager: Content.Manager,
                            distributorRepository: Authentication.Repository,
                            userConfigRepository: UserConfigRepository,
                            analyticsTracker: AnalyticsTracker,
                            castManager: CastManager): Main.Presenter {
        // Delegates to the DisneyMain provider so both types share one construction path; that
        // provider keeps the presenter it builds, so both bindings resolve to the same instance.
        return provideDisneyMainPresenter(context, liveManager, authenticationManager, navigator,
                profileManager, publishManager, contentManager, distributorRepository, userConfigRepository, analyticsTracker, castManager)
    }

    /**
     * Every argument is used only on the first call; once disneyMainPresenter is set, later calls
     * ignore what Dagger passes and return the stored instance.
     */
    @Provides
    @ActivityScope
    fun provideDisneyMainPresenter(context: Context,
                                   liveManager: LiveChannelManager,
                                   authenticationManager: Authentication.Manager,
                                   navigator: Navigator,
                                   profileManager: Profile.Manager,
                                   publishManager: Publish.Manager,
                                   contentManager: Content.Manager,
                                   distributorRepository: Authentication.Repository,
                                   userConfigRepository: UserConfigRepository,
                                   analyticsTracker: AnalyticsTracker,
                                   castManager: CastManager): DisneyMain.Presenter {
        // The elvis returns the stored presenter if there is one; otherwise also stores the new
        // presenter before it is returned. For example, if Main.Presenter is requested first, it
        // builds presenter P and sets the field, and a later DisneyMain.Presenter request returns
        // P without constructing a second. Arguments are reordered for the constructor, with the
        // cast view second, so a change to that signature must be mirrored here.
        return disneyMainPresenter ?: DisneyMainPresenter(context,
                disneyView as DisneyMain.View,
                liveManager,
                profileManager,
                publishManager,
                contentManager,
                analyticsTracker,
                authenticationManager,
                navigator,
                distributorRepository,
                userConfigRepository,
                castManager
        ).also { disneyMainPresenter = it }
    }

    /**
     * The newer main screen is a view of the shared contract, so it gets the shared presenter
     * (also its Main.Presenter), over the shared live channel and messages managers and the cast
     * manager it initializes; the dialog shown on a refresh is the birthdate prompt, as on the TV.
     */
    @Provides
    @ActivityScope
    fun provideMobileDisneyMainPresenter(context: Context,
                                         liveManager: com.evtetec.datg.android.disney.live.LiveChannelManager,
                                         profileManager: Profile.Manager,
                                         publishManager: Publish.Manager,
                                         contentManager: Content.Manager,
                                         analyticsTracker: AnalyticsTracker,
                                         authenticationManager: Authentication.Manager,
                                         messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                         navigator: Navigator,
                                         distributorRepository: Authentication.Repository,
                                         userConfigRepository: UserConfigRepository,
                                         castManager: CastManager,
                                         themeManifestManager: ThemeManifestManager): com.evtetec.datg.android.disney.main.DisneyMain.Presenter =
            com.evtetec.datg.android.disney.main.DisneyMainPresenter(context,
                    disneyView as com.evtetec.datg.android.disney.main.DisneyMain.View,
                    liveManager, profileManager, publishManager, contentManager, analyticsTracker,
                    authenticationManager, messagesManager, navigator, distributorRepository,
                    userConfigRepository, castManager, themeManifestManager,
                    DisneyDialogManager(dialogsHost as DisneyDialog.Host, emptyList(), listOf(
                            BirthdatePromptDialogProxy(messagesManager, analyticsTracker, profileManager, navigator,
                                    Guardians.getBirthdateToggleIsOn(), Guardians.getBirthdatePromptCount(),
                                    Guardians.getBirthdatePromptInterval()))))

    @Provides
    @ActivityScope
    fun provideDisneyMainViewProvider(): com.evtetec.datg.android.disney.main.DisneyMain.ViewProvider = DisneyMainViewProvider()
}
