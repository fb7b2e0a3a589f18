/*
 * Adapts MorePageModule.provideMobileMorePresenter to Dagger's Factory interface so a
 * MobileMorePage.Presenter can be built on demand. The constructor, or create, stores the module
 * and ten dependency providers; get then calls get on each provider in parameter order and passes
 * the results to the static provideMobileMorePresenter, which calls the module and rejects a null
 * result. No presenter is cached here, so whether repeated get calls share an instance depends on
 * the module and the providers.
 */
package com.evtetec.datg.android.disneynow.more;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MorePageModule_ProvideMobileMorePresenterFactory
    implements Factory<MobileMorePage.Presenter> {
  /**
   * Module whose provideMobileMorePresenter does the actual construction; the same module is used
   * for every get call.
   */
  private final MorePageModule module;

  /**
   * Each Provider field below is resolved lazily: nothing is fetched until get is called, so
   * building the factory creates none of the dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  /**
   * Only stores references; no provider is called during construction, so the factory can be built
   * before its dependencies are available.
   */
  public MorePageModule_ProvideMobileMorePresenterFactory(
      MorePageModule module,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  @Override
  public MobileMorePage.Presenter get() {
    // Providers are queried one at a time in this order; if one throws, later ones are not called
    // and no presenter is built.
    return provideMobileMorePresenter(
        module,
        contextProvider.get(),
        navigatorProvider.get(),
        authenticationManagerProvider.get(),
        profileManagerProvider.get(),
        analyticsTrackerProvider.get(),
        userConfigRepositoryProvider.get(),
        publishManagerProvider.get(),
        messagesManagerProvider.get(),
        contentManagerProvider.get(),
        liveChannelManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, returning the concrete factory
   * type.
   */
  public static MorePageModule_ProvideMobileMorePresenterFactory create(
      MorePageModule module,
      Provider<Context> contextProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider) {
    return new MorePageModule_ProvideMobileMorePresenterFactory(
        module,
        contextProvider,
        navigatorProvider,
        authenticationManagerProvider,
        profileManagerProvider,
        analyticsTrackerProvider,
        userConfigRepositoryProvider,
        publishManagerProvider,
        messagesManagerProvider,
        contentManagerProvider,
        liveChannelManagerProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds resolved dependency values
   * rather than providers.
   */
  public static MobileMorePage.Presenter provideMobileMorePresenter(
      MorePageModule module,
      Context context,
      Disney.Navigator navigator,
      Authentication.Manager authenticationManager,
      Profile.Manager profileManager,
      AnalyticsTracker analyticsTracker,
      UserConfigRepository userConfigRepository,
      Publish.Manager publishManager,
      DisneyMessages.Manager messagesManager,
      Content.Manager contentManager,
      LiveChannelManager liveChannelManager) {
    // A null from the module's method throws a NullPointerException carrying this message, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideMobileMorePresenter(
            context,
            navigator,
            authenticationManager,
            profileManager,
            analyticsTracker,
            userConfigRepository,
            publishManager,
            messagesManager,
            contentManager,
            liveChannelManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
