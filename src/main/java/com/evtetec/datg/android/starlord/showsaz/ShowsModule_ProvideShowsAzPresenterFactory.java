/*
 * Supplies the ShowsAz presenter by reading a Navigator, the analytics tracker and a
 * SearchableRepository from their providers and passing them to the module's
 * provideShowsAzPresenter. The factory holds only the module and the providers, so each get()
 * makes fresh lookups and a new module call. A null result throws a NullPointerException.
 */
package com.evtetec.datg.android.starlord.showsaz;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowsModule_ProvideShowsAzPresenterFactory implements Factory<ShowsAz.Presenter> {
  private final ShowsModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SearchableRepository> searchableRepositoryProvider;

  public ShowsModule_ProvideShowsAzPresenterFactory(ShowsModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SearchableRepository> searchableRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.searchableRepositoryProvider = searchableRepositoryProvider;
  }

  @Override
  public ShowsAz.Presenter get() {
    // Providers are called in field order, which matches the module method's parameter order:
    // navigator, analytics tracker, then searchable repository.
    return
        provideShowsAzPresenter(
            module,
            navigatorProvider.get(),
            analyticsTrackerProvider.get(),
            searchableRepositoryProvider.get());
  }

  public static ShowsModule_ProvideShowsAzPresenterFactory create(ShowsModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SearchableRepository> searchableRepositoryProvider) {
    return new ShowsModule_ProvideShowsAzPresenterFactory(
        module,
        navigatorProvider,
        analyticsTrackerProvider,
        searchableRepositoryProvider);
  }

  /**
   * Callable without a factory instance when the three dependencies are already at hand; the
   * non-null rule still applies.
   */
  public static ShowsAz.Presenter provideShowsAzPresenter(ShowsModule instance,
      Navigator navigator, AnalyticsTracker analyticsTracker,
      SearchableRepository searchableRepository) {
    return Preconditions.checkNotNull(
        instance.provideShowsAzPresenter(navigator, analyticsTracker, searchableRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
