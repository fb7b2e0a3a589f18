/*
 * Supplies a Hero.Presenter by passing a content manager, a navigator and an analytics tracker to
 * HeroModule.provideHeroPresenter. Each get() pulls all three from their providers in that order
 * and calls the module, keeping nothing between calls. The static provideHeroPresenter does the
 * same with values already in hand, and create mirrors the constructor.
 */
package com.evtetec.datg.android.starlord.home.hero;

import android.content.Context;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;
import com.evtetec.datg.nebula.pluto.model.Layout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HeroModule_ProvideHeroPresenterFactory implements Factory<Hero.Presenter> {
  /**
   * Module whose provideHeroPresenter builds the presenter; the factory holds it for every get().
   */
  private final HeroModule module;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public HeroModule_ProvideHeroPresenterFactory(HeroModule module, Provider<Content.Manager> contentManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Hero.Presenter get() {
    // Each provider's get() runs on every call, so a provider that creates instances yields new
    // dependencies for each presenter.
    return provideHeroPresenter(module, contentManagerProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get());
  }

  public static HeroModule_ProvideHeroPresenterFactory create(HeroModule module, Provider<Content.Manager> contentManagerProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new HeroModule_ProvideHeroPresenterFactory(module, contentManagerProvider, navigatorProvider, analyticsTrackerProvider);
  }

  public static Hero.Presenter provideHeroPresenter(HeroModule instance, Content.Manager contentManager, Navigator navigator, AnalyticsTracker analyticsTracker) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideHeroPresenter(contentManager, navigator, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
