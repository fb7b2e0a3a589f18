/*
 * Produces a DisneyHelp.Presenter by resolving a Navigator, Profile.Manager, AnalyticsTracker,
 * Content.Manager and Context from providers and passing them to
 * DisneyHelpModule.provideDisneyHelpPresenter. The constructor and create only store the
 * providers, so nothing is resolved until get runs. Each get resolves all five and asks the module
 * again, so whether callers share one presenter depends on the providers and the module. A null
 * from the module becomes a NullPointerException through Preconditions.checkNotNull.
 */
package com.evtetec.datg.android.disneynow.more.help;

import android.content.Context;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyHelpModule_ProvideDisneyHelpPresenterFactory implements Factory<DisneyHelp.Presenter> {
  private final DisneyHelpModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the module and providers; no dependency is resolved at construction time.
   */
  public DisneyHelpModule_ProvideDisneyHelpPresenterFactory(DisneyHelpModule module, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisneyHelp.Presenter get() {
    // All five providers are read on every call, in the order the module method takes them, with
    // the Context last.
    return provideDisneyHelpPresenter(module, navigatorProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get(), contextProvider.get());
  }

  /**
   * Same as the constructor; kept as a static entry point so callers need not use new.
   */
  public static DisneyHelpModule_ProvideDisneyHelpPresenterFactory create(DisneyHelpModule module, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider, Provider<Context> contextProvider) {
    return new DisneyHelpModule_ProvideDisneyHelpPresenterFactory(module, navigatorProvider, profileManagerProvider, analyticsTrackerProvider, contentManagerProvider, contextProvider);
  }

  public static DisneyHelp.Presenter provideDisneyHelpPresenter(DisneyHelpModule instance, Navigator navigator, Profile.Manager profileManager, AnalyticsTracker analyticsTracker, Content.Manager contentManager, Context context) {
    // The message states the rule: the module method is not marked @Nullable, so a null presenter
    // is an error here.
    return Preconditions.checkNotNull(instance.provideDisneyHelpPresenter(navigator, profileManager, analyticsTracker, contentManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
