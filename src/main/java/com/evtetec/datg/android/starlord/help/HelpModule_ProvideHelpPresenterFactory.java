/*
 * Builds a Help.Presenter by resolving a content manager, a navigator, an Android Context and an
 * analytics tracker from their providers and passing them to HelpModule.provideHelpPresenter.
 * Nothing is cached here: each get() resolves all four providers again and asks the module for a
 * presenter again, so any reuse has to come from whatever wraps this factory. The static
 * provideHelpPresenter does the module call and rejects a null result.
 */
package com.evtetec.datg.android.starlord.help;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideHelpPresenterFactory implements Factory<Help.Presenter> {
  /**
   * Module instance whose provideHelpPresenter method does the actual construction; the
   * dependencies are only passed through.
   */
  private final HelpModule module;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public HelpModule_ProvideHelpPresenterFactory(HelpModule module,
      Provider<Content.Manager> contentManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Help.Presenter get() {
    // Providers are resolved left to right, content manager, navigator, context, tracker; if one
    // throws, the ones after it are never asked.
    return provideHelpPresenter(module, contentManagerProvider.get(), navigatorProvider.get(), contextProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is resolved until get() is called.
   */
  public static HelpModule_ProvideHelpPresenterFactory create(HelpModule module,
      Provider<Content.Manager> contentManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new HelpModule_ProvideHelpPresenterFactory(module, contentManagerProvider, navigatorProvider, contextProvider, analyticsTrackerProvider);
  }

  public static Help.Presenter provideHelpPresenter(HelpModule instance,
      Content.Manager contentManager, Navigator navigator, Context context,
      AnalyticsTracker analyticsTracker) {
    // The module method is not @Nullable, so a null return fails here with a NullPointerException
    // carrying this message instead of reaching the fragment as a null presenter.
    return Preconditions.checkNotNull(instance.provideHelpPresenter(contentManager, navigator, context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
