/*
 * Builds a MorePage.Presenter for Dagger by delegating to MorePageModule.provideMorePresenter. The
 * constructor holds the module and eight providers. Each get() reads all eight, passes them by
 * position, and rejects a null result. The order here is context, navigator, auth manager, profile
 * manager, analytics tracker, publish manager, content manager, then live channel manager. That
 * differs from the main presenter factories, so it must be checked against the module method
 * rather than copied from them. No presenter is cached by this class.
 */
package com.evtetec.datg.android.disneynow.more;

import android.content.Context;

import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MorePageModule_ProvideMorePresenterFactory implements Factory<MorePage.Presenter> {
  /**
   * Module whose provideMorePresenter method performs the construction on every get().
   */
  private final MorePageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * The live channel manager comes last in this factory's argument order, unlike the main
   * presenter factories where it comes second.
   */
  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  /**
   * Order must match both create and provideMorePresenter's parameters. The asserts only act when
   * assertions are enabled; otherwise a null provider surfaces as a NullPointerException at get().
   */
  public MorePageModule_ProvideMorePresenterFactory(MorePageModule module, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<Authentication.Manager> authManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert liveChannelManagerProvider != null;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  @Override
  public MorePage.Presenter get() {  
    // Arguments are resolved left to right, and an exception from any provider aborts before the
    // module runs. A null presenter from the module becomes a NullPointerException with the
    // message below, because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideMorePresenter(contextProvider.get(), navigatorProvider.get(), authManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), liveChannelManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation hook that forwards to the constructor with identical argument order.
   */
  public static Factory<MorePage.Presenter> create(MorePageModule module, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<Authentication.Manager> authManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Content.Manager> contentManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {  
      return new MorePageModule_ProvideMorePresenterFactory(module, contextProvider, navigatorProvider, authManagerProvider, profileManagerProvider, analyticsTrackerProvider, publishManagerProvider, contentManagerProvider, liveChannelManagerProvider);
  }
}
