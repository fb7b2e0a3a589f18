/*
 * Dagger module that builds the More page presenters, and the adapter item factories for their
 * rows, once per fragment scope from the page view and optional layout it is constructed with.
 * Both presenter providers cast that same view to their own view contract, so resolving the
 * presenter whose contract the view does not implement throws ClassCastException. Each item
 * factory takes its presenter from the graph, so its rows call back into the same scoped presenter
 * the fragment uses.
 */
package com.evtetec.datg.android.disneynow.more

import android.content.Context
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.MenuAdapterItemFactory
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.android.disneynow.common.adapter.MobileMenuAdapterItemFactory
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.PageView
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The layout may be null and is passed on unchanged; MorePagePresenter then has no settings, so
 * its addSettings reports a page error.
 */
@Module
class MorePageModule(private val view: PageView, private val layout: Layout?) {
    /**
     * Unlike the mobile provider, this one takes the plain Navigator and this package's
     * LiveChannelManager. The argument order follows MorePagePresenter's constructor, which puts
     * view fourth and layout after analyticsTracker.
     */
    @Provides
    @FragmentScope
    fun provideMorePresenter( context: Context,
                              navigator: Navigator,
                              authenticationManager: Authentication.Manager,
                              profileManager: Profile.Manager,
                              analyticsTracker: AnalyticsTracker,
                              publishManager: Publish.Manager,
                              contentManager: Content.Manager,
                              liveChannelManager: LiveChannelManager): MorePage.Presenter =
        MorePagePresenter( context, navigator, authenticationManager, view as MorePage.View, profileManager, contentManager, analyticsTracker, layout, publishManager, liveChannelManager);

    /**
     * This is the unqualified AdapterItem.Factory binding. Its rows use item_more_setting and
     * depend on MorePage.Presenter, so resolving it also resolves provideMorePresenter and its
     * view cast.
     */
    @Provides
    @FragmentScope
    fun provideMenuAdapterItemFactory( context: Context, presenter: MorePage.Presenter): AdapterItem.Factory =
        MenuAdapterItemFactory(context, presenter, R.layout.item_more_setting)

    /**
     * The phone's newer More page (a view of the shared contract) gets the mobile presenter over
     * the shared one, its layout ids and its menu rows with the footer.
     */
    @Provides
    @FragmentScope
    fun provideMobileMorePresenter(context: Context,
                                   navigator: com.evtetec.datg.android.disney.common.Disney.Navigator,
                                   authenticationManager: Authentication.Manager,
                                   profileManager: Profile.Manager,
                                   analyticsTracker: AnalyticsTracker,
                                   userConfigRepository: UserConfigRepository,
                                   publishManager: Publish.Manager,
                                   messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                   contentManager: Content.Manager,
                                   liveChannelManager: com.evtetec.datg.android.disney.live.LiveChannelManager): MobileMorePage.Presenter =
        MobileMorePagePresenter(context, navigator, authenticationManager, view as MobileMorePage.View, profileManager,
            contentManager, analyticsTracker, layout, userConfigRepository, publishManager, messagesManager, liveChannelManager)

    /**
     * The type is fully qualified because this ViewProvider belongs to a MorePage interface in
     * another package, which would otherwise clash with this package's MorePage.
     */
    @Provides
    @FragmentScope
    fun provideMorePageViewProvider(): com.evtetec.datg.android.disney.more.MorePage.ViewProvider = MobileMorePageProvider()

    /**
     * The name keeps this second AdapterItem.Factory binding apart from the unqualified one;
     * unlike that one, it needs no Context and its rows call back into the mobile presenter.
     */
    @Provides
    @FragmentScope
    @Named("MobileMenuAdapterItemFactory")
    fun provideMobileMenuAdapterItemFactory(presenter: MobileMorePage.Presenter): AdapterItem.Factory =
        MobileMenuAdapterItemFactory(presenter, R.layout.item_more_setting)
}
