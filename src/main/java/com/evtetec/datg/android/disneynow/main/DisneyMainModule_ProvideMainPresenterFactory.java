/*
 * Builds a Main.Presenter, the type the activity injector assigns to its presenter field, by
 * delegating to DisneyMainModule.provideMainPresenter. It takes the same eleven dependencies, in
 * the same order, as the DisneyMain presenter factory, but calls a different module method. Each
 * get() reads every provider, hands the values by position to the module, and throws if the result
 * is null. Nothing is cached, so a call produces whatever the module method and the provider
 * scopes give. The static create method mirrors the constructor's parameter order.
 */
package com.evtetec.datg.android.disneynow.main;

import android.content.Context;

import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.main.Main;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideMainPresenterFactory implements Factory<Main.Presenter> {
  /**
   * Module whose provideMainPresenter method does the construction. It is called afresh on each
   * get().
   */
  private final DisneyMainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * The module receives this repository in its eighth argument position, between the content
   * manager and the user-config repository.
   */
  private final Provider<Authentication.Repository> distributorRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Parameter order must stay aligned with create and with the argument list in get(). Swapping
   * two same-typed providers would compile silently. The asserts only run with assertions enabled;
   * otherwise a null provider fails later, at get().
   */
  public DisneyMainModule_ProvideMainPresenterFactory(DisneyMainModule module, Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<Authentication.Manager> authManagerProvider, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Authentication.Repository> distributorRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert liveChannelManagerProvider != null;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert distributorRepositoryProvider != null;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert castManagerProvider != null;
    this.castManagerProvider = castManagerProvider;
  }

  @Override
  public Main.Presenter get() {  
    // Arguments are evaluated left to right, from contextProvider through castManagerProvider. A
    // failing provider stops the call before provideMainPresenter runs. A null return from the
    // module is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(contextProvider.get(), liveChannelManagerProvider.get(), authManagerProvider.get(), navigatorProvider.get(), profileManagerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), distributorRepositoryProvider.get(), userConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), castManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation hook that forwards unchanged to the constructor.
   */
  public static Factory<Main.Presenter> create(DisneyMainModule module, Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<Authentication.Manager> authManagerProvider, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Authentication.Repository> distributorRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider) {  
      return new DisneyMainModule_ProvideMainPresenterFactory(module, contextProvider, liveChannelManagerProvider, authManagerProvider, navigatorProvider, profileManagerProvider, publishManagerProvider, contentManagerProvider, distributorRepositoryProvider, userConfigRepositoryProvider, analyticsTrackerProvider, castManagerProvider);
  }
}
