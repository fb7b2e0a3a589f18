/*
 * Dagger module that builds the activity-scoped profile-edit objects from one context, one layout
 * and one view passed in its constructor. That single view object is cast to whichever edit-screen
 * contract a requested presenter needs, so it must implement the contract of each presenter
 * actually injected, or the cast throws ClassCastException. The resiliency manager is built from
 * the same view and fed into both presenters. Each menu item factory then receives the presenter
 * of its own contract.
 */
package com.evtetec.datg.android.disneynow.profile.edit

import android.content.Context
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.MenuAdapterItemFactory
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disneynow.common.adapter.MobileMenuAdapterItemFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The layout and view given here are shared by every provider below, so all objects built in one
 * activity scope drive the same screen.
 */
@Module
class ProfileEditModule(private val context: Context,
                        private val profileEditLayout: Layout,
                        private val view: ProfileResiliency.View) {

    /**
     * Builds the older-contract presenter; its resiliency manager comes from
     * provideProfileResiliencyManager in this module.
     */
    @Provides
    @ActivityScope
    fun provideProfileEditPresenter(navigator: Navigator,
                                    contentManager: Content.Manager,
                                    profileManager: Profile.Manager,
                                    profileResiliencyManager: ProfileResiliency.Manager,
                                    messagesManager: DisneyMessages.Manager,
                                    publishManager: Publish.Manager,
                                    analyticsTracker: AnalyticsTracker): ProfileEdit.Presenter {
        // The view is declared only as ProfileResiliency.View, so this cast is a precondition that
        // it also implements ProfileEdit.View.
        return ProfileEditPresenter(profileEditLayout, view as ProfileEdit.View, profileManager, profileResiliencyManager, messagesManager,
                                    context, contentManager, navigator, publishManager, analyticsTracker)
    }

    /**
     * Unqualified AdapterItem.Factory binding; it takes the older-contract presenter, which
     * therefore is created first and shared within the scope.
     */
    @Provides
    @ActivityScope
    fun provideAdapterItemFactory(presenter: ProfileEdit.Presenter): AdapterItem.Factory {
        return MenuAdapterItemFactory(context, presenter,
                                      R.layout.item_edit_profile_navigation)
    }

    /**
     * The context parameter shadows the module's own context field, so the manager gets the
     * context from the graph rather than the one passed to this module.
     */
    @Provides
    @ActivityScope
    fun provideProfileResiliencyManager(context: Context,
                                        contentManager: Content.Manager,
                                        profileService: Profile.Service,
                                        profileRepository: Profile.Repository,
                                        favoriteRepository: FavoriteRepository,
                                        profileResiliencyRepository: ProfileResiliency.Repository,
                                        messageManager: Messages.Manager,
                                        navigator: Navigator): ProfileResiliency.Manager {
        // The module's view is passed here too, so resiliency feedback reaches the same screen the
        // presenters update.
        return DisneyProfileResiliencyManager(context, view, contentManager, profileService, profileRepository,
                                              profileResiliencyRepository, favoriteRepository, messageManager, navigator)
    }

    /**
     * The phone's newer edit screen is a view of the shared contract, so it gets the shared
     * presenter, and its menu the phone's newer item factory.
     */
    @Provides
    @ActivityScope
    fun provideMobileProfileEditPresenter(navigator: Disney.Navigator,
                                          contentManager: Content.Manager,
                                          profileManager: Profile.Manager,
                                          profileResiliencyManager: ProfileResiliency.Manager,
                                          messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                          publishManager: Publish.Manager,
                                          analyticsTracker: AnalyticsTracker): com.evtetec.datg.android.disney.profile.edit.ProfileEdit.Presenter =
            com.evtetec.datg.android.disney.profile.edit.ProfileEditPresenter(profileEditLayout,
                    view as com.evtetec.datg.android.disney.profile.edit.ProfileEdit.View, profileManager,
                    profileResiliencyManager, messagesManager, context, contentManager, navigator, publishManager,
                    analyticsTracker)

    @Provides
    @ActivityScope
    @Named("MobileProfileEditAdapterItemFactory")
    fun provideMobileAdapterItemFactory(presenter: com.evtetec.datg.android.disney.profile.edit.ProfileEdit.Presenter): AdapterItem.Factory =
            MobileMenuAdapterItemFactory(presenter, R.layout.item_edit_profile_navigation)

    /**
     * Takes no dependencies and returns a new MobileProfileEditViewProvider, kept once per
     * activity scope.
     */
    @Provides
    @ActivityScope
    fun provideProfileEditViewProvider(): com.evtetec.datg.android.disney.profile.edit.ProfileEdit.ViewProvider = MobileProfileEditViewProvider()
}
