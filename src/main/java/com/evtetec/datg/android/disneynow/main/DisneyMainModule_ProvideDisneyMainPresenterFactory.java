/*
 * Builds a DisneyMain.Presenter for Dagger by delegating to
 * DisneyMainModule.provideDisneyMainPresenter. The constructor holds the module and eleven
 * dependency providers. Each get() call asks every provider for its current value, passes the
 * values by position to the module method, and rejects a null result. Nothing is cached here, so
 * any reuse of one presenter across calls comes from how the component wraps this factory. The
 * static create method takes the same arguments in the same order as the constructor.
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
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideDisneyMainPresenterFactory implements Factory<DisneyMain.Presenter> {
  /**
   * Module whose provides method does the actual construction. It is kept so that get() can call
   * it on every request.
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
   * The module receives this value in the position after the content manager, so a maintainer
   * reordering parameters must keep get() in step.
   */
  private final Provider<Authentication.Repository> distributorRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Parameter order here, in create and in get() must line up with provideDisneyMainPresenter.
   * Swapping two providers of the same type would compile but pass the wrong object. The asserts
   * only trigger when assertions are enabled; otherwise a null provider surfaces as a
   * NullPointerException on the first get().
   */
  public DisneyMainModule_ProvideDisneyMainPresenterFactory(DisneyMainModule module, Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<Authentication.Manager> authManagerProvider, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Authentication.Repository> distributorRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider) {  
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
  public DisneyMain.Presenter get() {  
    // Java evaluates the arguments left to right, so contextProvider is read first and
    // castManagerProvider last. An exception from any provider aborts the call before the module
    // method runs. checkNotNull throws a NullPointerException with the message below if the module
    // returns null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideDisneyMainPresenter(contextProvider.get(), liveChannelManagerProvider.get(), authManagerProvider.get(), navigatorProvider.get(), profileManagerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), distributorRepositoryProvider.get(), userConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), castManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation hook that only forwards to the constructor. The same parameter order and
   * non-null expectations therefore apply.
   */
  public static Factory<DisneyMain.Presenter> create(DisneyMainModule module, Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<Authentication.Manager> authManagerProvider, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Authentication.Repository> distributorRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider) {  
      return new DisneyMainModule_ProvideDisneyMainPresenterFactory(module, contextProvider, liveChannelManagerProvider, authManagerProvider, navigatorProvider, profileManagerProvider, publishManagerProvider, contentManagerProvider, distributorRepositoryProvider, userConfigRepositoryProvider, analyticsTrackerProvider, castManagerProvider);
  }
}
