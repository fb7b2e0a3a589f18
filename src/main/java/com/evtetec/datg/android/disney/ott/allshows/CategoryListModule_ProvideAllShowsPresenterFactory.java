/*
 * Builds the TvCategoryList.Presenter by delegating to
 * CategoryListModule.provideAllShowsPresenter. The constructor only stores the module and the four
 * providers, and nothing is resolved until get() is called. get() then pulls an analytics tracker,
 * a publish manager, a content manager and a navigator, in that order, and passes them to the
 * static helper. The helper wraps the module call in a null check, so a null presenter fails at
 * once with a NullPointerException instead of reaching the fragment.
 */
package com.evtetec.datg.android.disney.ott.allshows;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListModule_ProvideAllShowsPresenterFactory implements Factory<TvCategoryList.Presenter> {
  private final CategoryListModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  public CategoryListModule_ProvideAllShowsPresenterFactory(CategoryListModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TvCategoryList.Presenter get() {
    // Each call asks every provider again and keeps no copy of the result. Whether the
    // dependencies are shared or fresh depends on how those providers are scoped, not on this
    // factory.
    return provideAllShowsPresenter(module, analyticsTrackerProvider.get(), publishManagerProvider.get(), contentManagerProvider.get(), navigatorProvider.get());
  }

  /**
   * This static entry point does the same as the constructor, so wiring code can get the factory
   * through a static call.
   */
  public static CategoryListModule_ProvideAllShowsPresenterFactory create(CategoryListModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new CategoryListModule_ProvideAllShowsPresenterFactory(module, analyticsTrackerProvider, publishManagerProvider, contentManagerProvider, navigatorProvider);
  }

  public static TvCategoryList.Presenter provideAllShowsPresenter(CategoryListModule instance,
      AnalyticsTracker analyticsTracker, Publish.Manager publishManager, Content.Manager contentManager,
      Disney.Navigator navigator) {
    // The module's return value is checked before it is handed out. A null becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideAllShowsPresenter(analyticsTracker, publishManager, contentManager, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
